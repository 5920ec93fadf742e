/*
 * Base for background tasks that share a ComponentHolder. When a task finishes, onPostExecute
 * passes its String result to deliverResult, which clears the listener's payload and starts its
 * next task if a listener is set.
 */
package app.webbridge;

import android.os.AsyncTask;

import app.appinfo.AppInfoHelper;

import app.component.ComponentHolder;

public abstract class JsBridgeTask extends AsyncTask<Object, Object, Object> {
    public final ComponentHolder collapsedState;
    public AppInfoHelper updateListener;

    public JsBridgeTask(ComponentHolder state) {
        this.collapsedState = state;
    }

    public void deliverResult(String result) {
        AppInfoHelper pendingUpdate = this.updateListener;

        if (pendingUpdate != null) {
            pendingUpdate.payload = null;
            pendingUpdate.runNextTask();
        }
    }

    @Override
    public void onPostExecute(Object result) {
        deliverResult((String) result);
    }
}
