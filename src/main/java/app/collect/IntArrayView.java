/*
 * Presents the slice array[start, end) as a fixed-size List of Integers that reads and writes
 * straight through to the shared array. Searches scan the slice linearly and report positions
 * relative to start. subList returns another view over the same array. equals and hashCode follow
 * the List rules, so a view can be compared with and hashed like other lists of the same Integers.
 */
package app.collect;

import com.bumptech.glide.f;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArrayView extends AbstractList implements RandomAccess, Serializable {
    public final int[] array;
    public final int start;
    public final int end;

    /**
     * Nothing is checked here. size is end minus start, so end must not be below start.
     */
    public IntArrayView(int[] iArr, int i, int i2) {
        this.array = iArr;
        this.start = i;
        this.end = i2;
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public final boolean contains(Object obj) {
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            int i = this.start;
            while (true) {
                // Reaching end without a match leaves -1, and contains returns false.
                if (i >= this.end) {
                    i = -1;
                    break;
                } else if (this.array[i] == intValue) {
                    break;
                } else {
                    i++;
                }
            }
            if (i != -1) {
                return true;
            }
        }
        return false;
    }

    @Override // java.util.AbstractList, java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntArrayView)) {
            // Any other kind of object goes to AbstractList.equals, which compares the two lists
            // element by element through their iterators.
            return super.equals(obj);
        }
        IntArrayView intArrayView = (IntArrayView) obj;
        int size = size();
        if (intArrayView.size() != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            // Each side is offset by its own start, so views at different positions, or over
            // different arrays, compare by content.
            if (this.array[this.start + i] != intArrayView.array[intArrayView.start + i]) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        f.e(i, size());
        // The index is relative to the view: with start 3, get(0) reads array[3].
        return Integer.valueOf(this.array[this.start + i]);
    }

    @Override // java.util.AbstractList, java.lang.Object
    public final int hashCode() {
        int i = 1;
        for (int i2 = this.start; i2 < this.end; i2++) {
            // An Integer's hash is its own value, so this fold gives the same result as
            // List.hashCode for a list holding the same Integers.
            i = (i * 31) + this.array[i2];
        }
        return i;
    }

    @Override // java.util.AbstractList
    public final int indexOf(Object obj) {
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            int i = this.start;
            int i2 = i;
            while (true) {
                if (i2 >= this.end) {
                    i2 = -1;
                    break;
                } else if (this.array[i2] == intValue) {
                    break;
                } else {
                    i2++;
                }
            }
            if (i2 >= 0) {
                // Turns the array index back into a view index: with start 2 and the match at
                // array[4], the result is 2.
                return i2 - i;
            }
            return -1;
        }
        return -1;
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public final boolean isEmpty() {
        // Returns false without checking the range. subList hands back the shared empty list
        // instead of a zero-length view.
        return false;
    }

    @Override // java.util.AbstractList
    public final int lastIndexOf(Object obj) {
        int i;
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            // Scans from the last element back toward start, so the highest matching position is
            // returned.
            int i2 = this.end - 1;
            while (true) {
                // start is read again on each pass so it is available for the subtraction after
                // the loop.
                i = this.start;
                if (i2 < i) {
                    i2 = -1;
                    break;
                } else if (this.array[i2] == intValue) {
                    break;
                } else {
                    i2--;
                }
            }
            if (i2 >= 0) {
                return i2 - i;
            }
            return -1;
        }
        return -1;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object set(int i, Object obj) {
        // A non-Integer argument fails this cast with ClassCastException.
        Integer num = (Integer) obj;
        f.e(i, size());
        int i2 = this.start + i;
        int[] iArr = this.array;
        // The old value is read before the write so it can be returned, as List.set requires.
        int i3 = iArr[i2];
        // Throws NullPointerException for a null element before the array is changed.
        num.getClass();
        // Writes into the shared array, so every view over it and every holder of it sees the
        // change.
        iArr[i2] = num.intValue();
        return Integer.valueOf(i3);
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public final int size() {
        return this.end - this.start;
    }

    @Override // java.util.AbstractList, java.util.List
    public final List subList(int i, int i2) {
        f.h(i, i2, size());
        if (i == i2) {
            // An empty range returns the shared immutable empty list rather than a new view.
            return Collections.EMPTY_LIST;
        }
        int i3 = this.start;
        // Both bounds are shifted by this view's start: with start 3, subList(1, 4) covers
        // array[4, 7).
        return new IntArrayView(this.array, i + i3, i3 + i2);
    }

    @Override // java.util.AbstractCollection, java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder(size() * 5);
        sb.append('[');
        int[] iArr = this.array;
        int i = this.start;
        // Appends the first element before the loop so separators fall only between elements. This
        // expects a non-empty range.
        sb.append(iArr[i]);
        while (true) {
            i++;
            if (i >= this.end) {
                break;
            }
            sb.append(", ");
            sb.append(iArr[i]);
        }
        sb.append(']');
        return sb.toString();
    }
}
