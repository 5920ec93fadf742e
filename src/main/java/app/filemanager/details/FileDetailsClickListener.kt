/*
 * Handles taps in the details screen, with the constructor's kind choosing the action. Kinds 0 to
 * 3 run a DetailsMenuAction through fragment.showAdThen, 4 pops the back stack and 5 clears the
 * adapter's selection. Kinds 6 and 8 open the sort and filter sheets, whose picks come back
 * through FileDetailsCallback kinds 6 and 7, and kinds 7 and 9 reset the sort and the filter. Any
 * other kind clears events and sets refreshing to true, the search mode read by
 * FileDetailsCallback kinds 9 to 11.
 */
package app.filemanager.details

import android.view.View
import androidx.navigation.fragment.findNavController
import app.model.SortOrder2
import app.sort.AppsSortDialogFragment
import app.sort.FilterDialogFragment
import com.utils.antivirustoolkit.data.file_manager.details.FileManagerDetailsFragment

class FileDetailsClickListener(
    val fragment: FileManagerDetailsFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val fragment = fragment
        when (kind) {
            0 -> {
                // Kinds 0 to 3 map to menu actions 1, 2, 3 and 0 respectively, every fifth after an
                // interstitial.
                fragment.showAdThen(DetailsMenuAction(fragment, 1))
            }

            1 -> {
                fragment.showAdThen(DetailsMenuAction(fragment, 2))
            }

            2 -> {
                fragment.showAdThen(DetailsMenuAction(fragment, 3))
            }

            3 -> {
                fragment.showAdThen(DetailsMenuAction(fragment, 0))
            }

            4 -> {
                fragment.findNavController().popBackStack()
            }

            5-> {
                fragment.adapter.clearSelection()
            }

            6-> {
                val viewModel = fragment.viewModel
                // With no sort chosen, the sheet opens with AZ preselected.
                val currentSortOrder = viewModel.result.value ?: SortOrder2.AZ
                val callback: FileDetailsCallback = FileDetailsCallback(fragment, 6)
                val sortBySheet = AppsSortDialogFragment(currentSortOrder, callback)
                // Both sheets are shown on the child fragment manager under the same tag.
                val parentFragmentManager = fragment.childFragmentManager
                sortBySheet.show(parentFragmentManager, "SortByFragment")
            }

            7 -> {
                val viewModel = fragment.viewModel
                // Clearing result and re-setting state to itself makes state observers rebuild the
                // list without a sort.
                viewModel.result.value = null
                val result = viewModel.state
                result.value = result.value
            }

            8 -> {
                val viewModel = fragment.viewModel
                // The folders offered are the keys of the map built by FileDetailsCallback kind 1,
                // or none before it has run.
                val sections = viewModel.errorMessage.value?.keys?.toList() ?: emptyList()
                val currentSections = viewModel.state.value ?: emptyList()
                val callback: FileDetailsCallback = FileDetailsCallback(fragment, 7)
                val sortBySheet = FilterDialogFragment(sections, currentSections, callback)
                val parentFragmentManager = fragment.childFragmentManager
                sortBySheet.show(parentFragmentManager, "SortByFragment")
            }

            9 -> {
                val viewModel = fragment.viewModel
                // An empty list is what FileDetailsCallback kind 8 shows as "All".
                viewModel.state.value = emptyList()

            }

            else -> {
                val viewModel = fragment.viewModel
                viewModel.events.value = null
                viewModel.refreshing.value = true
            }
        }
    }
}
