/*
 * Immutable holder for four strings and an Integer, with field-by-field equality, a matching hash
 * and a readable string form.
 */
package app.service;

public final class Quintuple {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final Integer fifth;

    public Quintuple(String first, String second, String third, String fourth, Integer fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Equal when obj is the same reference, or is a Quintuple whose five fields all match by
     * equals; every field of this must be non-null, since each one is dereferenced.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Quintuple) {
                Quintuple quintuple = (Quintuple) obj;
                if (this.first.equals(quintuple.first) && this.second.equals(quintuple.second) && this.third.equals(quintuple.third) && this.fourth.equals(quintuple.fourth) && this.fifth.equals(quintuple.fifth)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in order as h = h*31 + fieldHash, so field hashes 1, 2, 3, 4, 5 give 31,
     * 1023, 31806, 986110 and finally 986115; int overflow wraps silently.
     */
    @Override
    public final int hashCode() {
        int hash = this.first.hashCode() * 31;
        hash = (this.second.hashCode() + hash) * 31;
        hash = (this.third.hashCode() + hash) * 31;
        hash = (this.fourth.hashCode() + hash) * 31;
        return this.fifth.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // Null fields print as the text null here, whereas equals and hashCode need them non-null.
        StringBuilder builder = new StringBuilder("Quintuple(first=");
        builder.append(this.first);
        builder.append(", second=");
        builder.append(this.second);
        builder.append(", third=");
        builder.append(this.third);
        builder.append(", fourth=");
        builder.append(this.fourth);
        builder.append(", fifth=");
        builder.append(this.fifth);
        builder.append(')');
        return builder.toString();
    }
}
