package app.storage2

import androidx.lifecycle.ViewModel

/**
 * View model of the memory-info screen, built by the default factory. The screen reads its figures
 * from StorageInfo directly, so this model holds nothing.
 */
class MemoryViewModel : ViewModel()
