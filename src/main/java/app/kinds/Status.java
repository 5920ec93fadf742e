/*
 * Four Status constants, each built with rank 17 and passed through StatusBase.
 */
package app.kinds;

public final class Status extends StatusBase {
    public static final Status ACTIVE = new Status(17);
    public static final Status PENDING = new Status(17);
    public static final Status CLOSED = new Status(17);
    public static final Status FAILED = new Status(17);

    public Status(int rank) {
        super(rank);
    }
}
