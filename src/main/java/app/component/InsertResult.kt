package app.component

/**
 * Emitted once an insert call has returned; it carries nothing else.
 */
class InsertResult : ScanEvent
