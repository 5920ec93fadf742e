/*
 * Wraps an int array and its length and gives it value semantics. equals compares the arrays
 * element by element, hashCode folds the elements into one number, and toString prints them in
 * list form. EMPTY is one shared zero-length instance.
 */
package app.collect;

import com.bumptech.glide.f;

import java.io.Serializable;

public final class ImmutableIntArray implements Serializable {
    public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);
    public final int[] array;
    public final int length;

    /**
     * Keeps the passed array itself rather than a copy, so later writes by the caller show
     * through.
     */
    public ImmutableIntArray(int[] iArr) {
        int length = iArr.length;
        this.array = iArr;
        this.length = length;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ImmutableIntArray)) {
            return false;
        }
        ImmutableIntArray immutableIntArray = (ImmutableIntArray) obj;
        // A length mismatch returns false before any element is read.
        if (immutableIntArray.length != this.length) {
            return false;
        }
        for (int i = 0; i < this.length; i++) {
            f.e(i, this.length);
            int i2 = this.array[i];
            f.e(i, immutableIntArray.length);
            if (i2 != immutableIntArray.array[i]) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.length; i2++) {
            // Uses the same 31-based fold as List.hashCode over Integers. For [1, 2]: 1*31+1 = 32,
            // then 32*31+2 = 994.
            i = (i * 31) + this.array[i2];
        }
        return i;
    }

    @Override // java.lang.Object
    public final String toString() {
        int i = this.length;
        if (i == 0) {
            return "[]";
        }
        // Five chars per element is only a starting capacity; the builder grows if it needs more.
        StringBuilder sb = new StringBuilder(i * 5);
        sb.append('[');
        int[] iArr = this.array;
        sb.append(iArr[0]);
        for (int i2 = 1; i2 < i; i2++) {
            sb.append(", ");
            sb.append(iArr[i2]);
        }
        sb.append(']');
        return sb.toString();
    }
}
