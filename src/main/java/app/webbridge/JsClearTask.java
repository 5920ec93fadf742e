/*
 * Background task that sets the shared holder's stored value to null, so a later JsDispatchTask
 * compares its payload against null.
 */
package app.webbridge;

import app.component.ComponentHolder;

/**
 * Clears the stored state in the background.
 */
public final class JsClearTask extends JsBridgeTask {

    public JsClearTask(ComponentHolder state) {
        super(state);
    }

    @Override
    public final Object doInBackground(Object... params) {
        ComponentHolder state = this.collapsedState;
        state.value = null;

        return null;
    }
}
