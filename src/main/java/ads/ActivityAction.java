/*
 * Deferred ad-load task: running it asks the stored manager to load an ad for the stored activity.
 */
package ads;

import android.app.Activity;

public final class ActivityAction implements Runnable {
  public final int kind;
  public final AdManager service;

  public final Activity activity;


  public ActivityAction(AdManager service, Activity activity, int kind) {
    this.kind = kind;
    this.service = service;
    this.activity = activity;
  }

  @Override
  public final void run() {
    // Kind 0 loads an interstitial; any other value, negatives included, loads a native ad.
    switch (kind) {
      case 0:
        service.loadInterstitial(activity);
        break;
      default:
        service.loadNativeAd(activity);
        break;
    }
  }
}
