package app.dispatch

/** Told how many rows of a FileManagerAdapter are selected after each change of the selection. */
interface SelectionCallback {
    fun updateSelectionState(count: Int)
}
