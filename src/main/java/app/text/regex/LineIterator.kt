/*
 * Splits a character sequence into lines lazily, treating \n, \r and \r\n as line breaks and
 * leaving them out of the returned strings. hasNext works out the next line's bounds once and
 * caches the result in state. next returns that slice, moves start past the break and resets state
 * so the following line is found on demand.
 */
package app.text.regex

import java.util.NoSuchElementException

class LineIterator(val string: CharSequence) : Iterator<String> {
    var state = UNSET
    var start = 0
    var end = 0
    var delimiterLength = 0

    override fun hasNext(): Boolean {
        if (state == UNSET) { state = calculateNext() }
        return state == READY
    }

    /**
     * Worked example: "a\r\nb" first gives "a" (end 1, delimiterLength 2, start 3), then "b" with
     * delimiterLength -1, then DONE. A trailing break yields a final empty line.
     */
    private fun calculateNext(): Int {
        if (delimiterLength < 0)
            return DONE

        // -1 marks the last line, which has no line break after it
        var nextDelimiterLength = -1
        var nextEnd = string.length
        for (i in start until string.length) {
            val c = string[i]
            if (c == '\n' || c == '\r') {
                nextDelimiterLength =
                    if (c == '\r' && i + 1 < string.length && string[i + 1] == '\n') 2 else 1
                nextEnd = i
                break
            }
        }

        end = nextEnd
        delimiterLength = nextDelimiterLength
        return READY
    }

    override fun next(): String {
        if (hasNext().not())
            throw NoSuchElementException()
        state = UNSET
        return string.subSequence(start, end).toString().also {
            start = end + delimiterLength
        }
    }

    companion object {
        private const val UNSET = 0
        private const val READY = 1
        private const val DONE = 2
    }
}
