/*
 * Packs three unrelated behaviours into one two-argument function, chosen by the type code:
 * handling a tap on a license row, finding the next of a set of characters, and finding the next
 * of a set of strings. action, p1 and p2 are cast to suit the type, so a mismatched pairing throws
 * ClassCastException. Both search branches return an (index, match length) pair, or null when
 * nothing is found.
 */
package app.about

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.ContextThemeWrapper
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.licenses.ThirdPartyLicense
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.about.LicenseSdkFragment

class ActionFunction(val action: Any, val type: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (type) {
            // Type 0 expects a LicenseSdkFragment as action, the tapped ThirdPartyLicense as p1
            // and a Boolean as p2, and it always yields Unit.
            0 -> {
                val fragment = action as LicenseSdkFragment
                val dataModel = p1 as ThirdPartyLicense
                val isOpenLink = p2 as Boolean
                val link = dataModel.licenseContent
                
                // When the flag is true, licenseContent is treated as a URL and handed to an
                // ACTION_VIEW handler. Otherwise the same text becomes the dialog body.
                if (isOpenLink) {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } else {
                    val context = fragment.requireContext()
                    val title = dataModel.libraryName
                    val message = link
                    
                    val spannableMessage = SpannableString(message)
                    // Linkify adds a URLSpan over each web address it finds. Those spans are read
                    // back so each linked range also gets a colour span.
                    Linkify.addLinks(spannableMessage, Linkify.WEB_URLS)
                    val spans = spannableMessage.getSpans(0, spannableMessage.length, URLSpan::class.java)
                    spans.forEach {
                        val start = spannableMessage.getSpanStart(it)
                        val end = spannableMessage.getSpanEnd(it)
                        spannableMessage.setSpan(
                            ForegroundColorSpan(Color.parseColor("#1E88E5")), // Use blue color for the link
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    val messageTextView = TextView(context).apply {
                        text = spannableMessage
                        setPadding(32, 24, 32, 0)
                        setTextIsSelectable(true)
                        // LinkMovementMethod is what makes the URLSpans respond to taps inside the
                        // dialog.
                        movementMethod = LinkMovementMethod.getInstance()
                        textSize = 14f
                        setTextColor(ContextCompat.getColor(context, R.color.colorTextDark))
                    }

                    val scrollView = ScrollView(context).apply {
                        addView(messageTextView)
                    }

                    AlertDialog.Builder(ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light_Dialog))
                        .setTitle(title)
                        .setView(scrollView)
                        .setPositiveButton("Close", null)
                        .show()
                }
                Unit
            }
            // Type 1 searches from startIndex for any character in the action CharArray, and a hit
            // always has length 1. For example, chars '-' and '.' in "a.b-c" from 0 give (1, 1).
            1 -> {
                val chars = action as CharArray
                val text = p1 as CharSequence
                val startIndex = p2 as Int
                
                val index = text.indexOfAny(chars, startIndex, ignoreCase = false)
                if (index < 0) null else Pair(index, 1)
            }
            else -> {
                var result: Pair<Int, String>? = null
                val delimiters = action as List<String>
                val text = p1 as CharSequence
                val startIndex = p2 as Int

                if (delimiters.size == 1) {
                    val delimiter = delimiters.single()
                    val index = text.indexOf(delimiter, startIndex, ignoreCase = false)
                    if (index >= 0) result = Pair(index, delimiter)
                } else {
                    val start = startIndex.coerceAtLeast(0)
                    val endIndex = text.length
                    // The range includes text.length itself. At each position the delimiters are
                    // tried in list order and the first match wins. With ["a", "ab"] on "xab" the
                    // result is (1, 1), while ["ab", "a"] gives (1, 2).
                    for (index in start..endIndex) {
                        val matchedDelimiter = delimiters.firstOrNull { 
                            text.regionMatches(index, it, 0, it.length, ignoreCase = false) 
                        }
                        if (matchedDelimiter != null) {
                            result = Pair(index, matchedDelimiter)
                            break
                        }
                    }
                }
                
                // The matched delimiter is reduced to its length, so (4, "::") becomes (4, 2). An
                // empty delimiter list never matches and yields null.
                result?.let { Pair(it.first, it.second.length) }
            }
        }
    }
}
