/*
 * Deferred view-creation step at stage 2: apply asks the object DeferredLifecycleHelper.zaa
 * returns for a view using the stored inflater, parent and saved state, then places that view in
 * the given container.
 */
package lifecycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

public final class CreateViewAction implements LifecycleAction {
    public final DeferredLifecycleHelper helper;
    public final LayoutInflater inflater;
    public final ViewGroup parent;
    public final Bundle savedInstanceState;
    public final FrameLayout container;

    public CreateViewAction(DeferredLifecycleHelper helper, FrameLayout container, LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        this.helper = helper;
        this.container = container;
        this.inflater = inflater;
        this.parent = parent;
        this.savedInstanceState = bundle;
    }

    @Override
    public int getStage() {
        return 2;
    }

    @Override
    public void apply() {
        // Clearing first means repeated apply calls leave only the newest view in the container
        // rather than stacking them.
        container.removeAllViews();
        container.addView(DeferredLifecycleHelper.zaa(helper).onCreateView(inflater, parent, savedInstanceState));
    }
}
