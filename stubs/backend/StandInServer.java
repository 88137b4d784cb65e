package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * STAND-IN for the app's own backend (not served anywhere): a small HTTP server on 127.0.0.1 that
 * answers each endpoint of com.tw.quatalix.Network.HttpApiClient (POST /api/NAME with a JSON
 * P_NAME body) with JSON worked out from the request and its in-memory state: app keys, push
 * tokens, logins and login keys, API tokens, profiles, balances, records, purchases, sign-ups,
 * roulette spins and prizes,
 * the app version, home banners and popups, the video lists. Any /HamiPass/ path answers the Hami
 * Pass AuthCS query in XML. GET /img/NAME (the version reply's homeUrl plus a banner's or popup's
 * imageid) answers a PNG of one solid colour worked out from NAME. Replies carry returnCode "0000",
 * or an error code and returnMsg.
 * Start: StandInServer.start(0) (any free port), then point HttpApiClient at url().
 */
public final class StandInServer {
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastRequest;

    /** Settable state (tests and the start may change it). */
    public String lastversion = "62";
    public String upgradeversion = "62";
    public String registryOpen = "1";
    public final List<Map<String, String>> banners = new ArrayList<>();
    public final List<Map<String, String>> popups = new ArrayList<>();
    public final List<Map<String, String>> videos = new ArrayList<>();
    public final List<Map<String, String>> products = new ArrayList<>();

    /** Kept state. */
    public final Set<String> appKeys = new HashSet<>();
    public final Map<String, String> pushTokens = new HashMap<>();      // deviceId -> push token
    public final Map<String, String> loginKeys = new HashMap<>();       // loginKey -> userId
    public final Map<String, String> apiTokens = new HashMap<>();       // token -> userId
    public final Map<String, JsonObject> profiles = new HashMap<>();    // userId -> user
    public final Map<String, Integer> balances = new HashMap<>();
    public final Map<String, List<JsonObject>> tranRecs = new HashMap<>();
    public final Map<String, List<JsonObject>> storedValueRecs = new HashMap<>();
    public final Map<String, String> purchases = new HashMap<>();       // purchase token -> orderId
    public final Map<String, Set<String>> signups = new HashMap<>();    // game -> userIds
    /** The roulette: its prizes (giftType, giftName), drawn at random, and each user's spins left (one free at first, one more per purchase). */
    public final List<Map<String, String>> prizes = new ArrayList<>();
    public final Map<String, Integer> spins = new HashMap<>();
    private final java.util.Random random = new java.util.Random();
    /** A profile's text fields, which saveMyInfo sets. */
    private static final String[] PROFILE_FIELDS = {"name", "gender", "birth", "msisdn", "email", "gUserId"};

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", counted(this::api));
        server.createContext("/HamiPass/", counted(this::hamiPass));
        server.createContext("/img/", counted(this::image));
        banner(banners, "banner1.png", "MjGame", "賽事報名");
        Map<String, String> p = banner(popups, "popup1.png", "", "");
        p.put("userType", "1");
        p.put("popupType", "1");
        video("newtop", "aqz-KE-bpKQ", "最新");
        video("essence", "M7lc1UVf-VE", "精華");
        video("complete", "ysz5S6PUM-U", "完整");
        prize("1", "遊戲金幣 1000");
        prize("2", "限量紀念T恤");
        Map<String, String> coins = banner(products, "", "", "");
        coins.put("productId", "coin_100");
        coins.put("content", "100");
        coins.put("contentDesc", "100 點");
        coins.put("amount", "30");
        server.start();
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    /** The backend root to give HttpApiClient.baseUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** The host to give HttpApiClient.hostOverride. */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Whether a request is being answered, or one was within the last quietMs: the app is still using the server. */
    public boolean busy(long quietMs) {
        return inFlight.get() > 0 || System.currentTimeMillis() - lastRequest < quietMs;
    }

    private HttpHandler counted(HttpHandler handler) {
        return ex -> {
            inFlight.incrementAndGet();
            lastRequest = System.currentTimeMillis();
            try {
                handler.handle(ex);
            } finally {
                lastRequest = System.currentTimeMillis();
                inFlight.decrementAndGet();
            }
        };
    }

    private Map<String, String> banner(List<Map<String, String>> list, String imageid, String url, String desc) {
        Map<String, String> m = new HashMap<>();
        m.put("imageid", imageid);
        m.put("url", url);
        m.put("bannerDesc", desc);
        list.add(m);
        return m;
    }

    private void prize(String giftType, String giftName) {
        Map<String, String> m = new HashMap<>();
        m.put("giftType", giftType);
        m.put("giftName", giftName);
        prizes.add(m);
    }

    private void video(String list, String id, String title) {
        Map<String, String> m = new HashMap<>();
        m.put("list", list);
        m.put("youtubeID", id);
        m.put("title", title);
        videos.add(m);
    }

    private void hamiPass(HttpExchange ex) throws IOException {
        String query = String.valueOf(ex.getRequestURI().getQuery());
        // A subscriber number worked out from the device, masked unless the query names a device.
        String device = query.replaceAll(".*device=([^&]*).*", "$1");
        String subNo = query.contains("device=") && !device.isEmpty()
                ? "09" + String.format("%08d", Math.abs(device.hashCode()) % 100000000) : "*";
        send(ex, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><AuthResult><userData><subNo>"
                + subNo + "</subNo></userData></AuthResult>");
    }

    /** An image under homeUrl: one solid colour from its name, so that two images are told apart. */
    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        BufferedImage image = new BufferedImage(360, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(Math.floorMod(name.hashCode(), 360) / 360f, 0.6f, 0.85f));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(ex, "image/png", png.toByteArray());
    }

    private void api(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        JsonObject req;
        try (InputStream in = ex.getRequestBody()) {
            req = gson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
        if (req == null) req = new JsonObject();
        JsonObject reply;
        synchronized (this) {
            reply = answer(name, req);
        }
        if (reply == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        if (!reply.has("returnCode")) reply.addProperty("returnCode", "0000");
        send(ex, "application/json; charset=utf-8", reply.toString());
    }

    /** The text of the request field key, or null when it is missing or null. */
    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonObject error(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", code);
        o.addProperty("returnMsg", msg);
        return o;
    }

    private static JsonObject body(String key, Object value, Gson gson) {
        JsonObject o = new JsonObject();
        o.add(key, gson.toJsonTree(value));
        return o;
    }

    private JsonObject answer(String name, JsonObject req) {
        String deviceId = text(req, "deviceId");
        String userId = text(req, "userId");
        switch (name) {
            case "version": {
                if (deviceId == null) return error("1001", "no device");
                String appKey = "AK" + Integer.toHexString(deviceId.hashCode());
                appKeys.add(appKey);
                Map<String, String> v = new HashMap<>();
                v.put("appKey", appKey);
                v.put("lastversion", lastversion);
                v.put("upgradeversion", upgradeversion);
                v.put("gversions", "1.998");
                v.put("updateurl", host() + "update");
                v.put("homeUrl", host() + "img/");
                v.put("serviceDesc", host() + "service");
                v.put("privacyDesc", host() + "privacy");
                v.put("gtapplyUrl", host() + "apply");
                return body("rtnVersion", v, gson);
            }
            case "pushtoken":
                if (!appKeys.contains(text(req, "appKey"))) return error("1002", "unknown app key");
                pushTokens.put(deviceId, text(req, "pushToken"));
                return new JsonObject();
            case "login": {
                if (!appKeys.contains(text(req, "appKey"))) return error("1002", "unknown app key");
                String social = text(req, "socialId") != null ? text(req, "socialId") : deviceId;
                String uid = "U" + Integer.toHexString(String.valueOf(social).hashCode());
                String loginKey = UUID.randomUUID().toString();
                loginKeys.values().remove(uid);
                loginKeys.put(loginKey, uid);
                if (!profiles.containsKey(uid)) {
                    JsonObject user = new JsonObject();
                    user.addProperty("userId", uid);
                    // A new account's profile text is empty until the user saves it.
                    for (String k : PROFILE_FIELDS) user.addProperty(k, "");
                    profiles.put(uid, user);
                    balances.put(uid, 0);
                }
                Map<String, String> l = new HashMap<>();
                l.put("userId", uid);
                l.put("loginKey", loginKey);
                return body("rtnLogin", l, gson);
            }
            case "getAPIToken": {
                if (!appKeys.contains(text(req, "appKey"))) return error("1002", "unknown app key");
                String uid = loginKeys.get(text(req, "loginKey"));
                if (uid == null) return error("2001", "not signed in");
                String token = UUID.randomUUID().toString();
                apiTokens.values().remove(uid);
                apiTokens.put(token, uid);
                return body("rtnGetAPIToken", java.util.Collections.singletonMap("token", token), gson);
            }
            case "logout":
                loginKeys.values().remove(userId);
                apiTokens.values().remove(userId);
                return new JsonObject();
        }
        // Everything below is about a known user, except the public lists.
        JsonObject user = userId == null ? null : profiles.get(userId);
        switch (name) {
            case "home": {
                Map<String, Object> h = new HashMap<>();
                h.put("miniBanner", banners);
                h.put("popup", popups);
                return body("rtnHome", h, gson);
            }
            case "registry": {
                Map<String, String> r = new HashMap<>();
                r.put("open", registryOpen);
                r.put("desc", "1".equals(registryOpen) ? host() + "signup" : "報名已截止");
                return body("rtnRegistry", r, gson);
            }
            case "youtubeList": {
                Map<String, List<Map<String, String>>> y = new HashMap<>();
                for (Map<String, String> v : videos) y.computeIfAbsent(v.get("list"), k -> new ArrayList<>()).add(v);
                return body("rtnYoutubeList", y, gson);
            }
            case "purchases":
                return body("rtnPurchases", java.util.Collections.singletonMap("programVO", products), gson);
        }
        if (user == null) return name.matches("myInfo|saveMyInfo|saveGUid|treasure|goGame|checkPayment|tranRec|storedValueRec|gameSignup|querySignup|lottery|gtDiscount|hamipassMonthDiscount")
                ? error("2002", "unknown user") : null;
        switch (name) {
            case "myInfo": {
                JsonObject info = new JsonObject();
                info.add("user", user);
                JsonArray values = new JsonArray();
                JsonObject coin = new JsonObject();
                coin.addProperty("name", "coin");
                coin.addProperty("value", String.valueOf(balances.get(userId)));
                values.add(coin);
                info.add("accountValueList", values);
                JsonObject o = new JsonObject();
                o.add("rtnMyInfo", info);
                return o;
            }
            case "saveMyInfo":
                for (String k : PROFILE_FIELDS)
                    if (text(req, k) != null) user.addProperty(k, text(req, k));
                return new JsonObject();
            case "saveGUid":
                user.addProperty("gUserId", text(req, "gUserId"));
                return new JsonObject();
            case "treasure":
                return new JsonObject();
            case "goGame": {
                String token = null;
                for (Map.Entry<String, String> e : apiTokens.entrySet()) if (e.getValue().equals(userId)) token = e.getKey();
                if (token == null) return error("2003", "no API token");
                return body("rtnGoGame", java.util.Collections.singletonMap("goLoginGameUrl", host() + "game?token=" + token), gson);
            }
            case "checkPayment": {
                String token = text(req, "purchaseToken");
                if (token == null || purchases.containsKey(token)) return error("3001", "purchase already used");
                // The billing stand-in's token starts with the product id: the points bought are its content.
                Map<String, String> product = null;
                for (Map<String, String> p : products) if (token.startsWith(p.get("productId") + ":")) product = p;
                if (product == null) return error("3002", "unknown product");
                purchases.put(token, text(req, "orderId"));
                spins.put(userId, spins.getOrDefault(userId, 1) + 1);
                balances.merge(userId, Integer.parseInt(product.get("content")), Integer::sum);
                JsonObject rec = new JsonObject();
                rec.addProperty("date", java.time.LocalDate.now().toString());
                rec.addProperty("desc", text(req, "orderId"));
                rec.addProperty("amount", product.get("amount"));
                storedValueRecs.computeIfAbsent(userId, k -> new ArrayList<>()).add(rec);
                return new JsonObject();
            }
            case "tranRec":
                return body("rtnTranRec", java.util.Collections.singletonMap("tranRecs", tranRecs.getOrDefault(userId, new ArrayList<>())), gson);
            case "storedValueRec":
                return body("rtnStoredValueRec", java.util.Collections.singletonMap("storedValueRecs", storedValueRecs.getOrDefault(userId, new ArrayList<>())), gson);
            case "gameSignup":
                if (!"1".equals(registryOpen)) return error("4001", "sign-up closed");
                if (!signups.computeIfAbsent(text(req, "gameName"), k -> new HashSet<>()).add(userId)) return error("4002", "already signed up");
                return new JsonObject();
            case "querySignup":
                return body("rtnQuerySignup", java.util.Collections.singletonMap("ifSignup",
                        signups.getOrDefault(text(req, "gameName"), new HashSet<>()).contains(userId) ? "1" : "0"), gson);
            case "lottery": {
                int left = spins.getOrDefault(userId, 1);
                if (left < 1 || prizes.isEmpty()) return error("5001", "no spins left");
                spins.put(userId, left - 1);
                return body("rtnLottery", prizes.get(random.nextInt(prizes.size())), gson);
            }
            case "gtDiscount":
                return body("rtnGtDiscount", java.util.Collections.singletonMap("discountDesc", text(req, "msisdn") + " 無優惠"), gson);
            case "hamipassMonthDiscount": {
                String subNo = text(req, "subNo");
                Map<String, String> d = new HashMap<>();
                d.put("returnMsg", subNo == null || subNo.startsWith("*") ? "未登入 Hami Pass" : "OK");
                d.put("discountDesc", subNo == null || subNo.startsWith("*") ? "" : subNo + " 本月優惠");
                return body("rtnHamipassMonthDiscount", d, gson);
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, String type, String text) throws IOException {
        send(ex, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
