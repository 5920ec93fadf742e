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
        // Each character goes through append(char), so every newline in the range indents the
        // line after it. An empty range still writes a pending indent and leaves the flag false.
        for (int i = start; i < end; i++) {
            append(s.charAt(i));
        }
        return this;
    }

}
