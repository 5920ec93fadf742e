package app.util;

import android.content.Context;

/**
 * Small helpers of the cloud-scan client: empty-string test, the EICAR test pattern, the API key
 * and the device id it sends.
 */
public final class ContextUtils {

    /** The device id sent as "di"; null until one is set, and then "di" is left out. */
    public static String deviceId;

    private ContextUtils() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** The standard EICAR anti-virus test string, which a scanned file is searched for. */
    public static String getEicarPattern() {
        return "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";
    }

    /** The API key for the cloud-scan service, kept in the scan SDK's preferences next to its host. */
    public static String getApiKey(Context context) {
        return context.getSharedPreferences("trustlook_cloudscan_sdk_shared_pref", 0).getString("api_key", "");
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
