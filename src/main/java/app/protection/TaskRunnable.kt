package app.protection

import app.callbacks.Callback0

/** Runs [task] once the protection check it waited for has passed ([kind] 0: a password). */
class TaskRunnable(val task: Callback0, val kind: Int) : Runnable {
    override fun run() {
        task.invoke()
    }
}
