package util.json;

/**
 * JSON string escaping helpers.
 */
public abstract class JsonStrings {

    static {
        char[] replacementChars = new char[0x5d];
        for (int i = 0; i < 32; i++) {
            replacementChars[i] = '\u0001';
        }
        replacementChars['\\'] = '\\';
        replacementChars['\''] = '\'';
        replacementChars['"'] = '"';
        // Also escape HTML special characters
        replacementChars['<'] = 'l';
        replacementChars['>'] = 'g';
        replacementChars['&'] = 'a';
        replacementChars['\b'] = 'b';
        replacementChars['\t'] = 't';
        replacementChars['\n'] = 'n';
        replacementChars['\f'] = 'f';
        replacementChars['\r'] = 'r';
    }

    /** Escapes {@code s} into a double-quoted JSON string literal. */
    public static String escapeJson(String s) {
        if (s == null) {
            return "null";
        }
        int length = s.length();
        StringBuilder sb = new StringBuilder(length + 4);
        sb.append('"');
        for (int i = 0; i < length; i++) {
            char c = s.charAt(i);
            if (c == '"') {
                sb.append("\\\"");
            } else if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '<') {
                // '<' is written as a unicode escape
                sb.append("\\u003C");
            } else if (c < ' ') {
                if (c == '\n') {
                    sb.append("\\n");
                } else if (c == '\r') {
                    sb.append("\\r");
                } else if (c == '\f') {
                    sb.append("\\f");
                } else if (c == '\b') {
                    sb.append("\\b");
                } else if (c == '\t') {
                    sb.append("\\t");
                } else {
                    sb.append("\\u00");
                    sb.append(hexDigit(c / 16));
                    sb.append(hexDigit(c & 0xF));
                }
            } else {
                sb.append(c);
            }
        }
        sb.append('"');
        return sb.toString();
    }

    public static char hexDigit(int v) {
        return (char) (v < 10 ? '0' + v : 'A' + (v - 10));
    }
}
