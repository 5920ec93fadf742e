package app.component

/**
 * What the repository flows emit around an insert (InsertState, InsertResult); the collectors
 * take each emitted value as one.
 */
interface ScanEvent
