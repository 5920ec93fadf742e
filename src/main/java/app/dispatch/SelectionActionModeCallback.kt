/*
 * Action mode callback bound to a MultiSelectAdapter, whose create, prepare and item click
 * handlers all return true. When the mode ends, it looks up each selected key among the adapter's
 * items, removes the matches from the selection and refreshes their rows. It then updates the
 * selection count and empties the set.
 */
package app.dispatch

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import app.cloud.ActionModeCallback

class SelectionActionModeCallback(val adapter: MultiSelectAdapter) : ActionModeCallback() {
    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu?): Boolean {
        return true
    }

    override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        adapter as FilePickerAdapter

        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        item.itemId

        return true
    }

    override fun onDestroyActionMode(actionMode: ActionMode) {
        // This is the adapter's live set, so every removal below changes the adapter's selection
        // directly.
        val keys = adapter.selectedKeys
        @Suppress("UNCHECKED_CAST")
        val initialKeysCopy = keys.clone() as HashSet<Int>

        for (key: Int in initialKeysCopy) {
            // deselect the item by finding the position of the item whose key matches
            val fileIndex = (adapter as FilePickerAdapter).items.indexOfFirst {
                it.id.hashCode() == key
            }
            // A key with no matching item is skipped here and only disappears in the clear at the
            // end, so no row is refreshed for it.
            if (fileIndex != -1) {
                val itemKey = (adapter as FilePickerAdapter).items[fileIndex].id.hashCode()
                if (keys.contains(itemKey)) {
                    keys.remove(itemKey)
                    // update system of what is selected to pick up change
                    adapter.notifyItemChanged(fileIndex)
                    if (keys.isEmpty()) {
                        // last item removed from selection
                    }
                }
            }
        }
        // Runs before the clear, so the count still covers any unmatched keys left in the set.
        adapter.updateSelectionCount()

        // empty set
        keys.clear()
    }
}
