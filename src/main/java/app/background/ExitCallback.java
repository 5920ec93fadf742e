/*
 * Two-boolean callback that decides the outcome of an exit prompt and returns Unit for Kotlin
 * callers. If either flag is true, the activity leaves through handleBackToExit or
 * handleBackToDashboard, chosen by finishAfter. Only when both flags are false does it open the
 * stored section and log an "at_exit_event" analytics event.
 */
package app.background;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ParametersBuilder;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.utils.antivirustoolkit.ui.MainActivity;

import app.callbacks.Callback2;
import kotlin.Unit;
import app.scan.ScanType2;

public final class ExitCallback implements Callback2 {
	@Override
	public Object invoke(Object first, Object second) {
		boolean t = (Boolean) first;
		boolean f = (Boolean) second;
		final MainActivity activity = this.activity;

		// Example: first=true and second=false skips this branch and the next, reaches the final
		// else, sets backPressedOnce, and then exits or returns to the dashboard.
		if (f) {
			if (!f) activity.backPressedOnce = true;
			
			if (finishAfter)
			activity.handleBackToExit();
			else activity.handleBackToDashboard();
		} else if (!t) {
			activity.openSection(section, true);
				// The section is already open at this point. Analytics is created lazily on the
				// activity, and any logging failure is printed and swallowed without affecting
				// navigation.
				try {
					if (activity.firebaseAnalytics == null)
						activity.firebaseAnalytics = AnalyticsKt.getAnalytics(
							Firebase.INSTANCE);
					
					FirebaseAnalytics mFirebaseAnalytics = activity.firebaseAnalytics;
				
					if (mFirebaseAnalytics != null) {
						ParametersBuilder params = new ParametersBuilder();

						params.param("at_exit_param_type", "at_clicked");
						params.param("at_exit_param_section", section.toString());

						mFirebaseAnalytics.logEvent(
							"at_exit_event", params.getBundle());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		else {
			if (!f) activity.backPressedOnce = true;
				
				if (finishAfter)
				activity.handleBackToExit();
				else activity.handleBackToDashboard();
		}
		
		return Unit.INSTANCE;
	}


	 public final MainActivity activity;
	 public final boolean finishAfter;
	 public final ScanType2 section;

	 public ExitCallback(MainActivity activity, boolean finishAfter,
										 ScanType2 section) {
		this.activity = activity;
		this.finishAfter = finishAfter;
		this.section = section;
	}
}
