/*
 * Static wrappers that apply fixed platform constants to builders, decoders, layout params and
 * views. Each one makes a single call or field write on the object passed in, and none keeps
 * state.
 */
package androidx.webkit.internal;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.media.AudioManager;
import android.net.NetworkRequest;
import android.view.DisplayCutout;
import android.view.WindowManager;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class ApiHelper {
    public static void clearSpotShadowColor(BottomAppBar bottomAppBar) {
        // Color 0 is fully transparent, so the spot shadow takes no tint.
        bottomAppBar.setOutlineSpotShadowColor(0);
    }

    public static void setLowRamMemoryPolicy(ImageDecoder imageDecoder) {
        // Policy 0 is ImageDecoder.MEMORY_POLICY_LOW_RAM, which lets the decoder lower quality to
        // save memory.
        imageDecoder.setMemorySizePolicy(0);
    }

    public static int getMinStreamVolume(AudioManager audioManager) {
        // Stream 3 is AudioManager.STREAM_MUSIC.
        return audioManager.getStreamMinVolume(3);
    }

    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void setRequiredNetworkRequest(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        // Allocator 3 is ImageDecoder.ALLOCATOR_HARDWARE; setSoftwareAllocator below uses 1,
        // ALLOCATOR_SOFTWARE.
        imageDecoder.setAllocator(3);
    }

    public static void readSafeInsetBottom(DisplayCutout displayCutout) {
        // The inset is read and its value discarded.
        displayCutout.getSafeInsetBottom();
    }

    public static void setShortEdgesCutoutMode(WindowManager.LayoutParams layoutParams) {
        // Mode 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES. setAlwaysCutoutMode writes 3, and
        // setCutoutMode writes whatever the caller passes.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    public static void clearAmbientShadowColor(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineAmbientShadowColor(0);
    }

    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(1);
    }

    public static void setAlwaysCutoutMode(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 3;
    }
}
