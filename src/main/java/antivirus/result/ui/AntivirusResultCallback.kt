/*
 * Handles two kinds of events for the antivirus result screen, chosen by type. Type 0 takes the
 * full scan list, adds summary pairs to the fragment's statistics list and builds the result
 * adapter over the risky items, giving its rows a type-1 callback. Any other type takes a package
 * name and opens that app's system details screen. The fragment's binding, resultItems and context
 * must be ready before a type-0 call.
 */
package antivirus.result.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import app.infodevice.InfoAdapter
import app.scan.ScanItemWrapper
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.antivirus.result.AntivirusResultFragment

class AntivirusResultCallback(
    private val fragment: AntivirusResultFragment,
    private val type: Int
): (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // The argument must be a list of scan wrappers; any other value throws here.
                val items = p1 as List<ScanItemWrapper>
                // Rows are appended to the fragment's existing list, so a second call adds four
                // more rows.
                val info = fragment.resultItems
                info.add(
                    Pair(
                        fragment.getString(R.string.total),
                        "${items.size}"
                    )
                )

                // Ranks 8 to 10 count as malware, 6 to 7 as PUA and 1 to 5 as benign, and any
                // other rank counts only in the total; ranks 9, 6, 3 and 0 give total 4 with one
                // in each band.
                info.add(
                    Pair(
                        fragment.getString(R.string.malware),
                        "${items.filter { it.item.rank in 8..10 }.size}"
                    )
                )

                info.add(
                    Pair(
                        fragment.getString(R.string.pua),
                        "${items.filter { it.item.rank in 6..7 }.size}"
                    )
                )

                info.add(
                    Pair(
                        fragment.getString(R.string.benign),
                        "${items.filter { it.item.rank in 1..5 }.size}"
                    )
                )

                val infoAdapter = InfoAdapter(info)
                val binding = fragment.binding
                binding.statisticResultList.adapter = infoAdapter
                if (info.isEmpty()) {
                    binding.statisticResultList.visibility = View.GONE
                }

                val context = fragment.requireContext()
                // Only ranks 6 to 10 get rows, which covers the malware and PUA bands.
                val filteredItems = items.filter { it.item.rank in 6..10 }
                val onCallback = AntivirusResultCallback(fragment, 1)
                val resultAdapter = AntivirusResultAdapter(context, ArrayList(filteredItems), onCallback)

                fragment.resultAdapter = resultAdapter

                binding.resultResultList.adapter = resultAdapter

                // The no-virus message appears only when no item has a rank of 6 or higher.
                binding.textStatus.text = if (resultAdapter.items.size == 0) fragment.getString(R.string.no_virus_detected) else "Strange Activity Detected"
            }
            else -> {
                // The argument must be a package name string.
                val item = p1 as String
                try {
                    // Any exception while opening the screen is swallowed, such as requireContext
                    // on a detached fragment or no activity handling the intent.
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = Uri.parse("package:$item")
                    fragment.requireContext().startActivity(intent)
                } catch (ex: Exception) {
                    // Ignored when the app details screen cannot be opened
                }
            }
        }
    }
}
