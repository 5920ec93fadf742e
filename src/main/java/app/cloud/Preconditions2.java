package app.cloud;

/**
 * Static checks used by the component code. mainThread is looked up once by its first user and
 * cached here.
 */
public final class Preconditions2 {
    public static volatile Thread mainThread;

    /** Lower-case hex of the bytes. */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    public static String toHexString(byte[] bytes) {
        return toHex(bytes);
    }

    /**
     * Reports the scan items that the cloud-scan service asked for (upload flag 1) to its upload
     * endpoint, one JSON object per item with its md5, package, size and path. Failures are
     * dropped: the verdicts stand without the upload.
     */
    public static void uploadResults(android.content.Context context, java.util.List items) {
        String hostUrl = context.getSharedPreferences("trustlook_cloudscan_sdk_shared_pref", 0)
                .getString("host_url", "https://sla-intl.trustlook.com/");
        for (Object o : items) {
            app.model.ScanItem item = (app.model.ScanItem) o;
            try {
                org.json.JSONObject body = new org.json.JSONObject();
                body.put("md5", item.signature);
                body.put("nm", item.packageName);
                body.put("sz", item.apkSize);
                body.put("path", item.apkPath);
                java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(hostUrl + "upload").openConnection();
                try {
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    try (java.io.OutputStream out = conn.getOutputStream()) {
                        out.write(body.toString().getBytes("UTF-8"));
                    }
                    conn.getResponseCode();
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    public static void checkState(boolean expression, String errorMessageTemplate, Object... args) {
        if (!expression) {
            throw new IllegalStateException(String.format(errorMessageTemplate, args));
        }
    }

    public static void checkArgument(boolean expression, String errorMessageTemplate, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(errorMessageTemplate, args));
        }
    }
}
