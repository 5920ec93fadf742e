/*
 * Reacts to content changes by reading the music stream volume as a 0 to 1 ratio. When the ratio
 * differs from the last one seen, it pushes the new value into the shared VolumeState and to every
 * registered web view target.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import app.audio.VolumeSettings;

import app.bridge.BridgeInvoker;
import app.bridge.NativeBridge;

import app.session.ViewTarget;

import app.storage.VolumeState;

import app.view.ViewState;

import java.util.Collections;

public final class VolumeObserver extends ContentObserver {
    public final AudioManager audioManager;
    public final VolumeSettings settings;
    public final Context context;
    public final VolumeState state;
    public float lastVolume;

    public VolumeObserver(Handler handler, Context context, VolumeSettings settings, VolumeState state) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.settings = settings;
        this.state = state;
    }

    public final float getVolumeRatio() {
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A zero or negative maximum or current level gives 0, which also avoids dividing by zero.
        // Otherwise, for example, 7 of 15 gives about 0.467, and any result above 1 is clamped to
        // 1.
        if (max <= 0 || current <= 0) return 0f;
        return (float) current / max > 1.0f ? 1.0f : (float) current / max;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float volume = getVolumeRatio();
        // lastVolume starts at 0, so a first reading of 0 sends no update.
        if (volume != lastVolume) {
            lastVolume = volume;
            notifyVolumeChanged();
        }
    }

    public final void notifyVolumeChanged() {
        float volume = lastVolume;
        state.volume = volume;

        if (state.bridge == null) state.bridge = NativeBridge.INSTANCE;

        // The bridge is created lazily on first use. Each target's web view then receives
        // setDeviceVolume with the ratio and that target's id.
        for (Object target : Collections.unmodifiableCollection(((NativeBridge) state.bridge).targets)) {
            ViewState s = ((ViewTarget) target).viewState;
            BridgeInvoker.INSTANCE.invoke(s.getWebView(), "setDeviceVolume", new Object[]{volume, s.id});
        }
    }
}
