// Stand-in for the line sequence of the Kotlin standard library (kotlin.io's private
// LinesSequence, which the real library does not let other code name), under the name the app's
// code gives it. Written from its one caller, app/text/LineIterator.kt, which reads lines from the
// BufferedReader it holds.
package app.reader;

import java.io.BufferedReader;

public class ReaderHolder {
    private final BufferedReader reader;

    public ReaderHolder(BufferedReader reader) {
        this.reader = reader;
    }

    public BufferedReader getReader() {
        return reader;
    }
}
