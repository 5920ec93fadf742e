package text;

import java.io.IOException;

/**
 * An appendable that indents after newlines.
 */
public final class IndentingAppendable implements Appendable {

    /**
     * Starts true so the very first character written gets an indent.
     */
    public boolean atLineStart = true;

    public final Appendable out;

    public IndentingAppendable(Appendable out) {
        this.out = out;
    }

    @Override
    public Appendable append(char c) throws IOException {
        // The indent is written lazily before a line's first character, so text ending in a
        // newline leaves no trailing spaces.
        if (atLineStart) {
            atLineStart = false;
            out.append("  ");
        }
        atLineStart = (c == '\n');
        out.append(c);
        return this;
    }

    @Override
    public Appendable append(CharSequence s) throws IOException {
        // Null is treated as empty text, so only a pending indent is written.
        if (s == null) {
            s = "";
        }
        return append(s, 0, s.length());
    }

    @Override
    public Appendable append(CharSequence s, int start, int end) throws IOException {
        if (s == null) {
            s = "";
        }
        if (atLineStart) {
            atLineStart = false;
            out.append("  ");
        }
        // Only the range's last character is checked, so newlines inside a range get no indent
        // after them. An empty range still writes a pending indent and leaves the flag false.
        atLineStart = (end > start && s.charAt(end - 1) == '\n');
        out.append(s, start, end);
        return this;
    }

}
