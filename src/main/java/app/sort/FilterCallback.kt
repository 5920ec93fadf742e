package app.sort

/** Receives the folder row tapped in the filter sheet. */
interface FilterCallback {
    fun onFilterClick(folder: String)
}
