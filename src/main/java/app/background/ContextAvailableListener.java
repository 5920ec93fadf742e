/*
 * Runs when the activity first gets a context and, guarded by the activity's injected flag,
 * requests its generated component a single time; later context callbacks find the flag set and do
 * nothing.
 */
package app.background;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.utils.antivirustoolkit.ui.MainActivity;

public final class ContextAvailableListener implements OnContextAvailableListener {
  public final MainActivity activity;

  public ContextAvailableListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
	InjectedActivity injectedActivity = activity;
	if (!injectedActivity.injected) {
	  injectedActivity.injected = true;
	  ((ComponentContract) injectedActivity.generatedComponent()).getClass();
    }
  }
}
