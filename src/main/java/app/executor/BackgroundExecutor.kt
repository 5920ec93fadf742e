package app.executor

import android.os.Looper
import app.callbacks.Callback0

/**
 * Runs work off the main thread: called on the main thread it starts a new thread, called on any
 * other thread it runs the work there at once.
 */
object BackgroundExecutor {

    @JvmStatic
    fun execute(task: () -> Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Thread { task() }.start()
        } else {
            task()
        }
    }

    @JvmStatic
    fun execute(task: Callback0) {
        execute { task.invoke() }
    }
}
