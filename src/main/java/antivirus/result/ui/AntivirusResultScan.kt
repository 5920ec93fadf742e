package antivirus.result.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Records the finished antivirus check in the section table (ScanCoroutine kind 0). */
fun AntivirusResultViewModel.startScan() {
    viewModelScope.launch { ScanCoroutine(this@startScan, 0).invoke(this) }
}
