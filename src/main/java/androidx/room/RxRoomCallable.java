/*
 * Defers a RoomDatabase call until call() runs, choosing by kind between two static entry points.
 * Both receive the same database, two flags and callback, which the constructor stores unchanged.
 */
package androidx.room;

import java.util.concurrent.Callable;

import app.callbacks.l_2;

public final class RxRoomCallable implements Callable {
    public final int kind;
    public final l_2 callback;
    public final RoomDatabase database;
    /**
     * flagOne and flagTwo are passed through in order and never read here.
     */
    public final boolean flagOne;
    public final boolean flagTwo;

    public RxRoomCallable(RoomDatabase roomDatabase, boolean flagOne, boolean flagTwo, l_2 callback, int kind) {
        this.kind = kind;
        this.database = roomDatabase;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        switch (kind) {

            case 0: {
                boolean secondFlag = flagTwo;
                l_2 function = callback;
                return ((RxRoom.Companion) null).a(database, flagOne, secondFlag, function);
            }

            default: {
                boolean secondFlag = flagTwo;
                l_2 function = callback;
                // Every kind except 0 reaches this RxJava 3 entry point, with the same four
                // arguments as case 0.
                return androidx.room.rxjava3.RxRoom.a(database, flagOne, secondFlag, function);
            }
        }
    }
}
