package observers

import androidx.recyclerview.widget.RecyclerView
import app.cloud.formatFileSize
import com.utils.antivirustoolkit.ui.junk.details.JunkDetailsFragment

/**
 * Follows the check marks of the junk details list: after each change the view model gets the
 * checked files (what removeJunkFiles deletes) and the size text shows their total.
 */
class JunkDetailsObserver(val fragment: JunkDetailsFragment) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() = update()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = update()

    private fun update() {
        val checked = fragment.detailsAdapter.selected
        fragment.detailsViewModel.checkedItems = ArrayList(checked)
        fragment.binding.sizeText.text = checked.sumOf { it.size }.formatFileSize()
    }
}
