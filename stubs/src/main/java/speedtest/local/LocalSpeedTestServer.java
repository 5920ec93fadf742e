// Stand-in for the speedtest.net servers (the server list, the client config and a test server),
// which are not reachable here. A plain HTTP server on this machine (127.0.0.1) that answers in the
// formats the app reads: the XML lists that app/state2/ServersLoader parses, the JSON ServersResponse
// of the premium config, a download that streams bytes and an upload that takes any body. Speeds
// measured against it are real measurements of this machine's loopback.
package speedtest.local;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalSpeedTestServer {
    private static final Pattern RANDOM_IMAGE = Pattern.compile("/speedtest/random(\\d+)x(\\d+)\\.jpg");

    private final HttpServer server;
    private final byte[] chunk = new byte[64 * 1024];

    /** Bytes sent by the download and taken by the upload, for checks. */
    public volatile long bytesSent;
    public volatile long bytesReceived;

    private LocalSpeedTestServer(HttpServer server) {
        this.server = server;
        new Random(1).nextBytes(chunk);
        server.createContext("/", this::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
    }

    /**
     * Starts a server on 127.0.0.1 on a free port. A port that begins with 80 (other than 8080) is
     * skipped, because the server-list parser rewrites ":80" to ":8080".
     */
    public static LocalSpeedTestServer start() throws IOException {
        while (true) {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            String port = String.valueOf(s.getAddress().getPort());
            if (port.startsWith("80")) {
                s.stop(0);
                continue;
            }
            LocalSpeedTestServer local = new LocalSpeedTestServer(s);
            s.start();
            return local;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give ServersLoader.baseUrl, ending with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The test server's upload URL as the server list gives it. */
    public String uploadUrl() {
        return baseUrl() + "speedtest/upload.php";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Matcher image = RANDOM_IMAGE.matcher(path);
            if (path.equals("/speedtest-servers-static.php")) {
                send(exchange, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings><servers>"
                        + "<server url=\"" + uploadUrl() + "\" lat=\"0\" lon=\"0\" name=\"local\" country=\"local\""
                        + " sponsor=\"local\" id=\"1\" host=\"127.0.0.1:" + port() + "\"/>"
                        + "</servers></settings>");
            } else if (path.equals("/speedtest-config.php")) {
                send(exchange, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings>"
                        + "<client ip=\"127.0.0.1\" lat=\"0\" lon=\"0\" isp=\"Local\"/></settings>");
            } else if (path.equals("/api/android/config.php")) {
                send(exchange, "application/json", "{\"provider\":{\"name\":\"Local\",\"isp\":\"Local\",\"lat\":\"0\",\"lon\":\"0\"},"
                        + "\"servers\":[{\"url\":\"" + uploadUrl() + "\",\"lat\":\"0\",\"lon\":\"0\",\"name\":\"local\",\"sponsor\":\"local\"}]}");
            } else if (image.matches() && exchange.getRequestMethod().equals("GET")) {
                // A side of N pixels gives N*N*2 bytes: 4000x4000 streams 32,000,000 bytes.
                long side = Long.parseLong(image.group(1));
                long length = side * side * 2;
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                exchange.sendResponseHeaders(200, length);
                try (OutputStream out = exchange.getResponseBody()) {
                    long left = length;
                    while (left > 0) {
                        int n = (int) Math.min(chunk.length, left);
                        out.write(chunk, 0, n);
                        left -= n;
                        bytesSent += n;
                    }
                }
            } else if (path.equals("/speedtest/upload.php")) {
                byte[] buffer = new byte[64 * 1024];
                try (InputStream in = exchange.getRequestBody()) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        bytesReceived += n;
                    }
                }
                send(exchange, "text/plain", "size=" + bytesReceived);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (IOException e) {
            // The client closed the connection (the test ended); nothing more to send.
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
