// Backend replacement (a stand-in for the institution's server, which can't be had): HTTP front and start command.
package trainserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;

/**
 * POST /TrainVans.html (form field APP_REQUEST_JSON), GET /front_borrowList.html?page=N, GET /upload/... pictures.
 * The seed is read from the system property trainserver.seed, else stubs/server/seed.json, else /seed.json on the class path.
 */
public class TrainServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private Store store;
    private Api api;
    /** While set, every request is answered 503, as by a server that is down (for the app's error paths). */
    public volatile boolean failing;

    private TrainServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/TrainVans.html", this::tx);
        http.createContext("/front_borrowList.html", this::articles);
        http.createContext("/upload/", this::picture);
        http.start();
    }

    public static TrainServer start(int port) {
        try {
            return new TrainServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The store as it is now (a new one after reset()). */
    public synchronized Store store() { return store; }

    /** Reloads the seed, dropping every change. */
    public synchronized void reset() {
        failing = false;
        String path = System.getProperty("trainserver.seed", "stubs/server/seed.json");
        try (Reader in = Files.exists(Paths.get(path)) ? Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)
                : new InputStreamReader(Objects.requireNonNull(TrainServer.class.getResourceAsStream("/seed.json"), "seed.json not found"), StandardCharsets.UTF_8)) {
            store = Store.load(in);
            api = new Api(store);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        TrainServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18082);
        System.out.println("trainserver at http://127.0.0.1:" + s.port() + "/");
    }

    private void tx(HttpExchange ex) throws IOException {
        if (failing) {
            ex.sendResponseHeaders(503, -1);
            ex.close();
            return;
        }
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), json = "";
        for (String kv : body.split("&"))
            if (kv.startsWith("APP_REQUEST_JSON=")) json = URLDecoder.decode(kv.substring(17), "UTF-8");
        Map<String, Object> out;
        try {
            JsonObject req = new JsonParser().parse(json).getAsJsonObject();
            synchronized (this) {
                out = api.handle(req);
            }
        } catch (RuntimeException e) {
            out = Api.json("RET_CODE", Api.NO, "RET_DESC", "请求格式错误");
        }
        send(ex, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private void articles(HttpExchange ex) throws IOException {
        String q = Optional.ofNullable(ex.getRequestURI().getQuery()).orElse(""), page = "";
        for (String kv : q.split("&")) if (kv.startsWith("page=")) page = kv.substring(5);
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        List<Map<String, Object>> l = new ArrayList<>();
        synchronized (this) {
            for (Store.Rec a : store.table("article")) l.add(Api.json("smallIcon", base + a.value("smallIcon"), "title", a.value("title")));
        }
        JsonObject p = new JsonObject();
        p.addProperty("page", page);
        l = Api.page(l, new Api.Req(p));
        send(ex, "application/json;charset=UTF-8", GSON.toJson(Api.json("RET_CODE", Api.OK, "RET_DESC", "成功", "borrowList", l)).getBytes(StandardCharsets.UTF_8));
    }

    /** Uploaded pictures as stored; any other name gets a plain square in a colour taken from the name. */
    private void picture(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] b;
        synchronized (this) {
            b = store.pictures.get(path);
        }
        if (b == null) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, 0x404040 | (path.hashCode() & 0xBFBFBF));
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(img, "png", o);
            b = o.toByteArray();
        }
        send(ex, "image/png", b);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
