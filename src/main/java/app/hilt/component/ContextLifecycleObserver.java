/*
 * Drops a context wrapper's cached inflaters when the observed fragment is destroyed, so the
 * wrapper stops holding them.
 */
package app.hilt.component;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ContextLifecycleObserver implements LifecycleEventObserver {
    public final FragmentContextWrapper holder;

    public ContextLifecycleObserver(FragmentContextWrapper fragmentContextWrapper) {
        this.holder = fragmentContextWrapper;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Other events are ignored; after clearing, a later layout inflater request rebuilds both
        // from the base context.
        if (event == Lifecycle.Event.ON_DESTROY) {
            FragmentContextWrapper fragmentContextWrapper = this.holder;
            fragmentContextWrapper.inflater = null;
            fragmentContextWrapper.fragmentInflater = null;
        }
    }
}
