/*
 * Sends one cloud-scan request and maps its answer back onto the packages that were sent. Method a
 * posts the JSON body with the API key and the constructor's timeouts, reads the whole reply, then
 * pairs each result with a requested PkgInfo through its md5. Unmatched results are dropped, and
 * any matched items are batch-inserted into the scan database before being returned. Method b is a
 * separate connectivity check that callers can make before a request.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.appinfo.AppInfoHelper;
import app.scanner.ScanDatabases;
import app.model.PkgInfo;
import app.model.ScanItem;
import app.scanner.HttpRequestException;
import app.util.ContextUtils;

/**
 * The cloud-scan HTTP client: posts the scan body and turns the answer into ScanItems, one per
 * requested APK, which are also written to the local verdict table for the next scan.
 * <p>
 * Answer: {"success":true,"results":[{"md5":..,"score":0-10,"virus_name":..,"summary":[zh,en],
 * "category":[zh,en],"upload":0|1,"deep_scan":0|1}, ...]}. Any status but 200 throws
 * HttpRequestException with that status.
 */
public final class g1_2 {
    /**
     * Timeouts are in milliseconds, as HttpURLConnection takes them.
     */
    public final Context context;
    public final int connectTimeout;
    public final int readTimeout;

    public g1_2(Context context, int connectTimeout, int readTimeout) {
        this.context = context;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    /** Whether a network connection is up. */
    public static boolean b(Context context) {
        // A missing ConnectivityManager is treated the same as having no network.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public ArrayList a(String url, String body, ArrayList pkgs) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty("X-TL-APIKEY", ContextUtils.getApiKey(context));
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        // The stream is closed before the status is read, so the body is fully written first.
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        int status = conn.getResponseCode();
        // The connection is released before throwing, so a failing status leaks no socket.
        if (status != 200) {
            conn.disconnect();
            throw new HttpRequestException(status);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) bytes.write(buffer, 0, read);
        }
        conn.disconnect();

        ArrayList items = new ArrayList();
        JSONObject answer = new JSONObject(bytes.toString("UTF-8"));
        // A false or missing success flag yields an empty list and writes nothing to the database.
        if (!answer.optBoolean("success")) return items;
        JSONArray results = answer.getJSONArray("results");
        for (int i = 0; i < results.length(); i++) {
            JSONObject result = results.getJSONObject(i);
            String md5 = result.getString("md5");
            PkgInfo pkg = null;
            // The first package whose md5 matches, ignoring case, wins; a package with a null md5
            // never matches.
            for (Object o : pkgs) {
                if (md5.equalsIgnoreCase(((PkgInfo) o).md5)) {
                    pkg = (PkgInfo) o;
                    break;
                }
            }
            // A result for an md5 that was not requested is skipped, so there can be fewer items
            // than results.
            if (pkg == null) continue;
            ScanItem item = new ScanItem(pkg.pkgName, md5);
            // Existing ScanItem fields carry the verdict: rank holds the score, appName the virus
            // name, versionCode the upload flag and targetSdk the deep_scan flag.
            item.rank = result.getInt("score");
            item.appName = result.optString("virus_name", "");
            item.versionName = pkg.appName;
            item.apkPath = pkg.pkgPath;
            item.apkSize = pkg.pkgSize;
            item.versionCode = result.optInt("upload");
            item.targetSdk = result.optInt("deep_scan");
            item.activities = pair(result.optJSONArray("summary"));
            item.services = pair(result.optJSONArray("category"));
            items.add(item);
        }
        // An empty batch skips the database write.
        if (!items.isEmpty()) {
            ((AppInfoHelper) ScanDatabases.getScanDatabase(context).payload).batchInsertScanResults(items);
        }
        return items;
    }

    /**
     * Missing entries become empty strings; for example, ["x"] gives {"x", ""}.
     */
    private static String[] pair(JSONArray array) {
        if (array == null) return new String[]{"", ""};
        return new String[]{array.optString(0, ""), array.optString(1, "")};
    }
}
