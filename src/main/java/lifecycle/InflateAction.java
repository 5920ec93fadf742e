/*
 * Deferred inflate step: it stores the activity and both bundles when built, and apply forwards
 * them unchanged to onInflate on the object DeferredLifecycleHelper.zaa returns for the helper.
 */
package lifecycle;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

public final class InflateAction implements LifecycleAction {
    public final DeferredLifecycleHelper helper;
    public final Activity activity;
    public final Bundle savedInstanceState;
    public final Bundle persistentState;

    public InflateAction(DeferredLifecycleHelper helper, Activity activity, Bundle savedInstanceState, Bundle persistentState) {
        this.helper = helper;
        this.activity = activity;
        this.savedInstanceState = savedInstanceState;
        this.persistentState = persistentState;
    }

    @Override
    public int getStage() {
        // Stage 0 is the lowest value among these actions, below create at 1.
        return 0;
    }

    @Override
    public void apply() {
        DeferredLifecycleHelper.zaa(helper).onInflate(activity, savedInstanceState, persistentState);
    }
}
