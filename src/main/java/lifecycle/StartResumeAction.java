/*
 * One class for two deferred steps, chosen by kind: getStage and apply both switch on the same
 * value, so stage and callback always match.
 */
package lifecycle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

public final class StartResumeAction implements LifecycleAction {
    public final int kind;
    public final DeferredLifecycleHelper helper;

    public StartResumeAction(DeferredLifecycleHelper helper, int kind) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public int getStage() {
        // Kind 0 gives stage 4 and onStart; any other kind, e.g. 1 or -1, gives stage 5 and
        // onResume.
        switch (kind) {
            case 0:
                return 4;
            default:
                return 5;
        }
    }

    @Override
    public void apply() {
        switch (kind) {
            case 0:
                DeferredLifecycleHelper.zaa(helper).onStart();
                break;
            default:
                DeferredLifecycleHelper.zaa(helper).onResume();
        }
    }
}
