/*
 * Runnable whose taskType selects one of four jobs that record where the user left the app. Types
 * 0 and 1 are debouncers. Each clears one of the activity's two main-looper handlers, creating it
 * if absent, and reposts a type 2 or type 3 task 100 ms later, so only the last request within
 * that window takes effect. Type 2 stores the exit time and exit screen, and type 3 increments the
 * view model's exit counter and stores the exit section.
 */
package app.background;

import android.os.Handler;
import android.os.Looper;

import com.utils.antivirustoolkit.ui.MainActivity;

public final class DelayedTask implements Runnable {
	public final MainActivity activity;
    public final int taskType;
	public final String payload;

    public DelayedTask(MainActivity activity, String payload, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
        this.payload = payload;
    }

    /**
     * Always builds a type 3 task; the payload comes first here, unlike the three-argument
     * constructor.
     */
    public DelayedTask(String payload, MainActivity activity) {
        this.taskType = 3;
        this.payload = payload;
        this.activity = activity;
    }
	
	@Override
	public void run() {
        switch (taskType) {
            case 0:
				if (activity.mainHandler != null) {
					// Passing null removes every pending callback and message on this handler, not
					// only earlier DelayedTasks.
					activity.mainHandler.removeCallbacksAndMessages(null);
                }
				if (activity.mainHandler == null) {
					activity.mainHandler = new Handler(Looper.getMainLooper());
                }
				if (activity.mainHandler != null) {
					activity.mainHandler.postDelayed(new app.background.DelayedTask(activity, payload, 2), 100);
                }
                break;
            case 1:
				if (activity.handler != null) {
					activity.handler.removeCallbacksAndMessages(null);
                }
				if (activity.handler == null) {
					activity.handler = new Handler(Looper.getMainLooper());
                }
				if (activity.handler != null) {
					activity.handler.postDelayed(new app.background.DelayedTask(payload, activity), 100);
                }
                break;
            case 2:
				com.bumptech.glide.GlideMiscUtilsKt.putLongSetting(activity, "exit_time", System.currentTimeMillis());
				// A null or empty payload only clears the stored screen. A non-empty one clears it
				// and then writes it with commit(), which writes synchronously.
				if (payload != null && payload.length() != 0) {
					com.bumptech.glide.GlideMiscUtilsKt.removeSetting(activity, "exit_screen");
					activity.getSharedPreferences("settings_2", 4).edit().putString("exit_screen", payload).commit();
                }
				else {
					com.bumptech.glide.GlideMiscUtilsKt.removeSetting(activity, "exit_screen");
                }
                break;
            default:
                if (payload != null && payload.length() != 0) {
                    // The counter grows only for a non-empty section, and the new total is saved
                    // under exit_counter right after the section; for example, 2 becomes 3 and 3
                    // is stored.
                    activity.getViewModel().exitCounter += 1;
					com.bumptech.glide.GlideMiscUtilsKt.removeSetting(activity, "exit_section");
					activity.getSharedPreferences("settings_2", 4).edit().putString("exit_section", payload).commit();
					com.bumptech.glide.GlideMiscUtilsKt.putLongSetting(activity, "exit_counter",
                        activity.getViewModel().exitCounter);
                } else {
					com.bumptech.glide.GlideMiscUtilsKt.removeSetting(activity, "exit_section");
                }
                break;
        }
	}
}
