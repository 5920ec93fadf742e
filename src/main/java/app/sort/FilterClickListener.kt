/*
 * Handles the filter dialog's two buttons. Action 0 marks every folder as selected again and
 * redraws the list. Any other action passes the selected folder names to onApply and dismisses the
 * dialog.
 */
package app.sort

import android.view.View

internal class FilterClickListener(
    val fragment: FilterDialogFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val dialog = fragment
                dialog.items.clear()
                // Null folders leave the list empty.
                dialog.folders?.forEach {
                    dialog.items.add(Pair(it, true))
                }
                dialog.adapter.notifyDataSetChanged()
            }
            else -> {
                val dialog = fragment
                val selectedItems = ArrayList<String>()
                val selectedFolders = dialog.items.filter { it.second }
                selectedFolders.forEach {
                    selectedItems.add(it.first)
                }
                dialog.onApply.invoke(selectedItems)
                dialog.dismiss()
            }
        }
    }
}
