// Stand-in for the ad session of the Open Measurement SDK (bundled in Google Mobile Ads, not served
// by Maven Central), written from its caller, app/common/util/SystemUtils.kt, which checks that a
// session has started and has not finished. No session is started here.
package app.ads;

public class ViewTarget {
    public boolean isStarted() {
        return false;
    }

    public boolean isFinished() {
        return false;
    }
}
