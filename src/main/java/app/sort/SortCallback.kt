package app.sort

import app.model.SortOrder2

/** Receives the order tapped in the sort sheet. */
interface SortCallback {
    fun onSortClick(order: SortOrder2)
}
