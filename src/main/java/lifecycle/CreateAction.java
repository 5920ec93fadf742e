/*
 * Deferred onCreate step for a DeferredLifecycleHelper: it captures the saved state when built
 * and, at stage 1, hands it to onCreate on the object DeferredLifecycleHelper.zaa returns.
 */
package lifecycle;

import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

public final class CreateAction implements LifecycleAction {
    public final DeferredLifecycleHelper helper;
    public final Bundle savedInstanceState;

    public CreateAction(DeferredLifecycleHelper helper, Bundle savedInstanceState) {
        this.helper = helper;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public int getStage() {
        return 1;
    }

    @Override
    public void apply() {
        // The bundle passed is the one captured at construction, which may be null.
        DeferredLifecycleHelper.zaa(helper).onCreate(savedInstanceState);
    }
}
