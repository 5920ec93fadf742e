/*
 * Context wrapper tied to a fragment that serves a layout inflater cloned into itself, so views
 * inflated through it resolve this wrapper as their context. Each instance registers an observer
 * on the fragment's lifecycle that clears the cached inflaters on destroy.
 */
package app.hilt.component;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public final class FragmentContextWrapper extends ContextWrapper {
    public LayoutInflater fragmentInflater;
    public LayoutInflater inflater;

    public FragmentContextWrapper(Context context, Fragment fragment) {
        // A null context or fragment throws NullPointerException; with inflater null, the base
        // context's inflater is fetched on first request.
        super(Objects.requireNonNull(context));
        ContextLifecycleObserver contextLifecycleObserver = new ContextLifecycleObserver(this);
        this.inflater = null;
        Objects.requireNonNull(fragment);
        fragment.getLifecycle().addObserver(contextLifecycleObserver);
    }

    public FragmentContextWrapper(LayoutInflater layoutInflater, Fragment fragment) {
        super(Objects.requireNonNull(Objects.requireNonNull(layoutInflater).getContext()));
        ContextLifecycleObserver contextLifecycleObserver = new ContextLifecycleObserver(this);
        this.inflater = layoutInflater;
        Objects.requireNonNull(fragment);
        fragment.getLifecycle().addObserver(contextLifecycleObserver);
    }

    @Override
    public final Object getSystemService(String str) {
        // Only the layout inflater service is intercepted; all other names go straight to the base
        // context.
        if (!"layout_inflater".equals(str)) {
            return getBaseContext().getSystemService(str);
        }
        // The clone is made once and cached until ON_DESTROY clears it.
        if (this.fragmentInflater == null) {
            if (this.inflater == null) {
                this.inflater = (LayoutInflater) getBaseContext().getSystemService("layout_inflater");
            }
            this.fragmentInflater = this.inflater.cloneInContext(this);
        }
        return this.fragmentInflater;
    }
}
