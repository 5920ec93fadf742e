/*
 * Static one-line wrappers around newer Android framework calls, each taking an already-built
 * platform object and changing or querying it in a single step. They keep no state and have no
 * order between them.
 */
package androidx.webkit.internal;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.net.ssl.SSLSockets;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public abstract class ApiCompatHelper {
    public static int checkUsageStatsOp(AppOpsManager appOpsManager, int uid, String packageName) {
        // unsafeCheckOpNoThrow returns the mode for the usage-stats op instead of throwing when
        // the caller lacks access.
        return appOpsManager.unsafeCheckOpNoThrow("android:get_usage_stats", uid, packageName);
    }

    public static int mapIconPadding(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapInt("iconPadding", attributeId);
    }

    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static void createBlurViewNode() {
        // The node is built and dropped at once, so the call leaves no reference behind.
        new RenderNode("BlurViewNode");
    }

    public static void setIntentIdentifier(Intent intent, String identifier) {
        intent.setIdentifier(identifier);
    }

    public static void allowCapturePolicy(AudioAttributes.Builder builder) {
        // Policy 1 is AudioAttributes.ALLOW_CAPTURE_BY_ALL, which lets any app capture this audio.
        builder.setAllowedCapturePolicy(1);
    }

    public static void setOffloadPlayback(AudioTrack.Builder builder, boolean offload) {
        builder.setOffloadedPlayback(offload);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        // Always turns session tickets on; this wrapper cannot turn them off.
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static boolean bindServiceWithExecutor(Context context, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        // The parameters arrive in a different order from the platform call, which takes flags,
        // executor, then connection.
        return context.bindService(intent, flags, executor, serviceConnection);
    }
}
