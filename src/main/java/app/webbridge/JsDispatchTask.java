/*
 * Serializes a JSON payload off the main thread. On completion it sends the payload to web views
 * whose target id is in allowedIds and whose state accepts the task's timestamp. Mode 0 marks each
 * view it sends to with status 3 and skips views already at 3. Other modes replace the holder's
 * stored value when the payload differs and mark each view 2. Both paths then call the base
 * deliverResult to advance the listener.
 */
package app.webbridge;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import app.bridge.BridgeInvoker;
import app.bridge.NativeBridge;

import app.component.ComponentHolder;

import app.json2.JsonUtils2;

import app.state.ViewState;

import app.target.ViewTarget;

import org.json.JSONObject;

/**
 * Pushes a JSON view hierarchy to the matching web views.
 * Mode 0 always sends the payload; other modes skip a payload equal to the stored one.
 */
public final class JsDispatchTask extends JsBridgeTask {

    public final JSONObject dedupJsonPayloadOrPayload;
    public final long minValidTimestamp;
    public final HashSet allowedIds;
    public final int mode;

    public JsDispatchTask(ComponentHolder state, HashSet allowed, JSONObject payload, long timestamp, int mode) {
        super(state);

        this.mode = mode;
        // Copied, so later changes to the caller's set do not change which views this task
        // targets.
        this.allowedIds = new HashSet(allowed);
        this.dedupJsonPayloadOrPayload = payload;
        // A view is updated only if this value is at least its state's minTimestamp: for example,
        // 100 against 120 is skipped, and 120 against 120 is sent.
        this.minValidTimestamp = timestamp;
    }

    @Override
    public final void deliverResult(String json) {
        switch (mode) {
            case 0:
                NativeBridge bridge = NativeBridge.instance;

                if (bridge != null) {
                    // Walks a read-only view of the bridge's targets, not a copy, so the
                    // underlying collection is the one the bridge holds.
                    Iterator iterator = Collections.unmodifiableCollection(bridge.viewTargets).iterator();

                    while (iterator.hasNext()) {
                        ViewTarget activePresenter = (ViewTarget) iterator.next();

                        if (this.allowedIds.contains(activePresenter.viewId)) {
                            ViewState presenterState = activePresenter.state;

                            // A view already at status 3 is skipped, so repeated mode-0 tasks send
                            // to each view at most once.
                            if (this.minValidTimestamp >= presenterState.minTimestamp && presenterState.status != 3) {
                                presenterState.status = 3;
                                WebView webView = presenterState.webView();
                                Object[] arg = new Object[]{json, presenterState.hierarchy};
                                BridgeInvoker.INSTANCE.invoke(webView, "setNativeViewHierarchy", arg);
                            }
                        }
                    }
                }

                super.deliverResult(json);
                break;
            default:
                // A null json, produced in doInBackground when the payload matches the stored one,
                // skips all sending, but the base deliverResult below still runs.
                if (!TextUtils.isEmpty(json)) {
                    bridge = NativeBridge.instance;

                    if (bridge != null) {
                        Iterator iterator2 = Collections.unmodifiableCollection(bridge.viewTargets).iterator();

                        while (iterator2.hasNext()) {
                            ViewTarget activePresenter = (ViewTarget) iterator2.next();

                            if (this.allowedIds.contains(activePresenter.viewId)) {
                                ViewState presenterState = activePresenter.state;

                                if (this.minValidTimestamp >= presenterState.minTimestamp) {
                                    // There is no status guard here, so every matching view gets
                                    // the payload and status 2, which overwrites an earlier 3.
                                    presenterState.status = 2;
                                    WebView webView = presenterState.webView();
                                    Object[] arg = new Object[]{json, presenterState.hierarchy};
                                    BridgeInvoker.INSTANCE.invoke(webView, "setNativeViewHierarchy", arg);
                                }
                            }
                        }
                    }
                }

                super.deliverResult(json);
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String json;

        switch (mode) {
            case 0:
                json = this.dedupJsonPayloadOrPayload.toString();
                break;
            default:
                ComponentHolder state = this.collapsedState;
                JSONObject oldJSON = (JSONObject) state.value;
                JSONObject payloadJSON = this.dedupJsonPayloadOrPayload;

                // The stored value is replaced only when the payload differs, so the holder keeps
                // the last payload that was sent and the next equal payload yields null.
                if (JsonUtils2.isSameJson(payloadJSON, oldJSON)) {
                    json = null;

                } else {
                    state.value = payloadJSON;
                    json = payloadJSON.toString();
                }

                break;
        }

        return json;
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                deliverResult((String) result);
                break;
            default:
                deliverResult((String) result);
        }
    }
}
