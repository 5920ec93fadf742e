package app.monitoring.ui

/** Marks the screen that owns the apps list; a row tap reaches it through the view holder. */
interface AppActionListener
