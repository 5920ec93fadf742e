/*
 * Serves many call sites with one single-argument callback: the value is cast to the type that
 * kind expects and applied to target, and every branch yields Unit. Kinds 1, 2, 5 and 6 store a
 * newly created AlertDialog on the dialog object that owns it. Kind 0 forwards insets, kind 4
 * selects a tab, and kind 7 adds one cursor row to a path-to-id map. Kind 8 resumes a continuation
 * and any other kind unlocks a mutex, so each of those releases a waiter. A value or target of the
 * wrong type throws ClassCastException.
 */
package app.tasks

import android.database.Cursor
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowInsetsCompat

import com.google.android.material.tabs.TabLayout
import com.utils.antivirustoolkit.R

import confirm.ConfirmDialog
import dialogs.DetailsDialog
import dialogs.OptionsDialog
import prompts.PromptDialog

import kotlinx.coroutines.sync.Mutex

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

/** One-argument callback shared by several callers; [kind] selects what is done with the value. */
class ResultCallback(val target: Any, val kind: Int) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                // The mask combines system bars and the IME, so the bottom inset also covers an
                // open keyboard.
                val insets = (value as WindowInsetsCompat).getInsets(WindowInsetsCompat.Type.systemBars().or(WindowInsetsCompat.Type.ime()))
                (target as AccelerometerStateHolder).applyInsets(insets.top, insets.bottom)
                Unit
            }
            1 -> {
                val dialog = value as AlertDialog
                (target as OptionsDialog).dialog = dialog
                Unit
            }
            2 -> {
                val dialog = value as AlertDialog
                (target as DetailsDialog).dialog = dialog
                Unit
            }
            3 -> {
                // the created dialog is not kept for this target
                value as AlertDialog
                target as PromptDialog
                Unit
            }
            4 -> {
                // Any Number is accepted and truncated to an Int; an index with no tab makes
                // getTabAt return null, and nothing is selected.
                val index = (value as Number).toInt()
                (target as View).findViewById<TabLayout>(R.id.dialog_tab_layout)
                    .getTabAt(index)
                    ?.select()
                Unit
            }
            5 -> {
                val dialog = value as AlertDialog
                (target as ConfirmDialog).dialog = dialog
                Unit
            }
            6 -> {
                val dialog = value as AlertDialog
                (target as OptionsDialog).dialog = dialog
                Unit
            }
            7 -> {
                val cursor = value as Cursor
                try {
                    val id = com.bumptech.glide.d.l(cursor, "_id")
                    // Rows with id 0 are left out; a null _data value throws at the !!, is caught,
                    // and its row is skipped too.
                    if (id != 0L) {
                        val path = com.bumptech.glide.d.m(cursor, "_data")!!
                        (target as HashMap<String, Long>)[path] = id
                    }
                } catch (error: Exception) {
                    // rows that can't be read are skipped
                }
                Unit
            }
            8 -> {
                // The throwable is only cast and then ignored, so the continuation resumes
                // normally whether or not a failure occurred.
                value as Throwable?
                (target as Continuation<Unit>).resume(Unit)
            }
            else -> {
                // The throwable is ignored, and the mutex is unlocked whether or not a failure occurred.
                value as Throwable?
                (target as Mutex).unlock()
                Unit
            }
        }
    }
}
