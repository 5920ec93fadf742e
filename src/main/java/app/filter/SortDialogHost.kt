package app.filter

/** Marks the sheet that hosts a SortAdapter. */
interface SortDialogHost
