/*
 * Handles the filter sheet's buttons. Kind 0 resets every permission to selected and redraws the
 * list. Any other kind hands the selected permissions back through the dialog's callback and
 * closes the sheet.
 */
package app.filter

import android.view.View

class FilterClickListener(
    val dialog:FilterDialog,
    val kind:Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0X00000000 -> {
                val list = dialog.items
                // The list is rebuilt rather than edited, giving one selected entry per
                // AppPermission in enum order.
                list.clear()
                for (type in AppPermission.entries) {
                    val it = BooleanPair(type, true)
                    list.add(it)
                }
                dialog.adapter.notifyDataSetChanged()
            }
            else -> {
                val list = ArrayList<AppPermission>()
                val selections = dialog.items.filter { it.second }
                for (item in selections) {
                    list.add(item.first)
                }
                // The list keeps row order, e.g. [CAMERA, GPS] when only those two rows are on.
                dialog.callback(list)
                dialog.dismiss()
            }
        }
    }
}
