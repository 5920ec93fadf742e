package ads;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.callbacks.Callback1;

/**
 * Forwards each Boolean value to the callback and detaches itself once the value is true.
 */
public final class SelfRemovingObserver implements Observer {
    public final Callback1 callback;
    public final LiveData liveData;

    public SelfRemovingObserver(Callback1 callback1, LiveData liveData) {
        this.callback = callback1;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object object) {
        // Only Boolean values are expected; a null value throws when unboxed.
        Boolean bool = (Boolean) object;
        boolean value = bool.booleanValue();
        // The callback runs before removal, so it also receives the final true value; false values
        // leave the observer attached.
        this.callback.invoke(bool);
        if (value) {
            this.liveData.removeObserver(this);
        }
    }
}
