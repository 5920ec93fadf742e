package app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Base of the notification-request dialogs (types C to F): subclasses supply the content through
 * createContentView and setupView, the way BaseSheetFragment does for the sheets.
 */
abstract class BaseDialogFragment : DialogFragment() {

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createContentView(inflater, container)
    }

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun setupView(view: View)

    /**
     * Subclasses that override this must call super so that setupView still runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
    }
}

/** Opens this app's page in the system settings. */
fun Activity.open_Setting() {
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
    )
}

/** Opens the system location settings. */
fun Activity.open_Location_Setting() {
    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
}
