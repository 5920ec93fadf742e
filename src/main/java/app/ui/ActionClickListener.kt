package app.ui

import android.view.View

/**
 * NotificationTypeBFragment: type 0 (the close icon) closes the sheet; any other type (a tap on
 * the card) turns the switch, whose listener then asks for the permission.
 */
class ActionClickListener(private val fragment: NotificationTypeBFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.dismiss()
            else -> fragment.binding.switchView.isChecked = !fragment.binding.switchView.isChecked
        }
    }
}
