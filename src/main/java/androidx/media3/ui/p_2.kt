package androidx.media3.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import app.appinfo.AppInfoHelper

/**
 * The "Go to settings" button of AppInfoHelper's protected-apps dialog (kind 1): opens the first of
 * the helper's vendor auto-start screens that this device has.
 */
class p_2(private val kind: Int, private val helper: AppInfoHelper, private val context: Context) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> {
                for (intent in helper.tag as List<Intent>) {
                    if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        break
                    }
                }
            }
        }
    }
}
