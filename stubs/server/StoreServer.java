/*
 * Stand-in for the app's store server (not the real service). A small HTTPS server that answers
 * the REST API the app's Retrofit services call (v1/v2 on store.example), the absolute URLs
 * (theme file provider on downloads.example, upload provider on upload-host.example, versions
 * list and documents on themes-backend.example/store.example) and the wallpaper search proxy on
 * wallpapers.example:2083, from real state kept as JSON files in a data folder.
 *
 * Start (JDK 17 source launch, no build needed):
 *   java stubs/server/StoreServer.java --data <dir> [--port 443] [--wallpaper-port 2083] [--bind 127.0.0.1]
 * First start creates <dir>/server.p12 (certificate for the five host names), <dir>/truststore.p12
 * (password "changeit") and <dir>/store.crt, and seeds a few small items. Clients reach it with
 *   -Djdk.net.hosts.file=stubs/server/hosts -Djavax.net.ssl.trustStore=<dir>/truststore.p12
 *   -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class StoreServer {
    static final String PASS = "changeit";
    static final String[] HOSTS = {"store.example", "downloads.example", "upload-host.example",
            "themes-backend.example", "wallpapers.example"};
    static final String STORE = "https://store.example";
    static final String DOWNLOADS = "https://downloads.example";
    static final String[] TABLES = {"themes", "fonts", "live_wallpapers", "tags", "designers", "users",
            "follows", "ratings", "complaints", "wallpapers", "special_content", "settings"};
    static final Map<String, List<Map<String, Object>>> db = new LinkedHashMap<>();
    static Path data;
    static int wallpaperPort = 2083;

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        data = Paths.get(opt.getOrDefault("data", "server-data")).toAbsolutePath();
        int port = Integer.parseInt(opt.getOrDefault("port", "443"));
        wallpaperPort = Integer.parseInt(opt.getOrDefault("wallpaper-port", "2083"));
        String bind = opt.getOrDefault("bind", "127.0.0.1");
        Files.createDirectories(data.resolve("db"));
        ensureCertificates();
        load();
        if (t("themes").isEmpty()) Seed.run();
        SSLContext ssl = sslContext();
        for (int p : new int[]{port, wallpaperPort}) {
            HttpsServer server = HttpsServer.create(new InetSocketAddress(bind, p), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl) {
                @Override
                public void configure(HttpsParameters params) {
                    javax.net.ssl.SSLParameters sp = ssl.getDefaultSSLParameters();
                    sp.setProtocols(new String[]{"TLSv1.2"});
                    params.setSSLParameters(sp);
                }
            });
            server.createContext("/", StoreServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        System.out.println("StoreServer: https on " + bind + ":" + port + " and :" + wallpaperPort + ", data " + data
                + ", truststore " + data.resolve("truststore.p12") + " (" + PASS + ")");
    }

    // ---------------------------------------------------------------- TLS

    static void ensureCertificates() throws Exception {
        Path ks = data.resolve("server.p12"), ts = data.resolve("truststore.p12"), crt = data.resolve("store.crt");
        if (Files.exists(ks) && Files.exists(ts)) return;
        Files.deleteIfExists(ks);
        Files.deleteIfExists(ts);
        String san = "SAN=" + Arrays.stream(HOSTS).map(h -> "dns:" + h).collect(Collectors.joining(","))
                + ",dns:localhost,ip:127.0.0.1";
        keytool("-genkeypair", "-alias", "store", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=store.example", "-ext", san, "-storetype", "PKCS12", "-keystore", ks.toString(),
                "-storepass", PASS, "-keypass", PASS);
        keytool("-exportcert", "-rfc", "-alias", "store", "-keystore", ks.toString(), "-storepass", PASS,
                "-file", crt.toString());
        keytool("-importcert", "-noprompt", "-alias", "store-example", "-file", crt.toString(),
                "-storetype", "PKCS12", "-keystore", ts.toString(), "-storepass", PASS);
    }

    static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(data.resolve("server.p12"))) {
            ks.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---------------------------------------------------------------- state

    static List<Map<String, Object>> t(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    static void load() throws IOException {
        for (String name : TABLES) {
            Path f = data.resolve("db/" + name + ".json");
            List<Map<String, Object>> rows = new ArrayList<>();
            if (Files.exists(f))
                for (Object o : (List<Object>) Json.parse(Files.readString(f))) rows.add((Map<String, Object>) o);
            db.put(name, rows);
        }
    }

    static void save(String name) throws IOException {
        Path f = data.resolve("db/" + name + ".json"), tmp = data.resolve("db/" + name + ".json.tmp");
        StringBuilder b = new StringBuilder("[\n");
        List<Map<String, Object>> rows = t(name);
        for (int i = 0; i < rows.size(); i++) b.append(Json.write(rows.get(i))).append(i + 1 < rows.size() ? ",\n" : "\n");
        Files.writeString(tmp, b.append("]\n"));
        Files.move(tmp, f, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    static long num(Object o) {
        if (o instanceof Number n) return n.longValue();
        if (o instanceof Boolean b) return b ? 1 : 0;
        if (o == null || o.toString().isBlank()) return 0;
        return (long) Double.parseDouble(o.toString().trim());
    }

    static String str(Object o) {
        return o == null ? null : o.toString();
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number || b instanceof Number) {
            try {
                return num(a) == num(b);
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return a.toString().equals(b.toString());
    }

    static Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> row : t(table)) if (same(row.get(key), value)) return row;
        return null;
    }

    static long nextId(String table) {
        return t(table).stream().mapToLong(r -> num(r.get("id"))).max().orElse(0) + 1;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The row without its internal ("_"-prefixed) keys. */
    static Map<String, Object> pub(Map<String, Object> row) {
        Map<String, Object> m = new LinkedHashMap<>();
        row.forEach((k, v) -> {
            if (!k.startsWith("_")) m.put(k, v);
        });
        return m;
    }

    static List<Long> followed(String kind, Object userId) {
        List<Long> ids = new ArrayList<>();
        for (Map<String, Object> f : t("follows"))
            if (kind.equals(f.get("kind")) && same(f.get("user_id"), userId)) ids.add(num(f.get("item_id")));
        return ids;
    }

    static Map<String, Object> themeOut(Map<String, Object> row) {
        Map<String, Object> m = pub(row);
        Object id = row.get("id");
        m.put("likes", t("follows").stream().filter(f -> "theme".equals(f.get("kind")) && same(f.get("item_id"), id)).count());
        double avg = t("ratings").stream().filter(r -> same(r.get("theme_id"), id)).mapToLong(r -> num(r.get("rating"))).average().orElse(0);
        m.put("rating", Math.round(avg * 10) / 10.0);
        m.put("downloads", String.valueOf(num(row.get("downloads"))));
        return m;
    }

    static List<Object> themesOut(Collection<Map<String, Object>> rows) {
        return rows.stream().map(StoreServer::themeOut).collect(Collectors.toList());
    }

    /** The filters every theme list shares: shell version, themes/icons and hidden copyrighted themes. */
    static List<Map<String, Object>> themes(Map<String, String> q) {
        String emui = q.getOrDefault("emuiVersion", "");
        long type = num(q.getOrDefault("themesType", "-1"));
        boolean noCopyright = "true".equals(q.get("disableCopyright"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> th : t("themes")) {
            if (!emui.isEmpty() && !Arrays.asList(str(th.get("emui_version")).split("/")).contains(emui)) continue;
            if (type >= 0 && num(th.get("theme_type")) != type) continue;
            if (noCopyright && num(th.get("_copyright")) == 1) continue;
            out.add(th);
        }
        return out;
    }

    static Map<String, Object> themesResponse(List<Map<String, Object>> list, int page, int perPage) {
        int count = list.size(), pages = Math.max(1, (count + perPage - 1) / perPage);
        List<Map<String, Object>> shown = page < 1 ? list
                : list.subList(Math.min(count, (page - 1) * perPage), Math.min(count, page * perPage));
        List<String> hot = t("themes").stream().filter(th -> num(th.get("downloads")) > 0)
                .sorted(Comparator.comparingLong(th -> -num(th.get("downloads")))).limit(2)
                .map(th -> str(num(th.get("id")))).collect(Collectors.toList());
        List<String> fresh = t("themes").stream().filter(th -> now() - num(th.get("upload_date")) < 7 * 86400)
                .map(th -> str(num(th.get("id")))).collect(Collectors.toList());
        return map("pages", pages, "count", count, "themes", themesOut(shown), "badges", map("hot", hot, "new", fresh));
    }

    static String sortKey(String orderBy) {
        return orderBy != null && List.of("upload_date", "update_date", "downloads", "rating").contains(orderBy) ? orderBy : "update_date";
    }

    static double sortValue(Map<String, Object> th, String key) {
        return key.equals("rating") ? ((Number) themeOut(th).get("rating")).doubleValue() : num(th.get(key));
    }

    // ---------------------------------------------------------------- HTTP

    static final class Reply extends RuntimeException {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    static Reply fail(int status, String message) {
        return new Reply(status, map("code", -1, "message", message));
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    static void handle(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            System.out.println(method + " " + ex.getRequestURI());
            Object result;
            try {
                if (path.startsWith("/files/")) {
                    sendFile(ex, safe(data.resolve("files"), path.substring(7)));
                    return;
                }
                if (path.startsWith("/projects/hwtf/font/")) {
                    sendFile(ex, safe(data.resolve("files/fonts"), path.substring(20)));
                    return;
                }
                if (path.equals("/projects/hwtf/info/v2/fileProvider.php")) {
                    sendFile(ex, themeFile(q));
                    return;
                }
                synchronized (db) {
                    result = route(ex, method, path, q, body);
                }
            } catch (Reply r) {
                send(ex, r.status, r.body);
                return;
            }
            send(ex, 200, result);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, map("code", -1, "message", String.valueOf(e)));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes;
        if (body instanceof byte[] b) {
            bytes = b;
        } else if (body instanceof Html h) {
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            bytes = h.text.getBytes(StandardCharsets.UTF_8);
        } else {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    record Html(String text) {
    }

    static Path safe(Path root, String rel) {
        Path p = root.resolve(rel).normalize();
        if (!p.startsWith(root) || !Files.isRegularFile(p)) throw fail(404, "not found");
        return p;
    }

    /**
     * Whole file for a plain request. A Range request gets 206: on POST (the app's part downloads)
     * the range end is exclusive, so consecutive parts "0-N", "N-M" join without overlap; on GET it
     * is the usual inclusive HTTP range.
     */
    static void sendFile(HttpExchange ex, Path f) throws IOException {
        long size = Files.size(f), start = 0, end = size;
        String range = ex.getRequestHeaders().getFirst("Range");
        String name = f.getFileName().toString();
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream");
        int status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", 2);
            start = Long.parseLong(se[0].trim());
            if (se.length > 1 && !se[1].isBlank())
                end = Math.min(size, Long.parseLong(se[1].trim()) + ("POST".equals(ex.getRequestMethod()) ? 0 : 1));
            if (start >= end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (end - 1) + "/" + size);
            status = 206;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(status, end - start == 0 ? -1 : end - start);
        try (RandomAccessFile raf = new RandomAccessFile(f.toFile(), "r"); OutputStream out = ex.getResponseBody()) {
            raf.seek(start);
            byte[] buf = new byte[65536];
            long left = end - start;
            while (left > 0) {
                int n = raf.read(buf, 0, (int) Math.min(buf.length, left));
                if (n < 0) break;
                out.write(buf, 0, n);
                left -= n;
            }
        } catch (IOException ignored) {
            // the size probe closes the stream after reading the headers
        }
    }

    /** The theme file provider: a paid theme that is not rewarded needs a purchase (orderId + purchaseTime). */
    static Path themeFile(Map<String, String> q) {
        Map<String, Object> th;
        synchronized (db) {
            th = find("themes", "id", q.getOrDefault("id", "-1"));
        }
        if (th == null) throw fail(404, "no such theme");
        if (num(th.get("is_paid")) == 1 && num(th.get("is_rewarded")) == 0
                && (q.getOrDefault("orderId", "").isEmpty() || num(q.getOrDefault("purchaseTime", "-1")) <= 0))
            throw fail(403, "not purchased");
        return safe(data.resolve("themefiles"), th.get("uniqid") + ".hwt");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> jsonBody(byte[] body) {
        Object o = body.length == 0 ? null : Json.parse(new String(body, StandardCharsets.UTF_8));
        if (!(o instanceof Map)) throw fail(400, "JSON object body expected");
        return (Map<String, Object>) o;
    }

    static String need(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.isEmpty()) throw fail(400, "missing " + key);
        return v;
    }

    static Map<String, Object> code(int code, String message) {
        return map("code", code, "message", message);
    }

    /** PUT follows, DELETE unfollows: code 1 when the state changed, 0 when it already was so. */
    static Object follow(String method, String kind, String table, Map<String, String> q, String idKey) throws IOException {
        Object userId = num(need(q, "userId")), itemId = num(need(q, idKey));
        if (find("users", "id", userId) == null) throw fail(404, "no such user");
        if (find(table, "id", itemId) == null) throw fail(404, "no such item");
        Map<String, Object> row = null;
        for (Map<String, Object> f : t("follows"))
            if (kind.equals(f.get("kind")) && same(f.get("user_id"), userId) && same(f.get("item_id"), itemId)) row = f;
        if (method.equals("PUT")) {
            if (row != null) return code(0, "already followed");
            t("follows").add(map("kind", kind, "user_id", userId, "item_id", itemId));
        } else {
            if (row == null) return code(0, "not followed");
            t("follows").remove(row);
        }
        save("follows");
        return code(1, method.equals("PUT") ? "followed" : "unfollowed");
    }

    static Object countDownload(String table, Object id) throws IOException {
        Map<String, Object> row = find(table, "id", id);
        if (row == null) throw fail(404, "no such item");
        row.put("downloads", num(row.get("downloads")) + 1);
        save(table);
        return code(1, "counted");
    }

    static Map<String, Object> user(Map<String, Object> u) {
        return map("id", u.get("id"), "email", u.get("email"), "username", u.get("username"));
    }

    @SuppressWarnings("unchecked")
    static Object route(HttpExchange ex, String method, String path, Map<String, String> q, byte[] body) throws Exception {
        String p = path.replaceFirst("^/+", "");
        if (ex.getLocalAddress().getPort() == wallpaperPort && p.isEmpty()) return wallpapers(q);
        if (method.equals("PUT") && p.matches("v1/themes/views/\\d+")) {
            Map<String, Object> th = find("themes", "id", num(p.substring(16)));
            if (th == null) throw fail(404, "no such theme");
            th.put("_views", num(th.get("_views")) + 1);
            save("themes");
            return th.get("_views");
        }
        switch (method + " " + p) {
            case "GET v2/feed/list":
                return feed(q);
            case "GET v1/themes/list": {
                List<Map<String, Object>> list = new ArrayList<>();
                String text = q.getOrDefault("query", "").toLowerCase(Locale.ROOT), scope = q.getOrDefault("scope", "");
                List<String> tags = Arrays.stream(q.getOrDefault("tag", "").split(",")).map(String::trim)
                        .filter(s -> !s.isEmpty()).map(s -> s.toLowerCase(Locale.ROOT)).collect(Collectors.toList());
                long paid = num(q.getOrDefault("paid", "-1")), engine = num(q.getOrDefault("engine", "-1")),
                        sales = num(q.getOrDefault("sales", "-1"));
                for (Map<String, Object> th : themes(q)) {
                    String title = (th.get("title") + " " + th.get("designer") + " " + th.get("author") + " " + th.get("tags")).toLowerCase(Locale.ROOT);
                    List<String> own = Arrays.stream(str(th.get("tags")).toLowerCase(Locale.ROOT).split(",")).map(String::trim).collect(Collectors.toList());
                    boolean hasEngine = String.valueOf(th.get("additional_tags")).toLowerCase(Locale.ROOT).contains("engine");
                    if (!text.isEmpty() && !title.contains(text)) continue;
                    if (!tags.isEmpty() && tags.stream().noneMatch(own::contains)) continue;
                    if (paid >= 0 && num(th.get("is_paid")) != paid) continue;
                    if (engine >= 0 && hasEngine != (engine == 1)) continue;
                    if (sales >= 0 && num(th.get("use_sale_product_id")) != sales) continue;
                    if (!scope.isEmpty() && !scope.equals(th.get("scope"))) continue;
                    list.add(th);
                }
                String key = sortKey(q.get("orderBy"));
                list.sort(Comparator.comparingDouble((Map<String, Object> th) -> -sortValue(th, key)).thenComparingLong(th -> -num(th.get("id"))));
                return themesResponse(list, (int) num(q.getOrDefault("page", "-1")), (int) Math.max(1, num(q.getOrDefault("themesCount", "40"))));
            }
            case "GET v1/themes/sales":
                return themesResponse(themes(q).stream().filter(th -> num(th.get("is_paid")) == 1 && num(th.get("use_sale_product_id")) == 1).collect(Collectors.toList()), -1, 40);
            case "GET v1/themes/bonusThemes":
                return themesResponse(themes(q).stream().filter(th -> num(th.get("is_rewarded")) == 1).collect(Collectors.toList()), -1, 40);
            case "GET v1/themes/latestUpdates":
                return themesResponse(latestUpdates(q), -1, 40);
            case "GET v1/themes/theme": {
                Map<String, Object> th = find("themes", "id", num(need(q, "themeId")));
                if (th == null) throw fail(404, "no such theme");
                return themeOut(th);
            }
            case "GET v1/themes/themeByUniqId": {
                Map<String, Object> th = find("themes", "uniqid", need(q, "uniqId"));
                if (th == null) throw fail(404, "no such theme");
                return themeOut(th);
            }
            case "GET v1/themes/info": {
                Map<String, Object> th = find("themes", "id", num(need(q, "themeId")));
                if (th == null) throw fail(404, "no such theme");
                return map("briefinfo", th.get("_briefinfo"), "changelog", th.get("_changelog"));
            }
            case "GET v1/themes/tags":
                return tagsOut();
            case "GET v1/themes/specialContent":
                return t("special_content").stream().map(StoreServer::pub).collect(Collectors.toList());
            case "GET v1/themes/specialContentThemes": {
                Map<String, Object> sc = find("special_content", "id", num(need(q, "specialContentId")));
                if (sc == null) throw fail(404, "no such special content");
                List<Object> ids = (List<Object>) sc.get("_theme_ids");
                return themesOut(themes(q).stream().filter(th -> ids.stream().anyMatch(i -> same(i, th.get("id")))).collect(Collectors.toList()));
            }
            case "POST v1/themes/listByUniqIds": {
                Map<String, Object> b = jsonBody(body);
                List<Object> uniq = b.get("uniqIds") instanceof List ? (List<Object>) b.get("uniqIds") : List.of();
                List<Object> prod = b.get("productIds") instanceof List ? (List<Object>) b.get("productIds") : List.of();
                return themesOut(t("themes").stream().filter(th -> uniq.contains(th.get("uniqid"))
                        || (th.get("product_id") != null && prod.contains(th.get("product_id")))
                        || (th.get("sale_product_id") != null && prod.contains(th.get("sale_product_id")))).collect(Collectors.toList()));
            }
            case "POST v1/themes/updates": {
                List<Map<String, Object>> out = new ArrayList<>();
                Object installed = jsonBody(body).get("installedThemes");
                if (installed instanceof List)
                    for (Object o : (List<Object>) installed) {
                        Map<String, Object> it = (Map<String, Object>) o;
                        Map<String, Object> th = find("themes", "uniqid", it.get("uniqid"));
                        if (th != null && compareVersions(str(th.get("version")), str(it.get("version"))) > 0) out.add(th);
                    }
                return themesOut(out);
            }
            case "POST v1/themes/exist": {
                Map<String, Object> b = jsonBody(body);
                String title = str(b.get("title"));
                if (title == null || title.isBlank()) throw fail(400, "missing title");
                for (Map<String, Object> th : t("themes"))
                    if (title.equalsIgnoreCase(str(th.get("title"))))
                        return map("code", 1, "data", null, "message", "a theme with this title exists");
                return map("code", 0, "data", Long.toHexString(System.nanoTime()) + Integer.toHexString(new Random().nextInt(4096)), "message", "ok");
            }
            case "PUT v1/themes/insert":
                return insertTheme(jsonBody(body));
            case "PUT v1/themes/rating": {
                Map<String, Object> b = jsonBody(body);
                long rating = num(b.get("rating"));
                if (rating < 1 || rating > 5) throw fail(400, "rating must be 1..5");
                Object themeId = num(b.get("themeId")), userId = num(b.get("userId"));
                if (find("themes", "id", themeId) == null || find("users", "id", userId) == null) throw fail(404, "no such theme or user");
                for (Map<String, Object> r : t("ratings"))
                    if (same(r.get("theme_id"), themeId) && same(r.get("user_id"), userId)) {
                        r.put("rating", rating);
                        save("ratings");
                        return code(2, "rating updated");
                    }
                t("ratings").add(map("theme_id", themeId, "user_id", userId, "rating", rating));
                save("ratings");
                return code(1, "rating added");
            }
            case "POST v1/themes/rating": {
                Map<String, Object> b = jsonBody(body);
                for (Map<String, Object> r : t("ratings"))
                    if (same(r.get("theme_id"), b.get("themeId")) && same(r.get("user_id"), b.get("userId")))
                        return map("code", 0, "data", num(r.get("rating")), "message", "ok");
                return map("code", 0, "data", -1, "message", "not rated");
            }
            case "PUT v1/themes/follow":
            case "DELETE v1/themes/follow":
                return follow(method, "theme", "themes", q, "themeId");
            case "PUT v1/themes/downloads":
                return countDownload("themes", num(jsonBody(body).get("themeId")));
            case "PUT v1/themes/rewardedDownloads": {
                Map<String, Object> b = jsonBody(body);
                Map<String, Object> th = find("themes", "id", num(b.get("themeId")));
                if (th == null) throw fail(404, "no such theme");
                th.put("_rewarded_downloads", num(th.get("_rewarded_downloads")) + 1);
                return countDownload("themes", th.get("id"));
            }
            case "GET v1/fonts/list": {
                String text = q.getOrDefault("query", "").toLowerCase(Locale.ROOT);
                return map("fonts", t("fonts").stream().filter(f -> str(f.get("title")).toLowerCase(Locale.ROOT).contains(text))
                        .sorted(Comparator.comparingLong(f -> -num(f.get("upload_time")))).map(StoreServer::pub).collect(Collectors.toList()));
            }
            case "PUT v1/fonts/follow":
            case "DELETE v1/fonts/follow":
                return follow(method, "font", "fonts", q, "fontId");
            case "PUT v1/fonts/downloads":
                return countDownload("fonts", num(need(q, "fontId")));
            case "GET v1/livewallpapers/list": {
                String text = q.getOrDefault("query", "").toLowerCase(Locale.ROOT);
                return map("live_wallpapers", t("live_wallpapers").stream().filter(w -> str(w.get("name")).toLowerCase(Locale.ROOT).contains(text))
                        .map(StoreServer::pub).collect(Collectors.toList()));
            }
            case "PUT v1/livewallpapers/follow":
            case "DELETE v1/livewallpapers/follow":
                return follow(method, "live_wallpaper", "live_wallpapers", q, "liveWallpaperId");
            case "PUT v1/livewallpapers/downloads":
                return countDownload("live_wallpapers", num(need(q, "liveWallpaperId")));
            case "GET v1/designers/info": {
                Map<String, Object> d = find("designers", "id", num(need(q, "designerId")));
                if (d == null) throw fail(404, "no such designer");
                return pub(d);
            }
            case "GET v1/designers/infos":
                return t("designers").stream().map(StoreServer::pub).collect(Collectors.toList());
            case "POST v1/user/checkRegistration":
                return find("users", "email", need(q, "email")) != null ? code(1, "registered") : code(0, "not registered");
            case "POST v1/user/user": {
                Map<String, Object> u = q.containsKey("email") ? find("users", "email", q.get("email"))
                        : q.containsKey("userId") ? find("users", "id", num(q.get("userId"))) : null;
                if (u == null) throw fail(404, "no such user");
                return user(u);
            }
            case "PUT v1/user/register": {
                String email = need(q, "email");
                Map<String, Object> u = find("users", "email", email);
                if (u == null) {
                    u = map("id", nextId("users"), "email", email, "username", q.getOrDefault("username", email.split("@")[0]), "_registered", now());
                    t("users").add(u);
                    save("users");
                }
                return user(u);
            }
            case "POST v1/user/followedContent": {
                Object userId = num(need(q, "userId"));
                return map("followed_themes_ids", followed("theme", userId), "followed_fonts_ids", followed("font", userId),
                        "followed_live_wallpapers_ids", followed("live_wallpaper", userId));
            }
            case "POST v1/user/profileContent":
                return profileContent(jsonBody(body));
            case "PUT v1/complaints/complaint": {
                Map<String, Object> b = jsonBody(body);
                if (find("themes", "id", num(b.get("themeId"))) == null) throw fail(404, "no such theme");
                if (str(b.get("reason")) == null || str(b.get("email")) == null) throw fail(400, "reason and email are required");
                long id = nextId("complaints");
                Map<String, Object> c = map("id", id, "created", now());
                c.putAll(b);
                t("complaints").add(c);
                save("complaints");
                return map("code", 1, "data", String.valueOf(id), "message", "complaint accepted");
            }
            case "PATCH v1/complaints/complaint": {
                Map<String, Object> b = jsonBody(body);
                Map<String, Object> c = find("complaints", "id", num(b.get("complaintId")));
                if (c == null) return 0;
                c.put("message", b.get("complaintMessage"));
                c.put("updated", now());
                save("complaints");
                return 1;
            }
            case "GET v1/settings/supported_shells":
                return setting("supported_shells");
            case "GET v1/settings/requirements":
                return setting("requirements");
            case "POST v1/settings/shell_version":
                return shellVersion(jsonBody(body));
            case "GET projects/hwtf/android_json/versions.json":
                return map("versions", setting("supported_shells"));
            case "GET projects/hwtf/other/docs/documentProvider.php": {
                String type = need(q, "type").replaceAll("[^a-z_]", ""), lang = q.getOrDefault("lang", "en").replaceAll("[^a-z]", "");
                Path doc = data.resolve("docs/" + type + "_" + lang + ".html");
                if (!Files.exists(doc)) doc = data.resolve("docs/" + type + "_en.html");
                if (!Files.exists(doc)) throw fail(404, "no such document");
                return new Html(Files.readString(doc));
            }
            case "POST projects/hwtf/info/v2/uploadProvider.php":
                return upload(ex, q, body);
            default:
                throw fail(404, "no route " + method + " " + path);
        }
    }

    @SuppressWarnings("unchecked")
    static List<Object> setting(String name) {
        Map<String, Object> s = find("settings", "name", name);
        return s == null ? List.of() : (List<Object>) s.get("value");
    }

    static List<Map<String, Object>> latestUpdates(Map<String, String> q) {
        return themes(q).stream().filter(th -> num(th.get("update_date")) > num(th.get("upload_date")))
                .sorted(Comparator.comparingLong(th -> -num(th.get("update_date")))).collect(Collectors.toList());
    }

    static List<Object> tagsOut() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> tag : t("tags")) {
            Map<String, Object> m = pub(tag);
            String name = str(tag.get("name_default")).toLowerCase(Locale.ROOT);
            m.put("count", t("themes").stream().filter(th -> Arrays.stream(str(th.get("tags")).toLowerCase(Locale.ROOT).split(","))
                    .map(String::trim).anyMatch(name::equals)).count());
            out.add(m);
        }
        return out;
    }

    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\."), y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long u = i < x.length ? num(x[i].replaceAll("\\D", "")) : 0, v = i < y.length ? num(y[i].replaceAll("\\D", "")) : 0;
            if (u != v) return Long.compare(u, v);
        }
        return 0;
    }

    /** One entry per feed type the app shows; the app drops entries whose data is empty. */
    static Object feed(Map<String, String> q) {
        List<Map<String, Object>> all = themes(Map.of("emuiVersion", q.getOrDefault("emuiVersion", ""),
                "disableCopyright", q.getOrDefault("disableCopyright", "false")));
        List<Map<String, Object>> byUpload = new ArrayList<>(all), byDownloads = new ArrayList<>(all);
        byUpload.sort(Comparator.comparingLong(th -> -num(th.get("upload_date"))));
        byDownloads.sort(Comparator.comparingLong(th -> -num(th.get("downloads"))));
        List<Object> latest = new ArrayList<>();
        // content types of the app: 1 free themes, 2 paid themes, 3 icons (6, live wallpapers, below)
        for (int type : new int[]{1, 2, 3}) {
            List<Object> previews = byUpload.stream().filter(th -> type == 3 ? num(th.get("theme_type")) == 1
                            : num(th.get("theme_type")) == 0 && num(th.get("is_paid")) == type - 1).limit(5)
                    .map(th -> th.get("preview_link") + "tumbnail_0.jpg").collect(Collectors.toList());
            if (!previews.isEmpty()) latest.add(map("content-type", type, "data", previews));
        }
        List<Object> lwPreviews = t("live_wallpapers").stream().limit(5).map(w -> w.get("preview_small_url")).collect(Collectors.toList());
        if (!lwPreviews.isEmpty()) latest.add(map("content-type", 6, "data", lwPreviews));
        List<Object> special = t("special_content").stream().map(StoreServer::pub).collect(Collectors.toList());
        Map<String, String> bq = new HashMap<>(q);
        bq.put("themesType", "-1");
        return List.of(
                map("feed-type", 0, "data", map("content-type", 8, "data", latest)),
                // best content and sales come as groups: one page per content type (2 paid themes, 1 free themes, 5 paid icons)
                map("feed-type", 9, "data", List.of(
                        map("feed-type", 2, "data", map("content-type", 2, "data", themesOut(kind(byDownloads, 0, 1, false)))),
                        map("feed-type", 2, "data", map("content-type", 1, "data", themesOut(kind(byDownloads, 0, 0, false)))),
                        map("feed-type", 2, "data", map("content-type", 5, "data", themesOut(kind(byDownloads, 1, 1, false)))))),
                map("feed-type", 3, "data", map("content-type", 7, "data", tagsOut())),
                map("feed-type", 5, "data", map("content-type", 6, "data", t("live_wallpapers").stream().map(StoreServer::pub).collect(Collectors.toList()))),
                map("feed-type", 9, "data", List.of(
                        map("feed-type", 1, "data", map("content-type", 2, "data", themesOut(kind(byUpload, 0, 1, true)))),
                        map("feed-type", 1, "data", map("content-type", 5, "data", themesOut(kind(byUpload, 1, 1, true)))))),
                map("feed-type", 6, "data", map("content-type", 0, "data", themesOut(latestUpdates(bq)))),
                map("feed-type", 7, "data", map("content-type", 0, "data", special)),
                map("feed-type", 8, "custom-title", map("default", "Bonus themes", "ru", "Бонусные темы"),
                        "data", map("content-type", 0, "data", themesOut(all.stream().filter(th -> num(th.get("is_rewarded")) == 1).collect(Collectors.toList())))));
    }

    /** At most 10 of [rows] of one theme type and paid state, only those on sale when [sale]. */
    static List<Map<String, Object>> kind(List<Map<String, Object>> rows, int type, int paid, boolean sale) {
        return rows.stream().filter(th -> num(th.get("theme_type")) == type && num(th.get("is_paid")) == paid
                && (!sale || num(th.get("use_sale_product_id")) == 1)).limit(10).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    static Object profileContent(Map<String, Object> b) {
        Object userId = num(b.get("userId"));
        List<Object> purchased = b.get("purchasedContent") instanceof List ? (List<Object>) b.get("purchasedContent") : List.of();
        List<Long> ft = followed("theme", userId), ff = followed("font", userId), fl = followed("live_wallpaper", userId);
        return map("followed_themes", themesOut(t("themes").stream().filter(th -> ft.contains(num(th.get("id")))).collect(Collectors.toList())),
                "followed_fonts", t("fonts").stream().filter(f -> ff.contains(num(f.get("id")))).map(StoreServer::pub).collect(Collectors.toList()),
                "followed_live_wallpapers", t("live_wallpapers").stream().filter(w -> fl.contains(num(w.get("id")))).map(StoreServer::pub).collect(Collectors.toList()),
                "purchased_themes", themesOut(t("themes").stream().filter(th -> (th.get("product_id") != null && purchased.contains(th.get("product_id")))
                        || (th.get("sale_product_id") != null && purchased.contains(th.get("sale_product_id")))).collect(Collectors.toList())),
                "uploaded_themes", themesOut(t("themes").stream().filter(th -> same(th.get("_uploader"), userId)).collect(Collectors.toList())));
    }

    /** Shell version from the device's system properties (the names in settings "requirements"). */
    static Object shellVersion(Map<String, Object> props) {
        String emui = str(props.get("ro.build.version.emui")), magic = str(props.get("ro.build.version.magic")),
                hos = str(props.get("hw_sc.build.platform.version"));
        String shell = null;
        Matcher m;
        if (hos != null && (m = Pattern.compile("(\\d+)").matcher(hos)).find()) shell = "HOS " + m.group(1) + ".0";
        else if (magic != null && (m = Pattern.compile("(\\d+)").matcher(magic)).find()) shell = "MagicUI " + m.group(1);
        else if (emui != null && (m = Pattern.compile("(\\d+)(?:\\.(\\d+))?").matcher(emui)).find()) {
            String minor = "EMUI " + m.group(1) + "." + m.group(2);
            shell = setting("supported_shells").contains(minor) ? minor : "EMUI " + m.group(1);
        }
        return map("shellVersion", shell, "themesDirectory", "Huawei/Themes", "manualMove", false, "moveTo", null,
                "themesExtension", "hwt", "applyThemeViaSettings", false);
    }

    // ---------------------------------------------------------------- upload

    static Object upload(HttpExchange ex, Map<String, String> q, byte[] body) throws IOException {
        String id = need(q, "themeid");
        if (!id.matches("[A-Za-z0-9_-]+")) throw fail(400, "bad theme id");
        Path dir = data.resolve("uploads/" + id);
        if (q.containsKey("mergeFiles")) {
            Path parts = dir.resolve("parts");
            if (!Files.isDirectory(parts)) throw fail(404, "no parts uploaded");
            List<Path> list;
            try (var s = Files.list(parts)) {
                // natural order, so "part10" follows "part9"
                list = s.sorted(Comparator.comparing((Path f) -> Pattern.compile("\\d+").matcher(f.getFileName().toString())
                        .replaceAll(r -> "0".repeat(Math.max(0, 19 - r.group().length())) + r.group()))).collect(Collectors.toList());
            }
            try (OutputStream out = Files.newOutputStream(dir.resolve("package.zip"))) {
                for (Path f : list) Files.copy(f, out);
            }
            // merged parts are cleared, so a later upload of this theme starts afresh
            for (Path f : list) Files.delete(f);
            return map("code", 0, "message", "merged " + list.size() + " parts");
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!m.find()) throw fail(400, "multipart body expected");
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(), pos);
            int next = indexOf(body, delim, pos + delim.length);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
            Matcher fn = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(head);
            if (fn.find()) {
                String name = Paths.get(fn.group(1)).getFileName().toString();
                Files.createDirectories(dir.resolve("parts"));
                Files.write(dir.resolve("parts/" + name), Arrays.copyOfRange(body, headEnd + 4, next - 2));
                return map("code", 0, "message", "part " + name + " stored");
            }
            pos = next;
        }
        throw fail(400, "no file part");
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Turns the merged upload (theme .hwt, description.xml, previews) into a theme, or a new version of it. */
    static Object insertTheme(Map<String, Object> b) throws IOException {
        String uniqid = str(b.get("themeUniqid"));
        if (uniqid == null || !uniqid.matches("[A-Za-z0-9_-]+")) throw fail(400, "bad themeUniqid");
        Path pkg = data.resolve("uploads/" + uniqid + "/package.zip");
        if (!Files.exists(pkg)) return map("code", 2, "message", "no merged upload for " + uniqid, "error", "upload missing");
        Path previews = data.resolve("files/themes/" + uniqid);
        Files.createDirectories(previews);
        Files.createDirectories(data.resolve("themefiles"));
        String description = null;
        int count = 0;
        boolean hasTheme = false;
        try (ZipFile zip = new ZipFile(pkg.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = Paths.get(e.getName()).getFileName().toString();
                try (InputStream in = zip.getInputStream(e)) {
                    if (name.endsWith(".hwt")) {
                        Files.copy(in, data.resolve("themefiles/" + uniqid + ".hwt"), StandardCopyOption.REPLACE_EXISTING);
                        hasTheme = true;
                    } else if (name.equals("description.xml")) {
                        description = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    } else if (name.matches("(tumbnail_0|preview_\\d+|preview_compressed_\\d+)\\.jpg")) {
                        Files.copy(in, previews.resolve(name), StandardCopyOption.REPLACE_EXISTING);
                        if (name.matches("preview_\\d+\\.jpg")) count++;
                    }
                }
            }
        } catch (java.util.zip.ZipException e) {
            return map("code", 3, "message", "merged upload is not a zip", "error", e.getMessage());
        }
        if (!hasTheme) return map("code", 3, "message", "no theme file in the upload", "error", "no .hwt");
        Path themeFile = data.resolve("themefiles/" + uniqid + ".hwt");
        String version = xmlTag(description, "version", "1.0");
        Map<String, Object> user = find("users", "id", num(b.get("userId")));
        String author = xmlTag(description, "author", user == null ? "unknown" : str(user.get("username")));
        String content = str(b.get("themeContent"));
        Map<String, Object> th = find("themes", "uniqid", uniqid);
        if (th == null) {
            th = Seed.theme(nextId("themes"), str(b.get("title")), str(b.get("emui")), str(b.get("tags")), 0, 0);
            th.put("uniqid", uniqid);
            th.put("preview_link", STORE + "/files/themes/" + uniqid + "/");
            th.put("designer", xmlTag(description, "designer", author));
            th.put("author", author);
            th.put("designer_info_id", 0);
            th.put("_uploader", num(b.get("userId")));
            t("themes").add(th);
        } else {
            th.put("previous_version", th.get("version"));
            th.put("update_date", now());
            th.put("_changelog", "Version " + version);
        }
        th.put("title", str(b.get("title")));
        th.put("version", version);
        th.put("emui_version", str(b.get("emui")));
        th.put("tags", str(b.get("tags")) == null ? "" : str(b.get("tags")));
        th.put("additional_tags", content == null ? null : content.toLowerCase(Locale.ROOT));
        th.put("google_play_link", str(b.get("gplay")) == null || str(b.get("gplay")).isEmpty() ? null : b.get("gplay"));
        th.put("scope", str(b.get("scope")) == null ? "" : b.get("scope"));
        th.put("count_previews", count);
        th.put("size", Files.size(themeFile));
        th.put("_briefinfo", xmlTag(description, "briefinfo", null));
        save("themes");
        return map("code", 0, "message", "theme " + th.get("id") + " stored");
    }

    static String xmlTag(String xml, String tag, String def) {
        if (xml == null) return def;
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(xml);
        return m.find() && !m.group(1).isBlank() ? m.group(1).trim() : def;
    }

    // ---------------------------------------------------------------- wallpapers (port 2083)

    @SuppressWarnings("unchecked")
    static Object wallpapers(Map<String, String> q) {
        need(q, "key");
        List<String> words = Arrays.stream(q.getOrDefault("q", "").toLowerCase(Locale.ROOT).split("[+ ,]+"))
                .filter(s -> !s.isEmpty()).collect(Collectors.toList());
        String orientation = q.getOrDefault("orientation", "all"), category = q.getOrDefault("category", ""),
                colors = q.getOrDefault("colors", ""), order = q.getOrDefault("order", "popular");
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> w : t("wallpapers")) {
            String tags = str(w.get("tags")).toLowerCase(Locale.ROOT);
            long width = num(w.get("webformatWidth")), height = num(w.get("webformatHeight"));
            if (!words.isEmpty() && words.stream().noneMatch(tags::contains)) continue;
            if (orientation.equals("horizontal") && width < height || orientation.equals("vertical") && width > height) continue;
            if (!category.isEmpty() && !category.equals(w.get("_category"))) continue;
            if (!colors.isEmpty() && Arrays.stream(colors.split(",")).noneMatch(c -> ((List<Object>) w.get("_colors")).contains(c))) continue;
            hits.add(w);
        }
        hits.sort(order.equals("latest") ? Comparator.comparingLong(w -> -num(w.get("id"))) : Comparator.comparingLong(w -> -num(w.get("downloads"))));
        int page = (int) Math.max(1, num(q.getOrDefault("page", "1"))), per = (int) Math.min(200, Math.max(3, num(q.getOrDefault("per_page", "20"))));
        List<Object> shown = hits.subList(Math.min(hits.size(), (page - 1) * per), Math.min(hits.size(), page * per))
                .stream().map(StoreServer::pub).collect(Collectors.toList());
        return map("total", hits.size(), "totalHits", hits.size(), "hits", shown);
    }

    // ---------------------------------------------------------------- JSON

    static final class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            Json j = new Json(s);
            Object v = j.value();
            j.ws();
            if (j.i != s.length()) throw fail(400, "trailing characters in JSON");
            return v;
        }

        void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        char next() {
            ws();
            if (i >= s.length()) throw fail(400, "unexpected end of JSON");
            return s.charAt(i++);
        }

        Object value() {
            char c = next();
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                ws();
                if (i < s.length() && s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                do {
                    if (next() != '"') throw fail(400, "bad JSON key");
                    String k = string();
                    if (next() != ':') throw fail(400, "':' expected in JSON");
                    m.put(k, value());
                    c = next();
                } while (c == ',');
                if (c != '}') throw fail(400, "'}' expected in JSON");
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                ws();
                if (i < s.length() && s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                do {
                    l.add(value());
                    c = next();
                } while (c == ',');
                if (c != ']') throw fail(400, "']' expected in JSON");
                return l;
            }
            if (c == '"') return string();
            i--;
            for (String w : new String[]{"true", "false", "null"})
                if (s.startsWith(w, i)) {
                    i += w.length();
                    return w.equals("null") ? null : Boolean.valueOf(w);
                }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(st, i);
            if (n.isEmpty()) throw fail(400, "bad JSON value at " + st);
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        String string() {
            StringBuilder b = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw fail(400, "unterminated JSON string");
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n' -> b.append('\n');
                    case 't' -> b.append('\t');
                    case 'r' -> b.append('\r');
                    case 'b' -> b.append('\b');
                    case 'f' -> b.append('\f');
                    case 'u' -> {
                        b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                    }
                    default -> b.append(e);
                }
            }
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(b, o);
            return b.toString();
        }

        static void write(StringBuilder b, Object o) {
            if (o == null) b.append("null");
            else if (o instanceof String str) {
                b.append('"');
                for (char c : str.toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else if (o instanceof Map<?, ?> m) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    if (!first) b.append(',');
                    first = false;
                    write(b, String.valueOf(e.getKey()));
                    b.append(':');
                    write(b, e.getValue());
                }
                b.append('}');
            } else if (o instanceof Collection<?> c) {
                b.append('[');
                boolean first = true;
                for (Object e : c) {
                    if (!first) b.append(',');
                    first = false;
                    write(b, e);
                }
                b.append(']');
            } else b.append(o);
        }
    }

    // ---------------------------------------------------------------- seed data

    /** A few small items made at first start: pictures drawn here, zips packed here, a font copied from the machine. */
    static final class Seed {
        static final Random random = new Random(7);

        static Map<String, Object> theme(long id, String title, String emui, String tags, int type, int paid) {
            return map("id", id, "title", title, "version", "1.0", "upload_date", now(), "update_date", now(),
                    "preview_link", "", "emui_version", emui, "designer", "", "likes", 0, "count_previews", 3, "size", 0,
                    "is_paid", paid, "use_sale_product_id", 0, "uniqid", "", "google_play_link", null, "product_id", null,
                    "sale_product_id", null, "tags", tags, "additional_tags", null, "rating", 0.0, "author", "",
                    "scope", "", "designer_info_id", 1, "previous_version", "", "small_version_id", -1,
                    "full_version_id", -1, "theme_type", type, "is_rewarded", 0, "has_video_preview", 0, "downloads", 0);
        }

        static void run() throws IOException {
            long day = 86400, t0 = now();
            t("settings").add(map("name", "supported_shells", "value", List.of("EMUI 8", "EMUI 9", "EMUI 9.1", "EMUI 10",
                    "EMUI 10.1", "EMUI 11", "EMUI 12", "HOS 2.0", "MagicUI 4")));
            t("settings").add(map("name", "requirements", "value", List.of("ro.build.version.emui",
                    "ro.build.version.magic", "hw_sc.build.platform.version")));
            t("designers").add(map("id", 1, "designer", "Sample Designer", "telegram", "sample_designer",
                    "email", "designer@store.example", "telegram_channel", "sample_designer_channel", "notification_channel", null));
            String[][] tags = {{"Dark", "202030"}, {"Nature", "2e7d32"}, {"Minimal", "9e9e9e"}, {"Colorful", "e91e63"}};
            for (int i = 0; i < tags.length; i++) {
                image("files/tags/" + (i + 1) + ".jpg", 160, 90, tags[i][0], Color.decode("#" + tags[i][1]), Color.WHITE);
                t("tags").add(map("id", i + 1, "name_default", tags[i][0], "image_url", STORE + "/files/tags/" + (i + 1) + ".jpg", "show_name", 1));
            }
            Object[][] themes = {
                    // title, emui, tags, type, paid, rewarded, sale, additional, scope, copyright, uploaded days ago, updated days ago, downloads, colour, big file
                    {"Night Sky", "EMUI 10/EMUI 11/EMUI 12", "Dark,Minimal", 0, 0, 0, 0, null, "", 0, 30, 2, 12, "1a237e", true},
                    {"Green Leaves", "EMUI 10/EMUI 11", "Nature,Colorful", 0, 1, 1, 0, "live wallpaper,font", "small", 0, 3, 3, 5, "2e7d32", false},
                    {"Round Icons", "EMUI 10/EMUI 11/EMUI 12", "Minimal", 1, 0, 0, 0, null, "", 0, 10, 10, 20, "ff9800", false},
                    {"Golden Hour", "EMUI 11/EMUI 12", "Colorful", 0, 1, 0, 1, "engine", "medium", 1, 20, 1, 2, "ffb300", false}};
            for (int i = 0; i < themes.length; i++) {
                Object[] d = themes[i];
                String uniqid = String.format("5f%011x", 0xabc000L + i);
                Map<String, Object> th = theme(i + 1, (String) d[0], (String) d[1], (String) d[2], (int) d[3], (int) d[4]);
                th.putAll(map("uniqid", uniqid, "preview_link", STORE + "/files/themes/" + uniqid + "/", "designer", "Sample Designer",
                        "author", "Sample Designer", "is_rewarded", d[5], "use_sale_product_id", d[6], "additional_tags", d[7], "scope", d[8],
                        "_copyright", d[9], "upload_date", t0 - (int) d[10] * day, "update_date", t0 - (int) d[11] * day,
                        "downloads", d[12], "_briefinfo", "<b>" + d[0] + "</b> by Sample Designer", "_changelog", null));
                if ((int) d[4] == 1) th.put("product_id", "com.zenveza.gmanrainy.themestore." + uniqid);
                if ((int) d[6] == 1) th.put("sale_product_id", "com.zenveza.gmanrainy.themestore." + uniqid + ".sale");
                if ((int) d[10] != (int) d[11]) {
                    th.put("version", "1.1");
                    th.put("previous_version", "1.0");
                    th.put("_changelog", "1.1: new icons");
                }
                Color c = Color.decode("#" + d[13]);
                String dir = "files/themes/" + uniqid + "/";
                byte[] cover = jpeg(image(dir + "tumbnail_0.jpg", 180, 320, (String) d[0], c, Color.WHITE));
                Map<String, byte[]> entries = new LinkedHashMap<>();
                entries.put("description.xml", description((String) d[0], str(th.get("version"))).getBytes(StandardCharsets.UTF_8));
                entries.put("preview/cover.jpg", cover);
                for (int p = 0; p < 3; p++) {
                    byte[] big = jpeg(image(dir + "preview_" + p + ".jpg", 360, 640, d[0] + " " + (p + 1), c.darker(), Color.WHITE));
                    image(dir + "preview_compressed_" + p + ".jpg", 180, 320, d[0] + " " + (p + 1), c.darker(), Color.WHITE);
                    entries.put("preview/preview_" + (p == 0 ? "unlock" : "home") + "_" + p + ".jpg", big);
                }
                // the first theme is over 1 MiB, so the app fetches it in ranged parts
                if ((boolean) d[14]) entries.put("wallpaper/home_wallpaper_0.png", png(noise(1024, 1024, c)));
                Path file = data.resolve("themefiles/" + uniqid + ".hwt");
                zip(file, entries);
                th.put("size", Files.size(file));
                t("themes").add(th);
            }
            t("special_content").add(map("id", 1, "background_image_url", STORE + "/files/special/1_bg.jpg",
                    "top_image_url", STORE + "/files/special/1_top.jpg", "title", "Editor's choice", "click_url", null, "_theme_ids", List.of(1, 3)));
            image("files/special/1_bg.jpg", 320, 180, "", new Color(0x37474f), Color.WHITE);
            image("files/special/1_top.jpg", 320, 180, "Editor's choice", new Color(0x37474f), Color.WHITE);
            Path ttf = Files.exists(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"))
                    ? Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf") : anyFont();
            String[] fonts = {"Sans Regular", "Sans Bold"};
            for (int i = 0; i < fonts.length; i++) {
                Path f = i == 1 && Files.exists(ttf.resolveSibling("DejaVuSans-Bold.ttf")) ? ttf.resolveSibling("DejaVuSans-Bold.ttf") : ttf;
                Path file = data.resolve("files/fonts/" + (i + 1) + ".hwt");
                zip(file, Map.of("description.xml", description(fonts[i], "1.0").getBytes(StandardCharsets.UTF_8),
                        "fonts/DroidSansChinese.ttf", Files.readAllBytes(f)));
                image("files/fonts/" + (i + 1) + ".jpg", 320, 120, fonts[i], Color.WHITE, Color.BLACK);
                t("fonts").add(map("id", i + 1, "title", fonts[i], "download_url", DOWNLOADS + "/files/fonts/" + (i + 1) + ".hwt",
                        "preview_url", STORE + "/files/fonts/" + (i + 1) + ".jpg", "upload_time", t0 - i * day,
                        "size", Files.size(file), "downloads", 3 - i));
            }
            zip(data.resolve("files/fonts/Default EMUI Font.hwt"), Map.of("description.xml",
                    description("Default EMUI Font", "1.0").getBytes(StandardCharsets.UTF_8), "fonts/DroidSansChinese.ttf", Files.readAllBytes(ttf)));
            String[] lws = {"Mountains", "Ocean"};
            for (int i = 0; i < lws.length; i++) {
                String uniqid = "lw" + (i + 1), dir = "files/livewallpapers/";
                Color c = i == 0 ? new Color(0x5d4037) : new Color(0x0277bd);
                String config = "{\"layers\":{\"move-type\":\"cascade\",\"background\":{\"file\":\"background.png\",\"scale\":1.0},"
                        + "\"layers-list\":[{\"file\":\"layer1.png\",\"scale\":0.8,\"layer-depth\":1.0,"
                        + "\"move\":{\"direction-x\":1,\"direction-y\":1,\"move-limit\":0.1,\"intensity\":1.0}}]}}";
                zip(data.resolve(dir + uniqid + ".zip"), Map.of("config.json", config.getBytes(StandardCharsets.UTF_8),
                        "background.png", png(render(540, 960, lws[i], c, Color.WHITE)), "layer1.png", png(layer(540, 960, c.brighter()))));
                image(dir + uniqid + "_small.jpg", 180, 320, lws[i], c, Color.WHITE);
                image(dir + uniqid + "_big.jpg", 360, 640, lws[i], c, Color.WHITE);
                t("live_wallpapers").add(map("id", i + 1, "uniqid", uniqid, "name", lws[i], "download_url", DOWNLOADS + "/" + dir + uniqid + ".zip",
                        "preview_small_url", STORE + "/" + dir + uniqid + "_small.jpg", "preview_big_url", STORE + "/" + dir + uniqid + "_big.jpg",
                        "downloads", 4 - i, "video_wallpaper", 0, "min_app_code", 0));
            }
            Object[][] walls = {{"red car street", "transportation", "red", 300, 200}, {"green forest trees", "nature", "green", 200, 300},
                    {"blue sea beach", "travel", "blue", 300, 200}, {"yellow flowers field", "nature", "yellow", 200, 300},
                    {"gray city buildings", "buildings", "grayscale", 200, 300}, {"orange sunset sky", "backgrounds", "orange", 300, 200}};
            Map<String, Color> colors = Map.of("red", Color.RED, "green", new Color(0x2e7d32), "blue", Color.BLUE, "yellow", Color.YELLOW,
                    "grayscale", Color.GRAY, "orange", Color.ORANGE);
            String base = "https://wallpapers.example:" + wallpaperPort + "/files/wallpapers/";
            for (int i = 0; i < walls.length; i++) {
                Object[] w = walls[i];
                int wd = (int) w[3], ht = (int) w[4];
                image("files/wallpapers/" + (i + 1) + "_web.jpg", wd, ht, (String) w[0], colors.get(w[2]), Color.BLACK);
                image("files/wallpapers/" + (i + 1) + "_large.jpg", wd * 2, ht * 2, (String) w[0], colors.get(w[2]), Color.BLACK);
                t("wallpapers").add(map("id", i + 1, "tags", w[0], "webformatURL", base + (i + 1) + "_web.jpg", "webformatWidth", wd,
                        "webformatHeight", ht, "largeImageURL", base + (i + 1) + "_large.jpg", "downloads", 10 * (i + 1),
                        "_category", w[1], "_colors", List.of(w[2])));
            }
            Files.createDirectories(data.resolve("docs"));
            Files.writeString(data.resolve("docs/copyright_en.html"), "<html><body><h3>Purchases and copyright</h3><p>Themes are the work of their designers. "
                    + "A purchased theme is for your own device only.</p></body></html>");
            Files.writeString(data.resolve("docs/privacy_en.html"), "<html><body><h3>Privacy</h3><p>The store keeps your e-mail, "
                    + "your user name, your follows, ratings and complaints.</p></body></html>");
            for (String name : TABLES) save(name);
        }

        static Path anyFont() throws IOException {
            try (var s = Files.walk(Paths.get("/usr/share/fonts"))) {
                return s.filter(p -> p.toString().endsWith(".ttf")).findFirst().orElseThrow(() -> new IOException("no .ttf under /usr/share/fonts"));
            }
        }

        static String description(String title, String version) {
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<HwTheme>\n<title>" + title + "</title>\n<title-cn>" + title
                    + "</title-cn>\n<author>Sample Designer</author>\n<designer>Sample Designer</designer>\n<screen>FHD</screen>\n<version>"
                    + version + "</version>\n<font>Default</font>\n<font-cn>Default</font-cn>\n<briefinfo>" + title + "</briefinfo>\n</HwTheme>\n";
        }

        static BufferedImage render(int w, int h, String text, Color c, Color ink) {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setPaint(new GradientPaint(0, 0, c, 0, h, c.darker()));
            g.fillRect(0, 0, w, h);
            g.setColor(ink);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, w / 12)));
            g.drawString(text, w / 16, h / 2);
            g.dispose();
            return img;
        }

        static BufferedImage layer(int w, int h, Color c) {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setColor(c);
            g.fillPolygon(new int[]{0, w / 3, w * 2 / 3, w}, new int[]{h, h / 2, h * 3 / 4, h}, 4);
            g.dispose();
            return img;
        }

        static BufferedImage noise(int w, int h, Color c) {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++) {
                    img.setRGB(x, y, new Color(Math.min(255, c.getRed() + random.nextInt(128)), Math.min(255, c.getGreen() + random.nextInt(128)),
                            Math.min(255, c.getBlue() + random.nextInt(128))).getRGB());
                }
            return img;
        }

        static BufferedImage image(String rel, int w, int h, String text, Color c, Color ink) throws IOException {
            BufferedImage img = render(w, h, text, c, ink);
            Path f = data.resolve(rel);
            Files.createDirectories(f.getParent());
            Files.write(f, jpeg(img));
            return img;
        }

        static byte[] jpeg(BufferedImage img) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            return out.toByteArray();
        }

        static byte[] png(BufferedImage img) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        }

        static void zip(Path file, Map<String, byte[]> entries) throws IOException {
            Files.createDirectories(file.getParent());
            try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(file))) {
                for (Map.Entry<String, byte[]> e : new TreeMap<>(entries).entrySet()) {
                    zip.putNextEntry(new ZipEntry(e.getKey()));
                    zip.write(e.getValue());
                    zip.closeEntry();
                }
            }
        }
    }
}
