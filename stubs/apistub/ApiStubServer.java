/*
 * Stand-in for the app's API server (not available): an HTTP server on 127.0.0.1 that takes the
 * path under its root as an opaque interface key and answers with the reply file stored for that
 * key in the reply folder named at start (file name: fileNameForKey(key)), with the response headers
 * of the file beside it named fileNameForKey(key) + ".headers" if there is one ("Name: value" lines,
 * such as the Authorization header of a login). A key without a reply file gets the error envelope
 * {"c":404,...}. Every request is recorded (method, path, key, params,
 * body, headers) for tests. It holds no rules and no replies of its own.
 * Run: java stubs/apistub/ApiStubServer.java <reply-folder> [port]; it prints the root to put in
 * DataCache "root".
 */
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiStubServer {

    /** One request as received. */
    public static class Recorded {
        public String method;
        public String path;
        public String key;
        public String query;
        public String contentType;
        public String body;
        /** Query and form fields; multipart bodies are kept only in body. */
        public Map<String, String> params = new LinkedHashMap<>();
        public Map<String, String> headers = new LinkedHashMap<>();

        @Override
        public String toString() {
            return method + " " + key + " " + params;
        }
    }

    public final File replyDir;
    public final List<Recorded> requests = new CopyOnWriteArrayList<>();
    public HttpServer server;

    public ApiStubServer(File replyDir) {
        this.replyDir = replyDir;
    }

    /** Reversible, filesystem-safe name of the reply file for a key. */
    public static String fileNameForKey(String key) {
        return encode(key) + ".json";
    }

    public static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public ApiStubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The API root for DataCache "root". */
    public String getRoot() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public List<Recorded> getRequests() {
        return new ArrayList<>(requests);
    }

    /** Recorded requests for one key, oldest first. */
    public List<Recorded> getRequests(String key) {
        List<Recorded> list = new ArrayList<>();
        for (Recorded r : requests) {
            if (r.key.equals(key)) {
                list.add(r);
            }
        }
        return list;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public void handle(HttpExchange exchange) throws IOException {
        Recorded r = new Recorded();
        r.method = exchange.getRequestMethod();
        r.path = exchange.getRequestURI().getRawPath();
        r.key = decode(r.path.substring(1));
        r.query = exchange.getRequestURI().getRawQuery();
        r.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        for (String name : exchange.getRequestHeaders().keySet()) {
            r.headers.put(name, exchange.getRequestHeaders().getFirst(name));
        }
        r.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        parseFields(r.query, r.params);
        if (r.contentType != null && r.contentType.startsWith("application/x-www-form-urlencoded")) {
            parseFields(r.body, r.params);
        }
        requests.add(r);

        File reply = new File(replyDir, fileNameForKey(r.key));
        int status = 200;
        byte[] out;
        if (reply.isFile()) {
            out = Files.readAllBytes(reply.toPath());
        } else {
            status = 404;
            out = "{\"c\":404,\"bc\":0,\"m\":\"no reply stored for this key\",\"d\":null}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        File headers = new File(replyDir, fileNameForKey(r.key) + ".headers");
        if (headers.isFile()) {
            for (String line : Files.readAllLines(headers.toPath(), StandardCharsets.UTF_8)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    exchange.getResponseHeaders().add(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        }
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    public static void parseFields(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                into.put(decode(pair), "");
            } else {
                into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        ApiStubServer stub = new ApiStubServer(new File(args.length > 0 ? args[0] : "."))
                .start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(stub.getRoot());
        for (;;) {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
