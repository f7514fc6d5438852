package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

/**
 * The file side. HTTP on 127.0.0.1:8025 (and on port 80 when it can be had, because OSS SDK 2.9.5
 * drops the port from the URLs it presigns): the update-check file
 * /aquarium_cloud2/android_apk/{chinese|english}/app.json (from the state's "update"), and the
 * stored objects under data/&lt;bucket&gt;/&lt;key&gt;, read as /&lt;bucket&gt;/&lt;key&gt;, as /&lt;key&gt;
 * (the presigned form) or with Host &lt;bucket&gt;.…, signatures accepted unread; PUT stores one.
 * The upload socket on 127.0.0.1:32025: hand-written HTTP requests on one connection: login,
 * start_upload, chunked uploading, stop_upload, each checked (token, MD5 checksums, SHA-1 of the
 * blocks and of the file); the file is stored where the dirType's {@link Commands.UploadHook} says.
 */
public class Files {

    /** The address every side listens on: the environment variable STUB_HOST, else 127.0.0.1. */
    public static final String HOST = System.getenv().getOrDefault("STUB_HOST", "127.0.0.1");
    public static final int HTTP_PORT = 8025;
    public static final int UPLOAD_PORT = 32025;

    private final State state;
    private final Commands commands;
    private final Path data;

    public Files(State state, Commands commands, Path data) {
        this.state = state;
        this.commands = commands;
        this.data = data;
    }

    public void start() throws IOException {
        http(HTTP_PORT);
        try {
            http(80);
        } catch (IOException e) {
            System.out.println("http on port 80 not started (" + e.getMessage() + "): presigned OSS URLs will not load");
        }
        ServerSocket upload = new ServerSocket();
        upload.setReuseAddress(true);
        upload.bind(new InetSocketAddress(InetAddress.getByName(HOST), UPLOAD_PORT));
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket s = upload.accept();
                    new Thread(() -> uploadSession(s), "upload").start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, "upload-accept");
        t.setDaemon(true);
        t.start();
    }

    private void http(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        server.createContext("/", this::http);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    private void http(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            System.out.println("http " + method + " " + path);
            if (path.contains("..")) {
                send(ex, 400, "text/plain", "bad path".getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/aquarium_cloud2/android_apk/(chinese|english)/app\\.json") && method.equals("GET")) {
                String json;
                synchronized (state) {
                    json = state.root.getJSONObject("update").toString();
                }
                send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("PUT")) {
                // OSS keeps the Content-Type and any x-oss-meta- headers sent with a PUT and
                // returns them on later reads; this stub stores only the body, so a GET reports
                // whatever type the local file name suggests.
                Path file = object(ex, path);
                byte[] body = ex.getRequestBody().readAllBytes();
                java.nio.file.Files.createDirectories(file.getParent());
                java.nio.file.Files.write(file, body);
                ex.getResponseHeaders().add("ETag", "\"" + hex("MD5", body).toUpperCase() + "\"");
                ex.getResponseHeaders().add("x-oss-request-id", "stub-" + System.nanoTime());
                send(ex, 200, "text/plain", new byte[0]);
            } else if (method.equals("DELETE")) {
                java.nio.file.Files.deleteIfExists(object(ex, path));
                send(ex, 204, "text/plain", null);
            } else if (method.equals("GET") || method.equals("HEAD")) {
                Path file = object(ex, path);
                if (file == null || !java.nio.file.Files.isRegularFile(file)) {
                    // OSS answers a missing object with a 404 whose body is an XML error document
                    // (code NoSuchKey); this stub sends a plain-text body, so a client that parses
                    // the error body gets no error code.
                    send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = java.nio.file.Files.probeContentType(file);
                    send(ex, 200, type == null ? "application/octet-stream" : type, java.nio.file.Files.readAllBytes(file));
                }
            } else {
                send(ex, 405, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    /** The file of the object a request names (null if none fits a GET). */
    private Path object(HttpExchange ex, String path) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        String key = path.startsWith("/") ? path.substring(1) : path;
        if (host != null && !host.startsWith(HOST) && host.contains(".")) {
            return data.resolve(host.substring(0, host.indexOf('.'))).resolve(key);
        }
        int slash = key.indexOf('/');
        if (slash > 0) {
            Path pathStyle = data.resolve(key.substring(0, slash)).resolve(key.substring(slash + 1));
            if (ex.getRequestMethod().equals("PUT") || java.nio.file.Files.isRegularFile(pathStyle)) {
                return pathStyle;
            }
        }
        if (java.nio.file.Files.isDirectory(data)) {
            try (java.util.stream.Stream<Path> buckets = java.nio.file.Files.list(data)) {
                for (Path bucket : (Iterable<Path>) buckets::iterator) {
                    if (java.nio.file.Files.isRegularFile(bucket.resolve(key))) {
                        return bucket.resolve(key);
                    }
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        if (body == null || ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
        }
    }

    static String hex(String algorithm, byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's checksum: MD5 of (each char of the text, as UTF-8 read as Latin-1, times 17) + the key's chars. */
    static String checkSum(String text, String privKey) {
        String latin = new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        byte[] all = new byte[latin.length() + privKey.length()];
        for (int i = 0; i < latin.length(); i++) {
            all[i] = (byte) ((latin.charAt(i) * 17) % 256);
        }
        for (int i = 0; i < privKey.length(); i++) {
            all[latin.length() + i] = (byte) privKey.charAt(i);
        }
        return hex("MD5", all);
    }

    /** One upload connection: requests until the client closes it. */
    private void uploadSession(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            Upload upload = new Upload();
            String requestLine = line(in);
            while (requestLine != null) {
                if (requestLine.trim().isEmpty()) {
                    requestLine = line(in);
                    continue;
                }
                String[] parts = requestLine.trim().split("\\s+");
                String path = parts.length > 1 ? parts[1] : "";
                Map<String, String> headers = new HashMap<String, String>();
                for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                    int colon = h.indexOf(':');
                    if (colon > 0) {
                        headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
                    }
                }
                requestLine = null;
                if (headers.getOrDefault("transfer-encoding", "").contains("chunked")) {
                    requestLine = upload.chunks(in);
                    if (requestLine == null) {
                        requestLine = line(in);
                    }
                    continue;
                }
                int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
                byte[] body = in.readNBytes(length);
                JSONObject req = length == 0 ? new JSONObject() : new JSONObject(new String(body, StandardCharsets.UTF_8));
                System.out.println("upload " + path + " " + Commands.shorten(req.toString()));
                JSONObject res = upload.handle(path, headers.getOrDefault("x-auth-token", ""), req);
                byte[] json = res.toString().getBytes(StandardCharsets.UTF_8);
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nConnection: keep-alive\r\nContent-Length: "
                        + json.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(json);
                out.flush();
                System.out.println("upload reply " + res);
                requestLine = line(in);
            }
        } catch (Exception e) {
            System.out.println("upload connection: " + e);
        }
    }

    /** A line ending in LF (CR dropped), or null at the end of the stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                b.write(c);
            }
        }
        return c == -1 && b.size() == 0 ? null : new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The state of one upload connection. */
    private class Upload {
        String user;
        String token;
        String fileHash;
        long fileSize = -1;
        int blockError;
        ByteArrayOutputStream file = new ByteArrayOutputStream();

        /** Reads "<hex size> <sha1>" blocks up to "0"; returns a request line met instead (a cancel). */
        String chunks(InputStream in) throws IOException {
            for (String l = line(in); l != null; l = line(in)) {
                if (l.startsWith("PUT")) {
                    file.reset();
                    return l;
                }
                String[] parts = l.trim().split("\\s+");
                int size = Integer.parseInt(parts[0], 16);
                if (size == 0) {
                    System.out.println("upload block end, " + file.size() + " bytes");
                    return null;
                }
                byte[] block = in.readNBytes(size);
                if (parts.length < 2 || !parts[1].equalsIgnoreCase(hex("SHA-1", block))) {
                    blockError = -4131;
                }
                file.write(block);
            }
            return null;
        }

        JSONObject handle(String path, String headerToken, JSONObject req) throws Exception {
            JSONObject res = new JSONObject().put("res", 0);
            synchronized (state) {
                String privKey = state.root.getJSONObject("upload").getString("privKey");
                String jid = req.optString("jid");
                if (path.endsWith("/login")) {
                    JSONObject u = state.user(jid);
                    if (u == null || headerToken.isEmpty() || !headerToken.equals(u.optString("uploadToken"))) {
                        return res.put("res", -4127);
                    }
                    user = jid;
                    token = headerToken;
                    if (!req.optString("checkSum").equalsIgnoreCase(checkSum(jid + token, privKey))) {
                        res.put("res", -4147);
                    }
                    return res;
                }
                if (user == null || !user.equals(jid) || !token.equals(headerToken)) {
                    return path.endsWith("/stop_upload") ? res.put("type", 7).put("res", -4127) : res.put("res", -4127);
                }
                if (path.endsWith("/start_upload")) {
                    if (!req.optString("checkSum").equalsIgnoreCase(checkSum(jid + token + req.getString("fileHash")
                            + req.getLong("fileSize"), privKey))) {
                        return res.put("res", -4147);
                    }
                    fileHash = req.getString("fileHash");
                    fileSize = req.getLong("fileSize");
                    file.reset();
                    blockError = 0;
                    return res;
                }
                if (path.endsWith("/stop_upload")) {
                    res.put("type", 7);
                    if (fileHash == null) {
                        return res.put("res", -4132);
                    }
                    JSONObject des = req.optJSONObject("videoDes") == null ? new JSONObject() : req.getJSONObject("videoDes");
                    String sum = req.opt("dirType") + req.optString("contentType", "null") + jid + token
                            + des.optString("title", "null") + des.optString("description", "null")
                            + des.optString("uploadLocation", "null") + (des.has("tag") ? des.getString("tag") : "");
                    byte[] bytes = file.toByteArray();
                    String sha1 = hex("SHA-1", bytes);
                    if (blockError != 0) {
                        res.put("res", blockError);
                    } else if (bytes.length != fileSize || !sha1.equalsIgnoreCase(fileHash)) {
                        res.put("res", -4129);
                    } else if (!req.optString("checkSum").equalsIgnoreCase(checkSum(sum, privKey))
                            && !req.optString("checkSum").equalsIgnoreCase(checkSum(sum.trim(), privKey))) {
                        res.put("res", -4147);
                    } else {
                        Commands.UploadHook hook = commands.uploads.get(req.optInt("dirType"));
                        String object = hook != null ? hook.stored(state, user, req, sha1)
                                : state.root.getJSONObject("oss").getString("bucket") + ":upload/" + user + "/" + sha1;
                        Path target = data.resolve(object.substring(0, object.indexOf(':'))).resolve(object.substring(object.indexOf(':') + 1));
                        java.nio.file.Files.createDirectories(target.getParent());
                        java.nio.file.Files.write(target, bytes);
                        res.put("object", object);
                    }
                    fileHash = null;
                    file.reset();
                    return res;
                }
                return res.put("res", -4099);
            }
        }
    }
}
