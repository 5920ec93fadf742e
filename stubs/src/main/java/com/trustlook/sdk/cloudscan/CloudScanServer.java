// Stand-in for the Trustlook cloud-scan service (verify and v5/virus/scan), which cannot be reached
// here. It runs on this machine; the app is pointed at it through the scan SDK's "host_url" setting.
// Verdicts come from the known-bad lists below (APK md5, signing-certificate SHA-1, package name);
// anything not listed is answered as benign.
package com.trustlook.sdk.cloudscan;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class CloudScanServer {

    /** One verdict: score 0-10 (8-10 malware, 6-7 PUA), name, and summary/category in zh and en. */
    public static final class Verdict {
        public final int score;
        public final String virusName;
        public final String[] summary;
        public final String[] category;

        public Verdict(int score, String virusName, String[] summary, String[] category) {
            this.score = score;
            this.virusName = virusName;
            this.summary = summary;
            this.category = category;
        }
    }

    /** Known-bad APK md5s (lower case). */
    public final Map<String, Verdict> byMd5 = new HashMap<>();
    /** Known-bad signing certificates (SHA-1, lower case). */
    public final Map<String, Verdict> byCertSha1 = new HashMap<>();
    /** Known-bad package names. */
    public final Map<String, Verdict> byPackage = new HashMap<>();

    /** Status that verify answers with; 403 tells the client that its key is refused. */
    public volatile int verifyStatus = 200;

    private HttpServer server;

    public CloudScanServer() {
        // The EICAR anti-virus test file (68 bytes).
        byMd5.put("44d88612fea8a8f36de82e1278abb02f", new Verdict(8, "EICAR-Test-File (not a virus)",
                new String[]{"EICAR 测试文件", "EICAR anti-virus test file"},
                new String[]{"测试文件", "Test File"}));
        // The Android platform test key, which no published app should be signed with.
        byCertSha1.put("61ed377e85d386a8dfee6b864bd85b0bfaa5af81", new Verdict(6, "Android.PUA.TestKey",
                new String[]{"使用公开测试密钥签名", "Signed with the public platform test key"},
                new String[]{"潜在风险", "Potential Risk"}));
    }

    /** Starts on the loopback address and a free port; returns the host URL for "host_url". */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "{}");
            } else if (path.equals("/verify")) {
                JSONObject body = new JSONObject(read(exchange.getRequestBody()));
                if (verifyStatus == 200 && body.has("host_pkg_name")) {
                    exchange.getResponseHeaders().add("Cache-Control", "max-age=86400");
                    send(exchange, 200, "{\"success\":true}");
                } else {
                    send(exchange, verifyStatus == 200 ? 406 : verifyStatus, "{\"success\":false}");
                }
            } else if (path.matches("/v\\d+/virus/scan")) {
                send(exchange, 200, scan(new JSONObject(read(exchange.getRequestBody()))).toString());
            } else if (path.equals("/upload")) {
                read(exchange.getRequestBody());
                send(exchange, 200, "{\"success\":true}");
            } else {
                send(exchange, 404, "{}");
            }
        } catch (Exception e) {
            send(exchange, 406, "{\"success\":false}");
        }
    }

    /** One result per requested APK, from its md5, then its certificate, then its package name. */
    JSONObject scan(JSONObject request) throws Exception {
        JSONArray pks = request.getJSONArray("pks");
        JSONArray results = new JSONArray();
        for (int i = 0; i < pks.length(); i++) {
            JSONObject pk = pks.getJSONObject(i);
            String md5 = pk.getString("md5");
            Verdict verdict = byMd5.get(md5.toLowerCase(Locale.ROOT));
            if (verdict == null) verdict = byCertSha1.get(pk.optString("cs1").toLowerCase(Locale.ROOT));
            if (verdict == null) verdict = byPackage.get(pk.optString("nm"));
            JSONObject result = new JSONObject();
            result.put("md5", md5);
            result.put("nm", pk.optString("nm"));
            if (verdict != null) {
                result.put("score", verdict.score);
                result.put("virus_name", verdict.virusName);
                result.put("summary", new JSONArray().put(verdict.summary[0]).put(verdict.summary[1]));
                result.put("category", new JSONArray().put(verdict.category[0]).put(verdict.category[1]));
            } else {
                result.put("score", 1);
                result.put("virus_name", "");
                result.put("summary", new JSONArray().put("").put(""));
                result.put("category", new JSONArray().put("安全").put("Benign"));
            }
            result.put("upload", 0);
            result.put("deep_scan", 0);
            results.put(result);
        }
        return new JSONObject().put("success", true).put("results", results);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
