// Stand-in for the app's web service (stubs/server, run by the tests): the HTTP server, routes and replies.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

// The stand-in web service: form posts to api/... answered as JSON from the in-memory Store.
public class StandInServer {
    public interface Handler { Object handle(Map<String, String> form); }

    static final String PORT = System.getProperty("stub.port", "18080");
    static final String BASE = "http://127.0.0.1:" + PORT + "/";
    static final Map<String, Handler> ROUTES = new HashMap<>();
    static final Gson GSON = new Gson();
    static HttpServer server;

    /** key: "api/Slider", or "api/SubmitAllForm#formType" / "api/ListAll#listType" */
    static void on(String key, Handler h) { ROUTES.put(key.toLowerCase(), h); }

    public static synchronized void start() {
        // a server bound by another class loader of this JVM shares its reset through the system properties
        if (server != null || System.getProperties().get("stub.reset") != null) return;
        Store.load();
        Catalogue.init();
        Site.init();
        Cart.init();
        Orders.init();
        Wallet.init();
        Accounts.init();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(PORT)), 0);
        } catch (BindException e) {
            return;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        server.createContext("/", StandInServer::serve);
        server.start();
        System.getProperties().put("stub.reset", (Runnable) () -> { synchronized (StandInServer.class) { Store.load(); } });
    }

    public static synchronized void reset() {
        Object r = System.getProperties().get("stub.reset");
        if (r != null) ((Runnable) r).run(); else Store.load();
    }

    static String url(String rel) { return BASE + rel; }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().replaceFirst("^/+", "");
        int code = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("static/")) {
                body = png(path.substring(7).replaceFirst("\\.png$", "").hashCode());
                type = "image/png";
            } else if (path.startsWith("page/")) {
                String html = page(path.substring(5));
                if (html == null) code = 404;
                body = (html == null ? "<html><body>Not found</body></html>" : html).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                Map<String, String> form = new HashMap<>();
                parse(x.getRequestURI().getRawQuery(), form);
                parse(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
                String key = path.toLowerCase();
                if (key.equals("api/submitallform")) key += "#" + form.get("formType");
                if (key.equals("api/listall")) key += "#" + form.get("listType");
                Handler h = ROUTES.get(key.toLowerCase());
                Object reply;
                if (h == null) {
                    code = 404;
                    reply = m("status", "false", "msg", "Unknown request " + key);
                } else synchronized (StandInServer.class) {
                    reply = h.handle(form);
                }
                body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            body = GSON.toJson(m("status", "false", "msg", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length);
        try (OutputStream o = x.getResponseBody()) { o.write(body); }
    }

    static void parse(String s, Map<String, String> form) {
        if (s == null || s.isEmpty()) return;
        for (String p : s.split("&")) {
            int i = p.indexOf('=');
            if (p.isEmpty()) continue;
            form.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static String page(String id) {
        Store.Page p = null;
        synchronized (StandInServer.class) {
            for (Store.Page q : Store.s.pages) if (String.valueOf(q.id).equals(id)) p = q;
        }
        return p == null ? null : "<html><head><title>" + p.title + "</title></head><body><h1>" + p.title + "</h1><p>" + p.body + "</p></body></html>";
    }

    /** A 16x16 PNG of one colour taken from the name's hash. */
    static byte[] png(int hash) throws IOException {
        int n = 16;
        byte[] raw = new byte[n * (1 + 3 * n)];
        for (int i = 0; i < raw.length; i++) {
            int c = i % (1 + 3 * n);
            raw[i] = c == 0 ? 0 : (byte) (40 + ((hash >>> (8 * ((c - 1) % 3))) & 0xff) * 175 / 255);
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw); }
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(o);
        d.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(n).putInt(n).put((byte) 8).put((byte) 2).array());
        chunk(d, "IDAT", z.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return o.toByteArray();
    }

    static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
