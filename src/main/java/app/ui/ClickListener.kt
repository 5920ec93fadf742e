package app.ui

import android.view.View

/**
 * The buttons of NotificationTypeAFragment: type 0 (enable) asks for the notification permission
 * through the sheet's callback, any other type (disable) only closes the sheet.
 */
class ClickListener(private val fragment: NotificationTypeAFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.viewModel?.invoke(true)
                fragment.dismiss()
            }
            else -> fragment.dismiss()
        }
    }
}
