/*
 * Builds a 128-entry table that maps ASCII codes to digit values. Every entry the loops do not set
 * stays -1.
 */
package app.collect;

import java.util.Arrays;

public abstract class Base16 {
    public static final byte[] DECODE_TABLE;

    static {
        byte[] bArr = new byte[128];
        Arrays.fill(bArr, (byte) -1);
        for (int i = 0; i < 10; i++) {
            // Digits '0' to '9' (codes 48 to 57) map to 0 to 9.
            bArr[i + 48] = (byte) i;
        }
        for (int i2 = 0; i2 < 26; i2++) {
            byte b = (byte) (i2 + 10);
            // Upper and lower case letters map to the same value: 'A' (65) and 'a' (97) both give
            // 10, and 'Z' and 'z' both give 35.
            bArr[i2 + 65] = b;
            bArr[i2 + 97] = b;
        }
        DECODE_TABLE = bArr;
    }
}
