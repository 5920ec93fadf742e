/*
 * Holds a matched substring together with the index range it covered in the input.
 */
package app.text.regex

data class MatchGroup(val value: String, val range: IntRange)
