package app.filter

/**
 * A value with a flag that the sheets flip in place: checked for a filter row, header for a sort
 * row.
 */
data class BooleanPair<T>(val first: T, var second: Boolean)
