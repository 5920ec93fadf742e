/*
 * Defers one of several unrelated calls on a stored object until call() runs. kind chooses the
 * call and the type source is cast to, so the two must match or a ClassCastException is thrown.
 * Cases 0 to 6 each call a method on their own type.
 */
package androidx.webkit.internal;

import androidx.work.impl.utils.IdGenerator;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import streams.StreamParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

public final class WebKitCallable implements Callable {
    public final int kind;
    public final Object source;

    public WebKitCallable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * The IOException declaration covers any case that reads or parses input.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (kind) {
            case 0: return JavaScriptReplyProxyImpl.a((JsReplyProxyBoundaryInterface) source);
            case 1: return WebViewRenderProcessImpl.a((WebViewRendererBoundaryInterface) source);
            case 2: return IdGenerator.b((IdGenerator) source);
            case 3: return CrashlyticsCore.b((CrashlyticsCore) source);
            case 4: return FirebaseInstallations.a((FirebaseInstallations) source);
            case 5: return ((RemoteConfigComponent) source).getDefault();
            case 6: return ((ConfigStorageClient) source).read();
            // Any kind above 6, or any negative kind, treats source as a ByteArrayInputStream and
            // parses it with null as the second argument.
            default: return StreamParser.parse((ByteArrayInputStream) source, null);
        }
    }
}
