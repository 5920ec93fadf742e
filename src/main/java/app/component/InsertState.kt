package app.component

/**
 * Emitted before and after an insert.
 */
enum class InsertState : ScanEvent {
    LOADING,
    DONE
}
