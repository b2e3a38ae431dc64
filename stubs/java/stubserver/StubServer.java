/*
 * Stand-in for the app's HTTP backend, which can't be had here; for running and testing the
 * app on this machine. A small server on the JDK's com.sun.net.httpserver that answers every method of
 * net/APIService from in-memory state (Api), keeps uploaded files in a temporary folder and serves
 * them back (with byte ranges, for video) at absolute URLs on its own address.
 *
 * Run on its own (from the project's root; the address is the app's setting base_url in
 * src/main/res/values/strings.xml, or the first argument):
 *     mvn -B -q compile exec:java -Dexec.mainClass=stubserver.StubServer
 * In tests: StubServer.start(url) ... stop(), one server a test.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Keys whose values are stored as file names and sent as absolute URLs. */
    private static final Set<String> URL_KEYS = new HashSet<>(Arrays.asList(
            "imgPath", "cardImgpath", "titlePath", "videoPath", "path", "titleImg", "reply_img_path"));

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String prefix;
    private final String address;
    private final File dir;
    private final AtomicInteger fileSeq = new AtomicInteger();
    private final Api api;

    private StubServer(URI uri) throws IOException {
        String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        prefix = path.endsWith("/") ? path : path + "/";
        int port = uri.getPort() < 0 ? 80 : uri.getPort();
        address = uri.getHost() + ":" + port;
        dir = Files.createTempDirectory("stubserver-files").toFile();
        try (InputStreamReader in = new InputStreamReader(
                StubServer.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)) {
            api = new Api(this, JsonParser.parseReader(in).getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(uri.getHost(), port), 50);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts a server listening on the host and port of baseUrl (e.g. http://127.0.0.1:8090/). */
    public static StubServer start(String baseUrl) {
        try {
            StubServer s = new StubServer(URI.create(baseUrl));
            s.http.start();
            System.out.println("[stubserver] listening on http://" + s.address + s.prefix + " (files in " + s.dir + ")");
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        clearFiles();
        dir.delete();
    }

    /** The last SMS code "sent" to this phone (the one the log shows), or null. */
    public synchronized String lastSmsCode(String phone) {
        Api.Sms sms = api.sms.get(phone);
        return sms == null ? null : sms.code;
    }

    public static void main(String[] args) throws Exception {
        String base = args.length > 0 ? args[0] : null;
        if (base == null) {
            String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<string name=\"base_url\">([^<]+)</string>").matcher(xml);
            if (!m.find()) {
                throw new IllegalStateException("no base_url in src/main/res/values/strings.xml");
            }
            base = m.group(1).trim();
        }
        StubServer server = start(base);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    /** Writes an upload into the files folder and returns its stored name (the extension tells its type). */
    String store(Request.Upload upload, boolean video) {
        String name = fileSeq.incrementAndGet() + "." + (video ? "mp4" : imageExt(upload));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(upload.data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return name;
    }

    /** A video by its name, or by an ISO media "ftyp" box whose brand is not an image one (HEIF/AVIF). */
    static boolean isVideo(Request.Upload u) {
        String n = u.filename.toLowerCase();
        if (n.matches(".*\\.(mp4|m4v|mov|3gp|mkv|webm)$")) {
            return true;
        }
        byte[] d = u.data;
        if (d.length < 12 || d[4] != 'f' || d[5] != 't' || d[6] != 'y' || d[7] != 'p') {
            return false;
        }
        return !new String(d, 8, 4, StandardCharsets.ISO_8859_1).matches("hei.|mif.|avi.|msf.");
    }

    /** The image type by its first bytes, else by its name; JPEG when neither tells. */
    private static String imageExt(Request.Upload u) {
        byte[] d = u.data;
        String head = new String(d, 0, Math.min(d.length, 12), StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u0089PNG")) {
            return "png";
        }
        if (head.startsWith("GIF8")) {
            return "gif";
        }
        if (head.startsWith("RIFF") && head.endsWith("WEBP")) {
            return "webp";
        }
        Matcher m = Pattern.compile("\\.(png|gif|webp|bmp)$").matcher(u.filename.toLowerCase());
        return head.startsWith("\u00ff\u00d8") || !m.find() ? "jpg" : m.group(1);
    }

    private void clearFiles() {
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            f.delete();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.startsWith(prefix) ? path.substring(prefix.length()) : "";
            if (name.startsWith("files/")) {
                file(ex, name.substring(6));
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? address : host) + prefix;
            Request req = new Request(ex);
            Object out;
            synchronized (this) {
                out = api.handle(name, req, base);
            }
            if (out == null) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                JsonElement json = GSON.toJsonTree(out);
                absoluteUrls(json, base + "files/");
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void absoluteUrls(JsonElement e, String files) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                absoluteUrls(item, files);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> kv : o.entrySet()) {
                JsonElement v = kv.getValue();
                if (URL_KEYS.contains(kv.getKey()) && v.isJsonPrimitive()) {
                    String s = v.getAsString();
                    if (!s.isEmpty() && !s.startsWith("http")) {
                        kv.setValue(GSON.toJsonTree(files + s));
                    }
                } else {
                    absoluteUrls(v, files);
                }
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Serves a stored file, honouring a single "Range: bytes=a-b" (also "a-" and "-n"). */
    private void file(HttpExchange ex, String name) throws IOException {
        File f = new File(dir, name);
        if (!name.matches("[0-9]+\\.[a-z0-9]+") || !f.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        long len = f.length();
        long from = 0;
        long to = len - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range);
        if (m != null && m.find() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, len - Long.parseLong(m.group(2)));
            } else {
                from = Long.parseLong(m.group(1));
                to = m.group(2).isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(m.group(2)));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        String ext = name.substring(name.lastIndexOf('.') + 1);
        ex.getResponseHeaders().set("Content-Type", ext.equals("mp4") ? "video/mp4"
                : "image/" + (ext.equals("jpg") ? "jpeg" : ext));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(code, head || len == 0 ? -1 : to - from + 1);
        if (head || len == 0) {
            return;
        }
        try (RandomAccessFile in = new RandomAccessFile(f, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(from);
            byte[] buf = new byte[64 * 1024];
            for (long left = to - from + 1; left > 0; ) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, left));
                if (n < 0) {
                    break;
                }
                out.write(buf, 0, n);
                left -= n;
            }
        } catch (IOException e) {
            // the player closed the connection mid-stream (seeking, looping); nothing to do
        }
    }
}
