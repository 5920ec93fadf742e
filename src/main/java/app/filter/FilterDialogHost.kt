package app.filter

/** Marks the sheet that hosts a FilterAdapter. */
interface FilterDialogHost
