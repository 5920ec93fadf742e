package app.security

import android.app.Activity
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import java.security.MessageDigest

/**
 * Asks for the delete-protection password and runs [onSuccess] when the SHA-256 hex of the text
 * entered equals [passwordHash]. [protectionType] is the stored kind of protection (0: password).
 */
class PasswordPromptDialog(
    val activity: Activity,
    val passwordHash: String,
    val protectionType: Int,
    val onSuccess: Runnable
) {
    init {
        val input = EditText(activity)
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        AlertDialog.Builder(activity)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (hash(input.text.toString()) == passwordHash) onSuccess.run()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
