/*
 * Iterates over the holder's reader one line at a time; the reader must be a BufferedReader, and
 * hasNext reads ahead while next hands out the cached line.
 */
package app.text

import app.reader.ReaderHolder
import java.io.BufferedReader
import java.util.NoSuchElementException

class LineIterator(private val reader: ReaderHolder) : Iterator<String> {
    private var nextLine: String? = null
    private var finished = false

    override fun hasNext(): Boolean {
        if (nextLine == null && !finished) {
            nextLine = (reader.reader as BufferedReader).readLine()
            if (nextLine == null) {
                // Once readLine returns null, this flag stops any further reads, so hasNext stays
                // false at end of stream.
                finished = true
            }
        }
        return nextLine != null
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        val result = nextLine
        nextLine = null
        return result!!
    }
}
