/*
 * Base RecyclerView adapter for lists with multiple selection, taking its resources, inflater and
 * column count from the activity at construction. Selected items are kept as integer keys in
 * selectedKeys, which the SelectionActionModeCallback built here reads and empties when its action
 * mode ends.
 */
package app.dispatch

import android.app.Activity
import android.content.res.Resources
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.common.util.SystemUtils
import app.log.getPrefs
import filepicker.ListCallback
import kotlin.math.min

abstract class MultiSelectAdapter(
    val activity: Activity,
    view: RecyclerView,
    val itemCallback: ListCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val resources: Resources
    val inflater: LayoutInflater
    val columnCount: Int

    /**
     * Insertion-ordered and free of duplicates; the action mode callback matches each key against
     * the hashCode of an item's id.
     */
    val selectedKeys = LinkedHashSet<Int>()
    val actionModeCallback = SelectionActionModeCallback(this)

    /**
     * The vals above are final and assigned only here, so they are ready before any subclass code
     * runs.
     */
    init {
        activity.getPrefs()
        this.resources = activity.resources
        this.inflater = activity.layoutInflater
        this.columnCount = com.bumptech.glide.c.m(activity)

        com.bumptech.glide.c.k(activity)
        val c = com.bumptech.glide.c.l(activity)
        SystemUtils.contrastColor(c)
    }

    // Multiple selection

    /**
     * Builds the summary of how many items have been selected.
     */
    fun updateSelectionCount() {
        // Only works when the concrete adapter is a FilePickerAdapter; any other subclass throws
        // ClassCastException here.
        val itemCount = (this as FilePickerAdapter).items.size
        val checkedCount = min(selectedKeys.size,itemCount) // the selection may hold more keys than there are items
        // With 3 selected keys and 10 items the text is "3 / 10"; with 12 keys and 10 items it is
        // capped to "10 / 10".
        val summary = "$checkedCount / $itemCount"
    }
}
