/*
 * Runs one of three actions chosen by kind when invoked with one argument. Kind 0 moves a chart
 * renderer's pager to the page matching a selected tab, kind 1 removes a scheduled runnable from a
 * dispatcher's handler, and any other kind unlocks a mutex with argument as its owner. owner and
 * argument are cast to the types each kind expects, so a mismatched pair throws ClassCastException
 * at invoke time.
 */
package app.dialog

import android.view.View
import app.async.HandlerDispatcher
import app.callbacks.Callback1
import app.extensions.ScheduledRunnable
import app.sync.mutex.Mutex
import com.google.android.material.tabs.TabLayout
import com.utils.antivirustoolkit.R
import kotlin.jvm.internal.Lambda

class ActionLambda(
    val kind: Int,
    val owner: Any,
    val argument: Any
) : Lambda<Any>(1), Callback1 {
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> invokeTab(
                tab = p1 as TabLayout.Tab,
                renderer = owner as ChartRenderer,
                reference = argument as View
            )

            1 -> removeCallbacks(
                dispatcher = owner as HandlerDispatcher,
                callback = argument as ScheduledRunnable
            )

            else -> unlockMutex(
                mutex = owner as Mutex,
                owner = argument
            )
        }
    }

    // Selects the page matching the tab title: pattern, pin, or the last page
    private fun invokeTab(
        tab: TabLayout.Tab,
        renderer: ChartRenderer,
        reference: View
    ): Unit = renderer.pager.run {
        // Titles are compared ignoring case. A null tab text becomes the string "null", so it
        // matches neither title and lands on page 2.
        currentItem = if (tab.text.toString().equals(reference.resources.getString(R.string.pattern), true)) {
            0
        } else if (tab.text.toString().equals(reference.resources.getString(R.string.pin), true)) {
            1
        } else {
            2
        }

        ChartRenderer.refresh(renderer)
    }

    private fun removeCallbacks(dispatcher: HandlerDispatcher, callback: ScheduledRunnable) {
        dispatcher.handler.removeCallbacks(callback)
    }

    private fun unlockMutex(mutex: Mutex, owner: Any) {
        mutex.unlock(owner)
    }
}
