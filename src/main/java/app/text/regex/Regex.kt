/*
 * Compiles the pattern once, at construction; matches checks whether the whole input fits the
 * pattern, not just part of it.
 */
package app.text.regex

import java.io.Serializable
import java.util.regex.Pattern

class Regex(pattern: String) : Serializable {

    val pattern: Pattern = Pattern.compile(pattern)

    fun matches(input: String): Boolean = pattern.matcher(input).matches()

    override fun toString(): String = pattern.toString()
}
