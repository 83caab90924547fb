// Stands for the app's live-broadcast backend (JSON over HTTP, the OkBaseRequest / OkBaseResponse envelope), its
// update server, APK download and web pages: a small in-memory server seeded from /backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class StandInServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    /** One seeded account: anchor ("1"), reviewer ("2") or account without rights ("0"). */
    static final class Anchor {
        String phone, anchorStatus, nickName, provinceTeam, cityTeam, hallTeam, provinceCode, teamId, provinceTeamId,
                cityTeamId, hallTeamId, pushUrl, quickPullUrl, userSig, allowMike, notMikeTxt, avatar, allowUpload,
                vUserId, encryptUserId, anchorRoomId;
        List<JsonObject> activities;
    }

    /** One live, open or ended, with its figures. */
    static final class Live {
        String id, liveId, anchorPhone, roomName, activityCode, activityTitle, activeType, period, liveStartTime;
        String liveEndTime = "";
        boolean open;
        /** This live's goods pocket (宝贝口袋): goodsId -> on shelf; and the one goods pushed to the card, or null. */
        final Map<String, Boolean> shelf = new LinkedHashMap<>();
        String recommended;
        Map<String, String> stats = new LinkedHashMap<>();
    }

    /** A failed operation: its resultCode and resultDesc. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Failure(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private static final class Session {
        final String phone;
        long expires;

        Session(String phone, long expires) {
            this.phone = phone;
            this.expires = expires;
        }
    }

    private static final class Sms {
        final String code;
        final long expires;
        boolean used;

        Sms(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject seed;
    private final Map<String, Anchor> anchors = new LinkedHashMap<>();
    private final Map<String, Live> lives = new LinkedHashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, Sms> smsCodes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> tickets = new HashMap<>();
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<String, List<String>> carts = new HashMap<>();
    private String newestVersion;
    private String forceUpdate;

    private StandInServer(HttpServer server) throws IOException {
        this.server = server;
        try (InputStream in = StandInServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IOException("/backend/seed.json not on the class path");
            }
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("anchors")) {
            Anchor a = gson.fromJson(e, Anchor.class);
            anchors.put(a.phone, a);
        }
        JsonObject liveGoods = seed.getAsJsonObject("liveGoods");
        for (JsonElement e : liveGoods.getAsJsonArray("goods")) {
            goods.put(e.getAsJsonObject().get("goodsId").getAsString(), e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : liveGoods.getAsJsonObject("carts").entrySet()) {
            carts.put(e.getKey(), new ArrayList<>(List.of(gson.fromJson(e.getValue(), String[].class))));
        }
        JsonObject update = seed.getAsJsonObject("update");
        newestVersion = update.get("versionNum").getAsString();
        forceUpdate = update.get("forceUpdate").getAsString();
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (JsonElement e : seed.getAsJsonArray("pastLives")) {
            JsonObject s = e.getAsJsonObject();
            LocalDateTime first = LocalDateTime.parse(s.get("firstStart").getAsString(), TIME);
            for (int i = 0; i < s.get("count").getAsInt(); i++) {
                LocalDateTime start = first.plusDays((long) i * s.get("everyDays").getAsInt());
                Live l = newLive(s, start, String.valueOf(s.get("firstPeriod").getAsInt() + i), 70 + (i * 37) % 61);
                l.liveEndTime = start.plusMinutes(s.get("minutes").getAsInt() + (i * 13) % 30).format(TIME);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("openRooms")) {
            JsonObject s = e.getAsJsonObject();
            newLive(s, now.minusMinutes(s.get("startedMinutesAgo").getAsInt()), s.get("period").getAsString(), 100)
                    .open = true;
        }
    }

    /** Makes a live from a seed entry, its figures scaled by percent. */
    private Live newLive(JsonObject s, LocalDateTime start, String period, int percent) {
        Live l = new Live();
        l.id = String.valueOf(lives.size() + 1);
        l.liveId = "L" + start.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", lives.size() + 1);
        l.anchorPhone = s.get("anchorPhone").getAsString();
        l.roomName = s.get("roomName").getAsString();
        l.activityCode = s.get("activityCode").getAsString();
        l.activityTitle = s.get("activityTitle").getAsString();
        l.activeType = s.get("activeType").getAsString();
        l.period = period;
        l.liveStartTime = start.format(TIME);
        for (Map.Entry<String, JsonElement> f : s.getAsJsonObject("stats").entrySet()) {
            l.stats.put(f.getKey(), String.valueOf(Math.round(f.getValue().getAsInt() * percent / 100.0)));
        }
        int reserNum = Integer.parseInt(l.stats.getOrDefault("reserNum", "0"));
        if (reserNum > 0) {
            l.stats.put("reserConversion",
                    String.format("%.1f%%", Integer.parseInt(l.stats.get("orderNum")) * 100.0 / reserNum));
        }
        lives.put(l.liveId, l);
        return l;
    }

    public static StandInServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer s = new StandInServer(http);
        http.createContext("/api/", ex -> s.serve(ex, s::api));
        http.createContext("/update", ex -> s.serve(ex, s::update));
        http.createContext("/download/", ex -> s.serve(ex, s::download));
        http.createContext("/web/", ex -> s.serve(ex, s::web));
        http.setExecutor(s.executor);
        http.start();
        return s;
    }

    public String baseUrl() {
        InetSocketAddress a = server.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("backend stand-in at " + s.baseUrl());
    }

    // ---- lookups for tests ----

    /** The text drawn in the captcha image issued under this key (null once used or unknown). */
    public synchronized String captchaText(String key) {
        return captchas.get(key);
    }

    /** The latest SMS code sent to this plain phone number, or null. */
    public synchronized String smsInbox(String phone) {
        Sms sms = smsCodes.get(phone);
        return sms == null ? null : sms.code;
    }

    /** Issues a login token for a seeded phone, as a successful login does. */
    public synchronized String issueToken(String phone) {
        String token = hex(16);
        sessions.put(token, new Session(phone,
                System.currentTimeMillis() + seed.get("tokenValidHours").getAsLong() * 3_600_000L));
        return token;
    }

    /** Lets this token expire now: a saved-token login answers X104, other operations too. */
    public synchronized void expireToken(String token) {
        Session s = sessions.get(token);
        if (s != null) {
            s.expires = 0;
        }
    }

    /** The liveId of this phone's open live room, or null when it has none (e.g. after anchorLiveClose). */
    public synchronized String openLiveId(String phone) {
        for (Live l : lives.values()) {
            if (l.open && l.anchorPhone.equals(phone)) {
                return l.liveId;
            }
        }
        return null;
    }

    /** The ended lives this account sees: a reviewer's anchorLiveList order, or an anchor's own lives. */
    public synchronized List<String> pastLiveIds(String phone) {
        List<String> ids = new ArrayList<>();
        for (Live l : pastLives(anchors.get(phone))) {
            ids.add(l.liveId);
        }
        return ids;
    }

    /** The figures whaleLiveStatistic answers for this live (ReviewBean's fields), or null. */
    public synchronized Map<String, String> liveStatistics(String liveId) {
        Live l = lives.get(liveId);
        return l == null ? null : statistics(l);
    }

    /** The phone a decrypted ticket was issued to, or null. */
    public synchronized String ticketOwner(String ticket) {
        return tickets.get(ticket);
    }

    /** Changes the newest version the update check offers. */
    public synchronized void setNewestVersion(String versionNum, boolean force) {
        newestVersion = versionNum;
        forceUpdate = force ? "1" : "0";
    }

    // ---- HTTP ----

    private interface Handler {
        void handle(HttpExchange ex) throws Exception;
    }

    private void serve(HttpExchange ex, Handler h) {
        try {
            h.handle(ex);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the reply was already under way
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    /** POST <base>/api/<operation>: dispatched on headerInfos.code. */
    private void api(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", new byte[0]);
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject header;
        JsonObject f = new JsonObject();
        try {
            JsonObject req = JsonParser.parseString(body).getAsJsonObject();
            header = req.getAsJsonObject("headerInfos");
            JsonObject content = req.getAsJsonObject("content");
            if (content != null && content.get("fieldData") instanceof JsonObject) {
                f = content.getAsJsonObject("fieldData");
            }
        } catch (RuntimeException e) {
            header = null;
        }
        String code = str(header, "code");
        JsonObject reply;
        try {
            if (header == null) {
                throw new UnsupportedOperationException("请求报文格式错误");
            }
            synchronized (this) {
                reply = envelope("0000", "0000", "成功", operation(code, str(header, "token"), f));
            }
        } catch (Failure e) {
            reply = envelope("0000", e.code, e.getMessage(), new JsonObject());
        } catch (UnsupportedOperationException e) {
            reply = envelope("9001", null, e.getMessage(), null);
        }
        System.out.println("[backend] " + code + " " + str(header, "userLoginName") + " -> "
                + str(reply.getAsJsonObject("headerInfos"), "code") + "/"
                + str(reply.getAsJsonObject("responseData"), "resultCode"));
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject envelope(String headerCode, String resultCode, String desc, Object data) {
        JsonObject header = new JsonObject();
        header.addProperty("code", headerCode);
        header.addProperty("reason", "0000".equals(headerCode) ? "成功" : desc);
        JsonObject reply = new JsonObject();
        reply.add("headerInfos", header);
        if (resultCode != null) {
            JsonObject rd = new JsonObject();
            rd.addProperty("resultCode", resultCode);
            rd.addProperty("resultDesc", desc);
            rd.addProperty("attach", "");
            rd.add("data", gson.toJsonTree(data));
            reply.add("responseData", rd);
        }
        return reply;
    }

    private Object operation(String code, String token, JsonObject f) {
        if (code == null) {
            throw new UnsupportedOperationException("缺少接口编码");
        }
        switch (code) {
            case "getValidationCode":
                return validationCode();
            case "getLoginRandomCode":
                return loginRandomCode(f);
            case "anchorLogin":
                return anchorLogin(f);
            case "getLiveBroadcastRoom":
                return liveBroadcastRoom(caller(token, f));
            case "anchorLiveClose":
                return liveClose(caller(token, f), f);
            case "anchorActiveList":
                return Map.of("anchorActivityList", caller(token, f).activities);
            case "getTicketForAnchorLogin":
                return ticket(caller(token, f));
            case "whaleLiveStatistic":
                return liveStatistic(caller(token, f), f);
            case "anchorLiveList":
                return liveList(caller(token, f), f);
            case "anchorProductList":
                return productList(caller(token, f), f);
            case "anchorGoodsAdd":
                return goodsAdd(caller(token, f), f);
            case "productRecommendations":
                return recommend(caller(token, f), f);
            default:
                throw new UnsupportedOperationException("未知的接口编码: " + code);
        }
    }

    // ---- operations ----

    private Map<String, String> validationCode() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        }
        String key = hex(8);
        captchas.put(key, text.toString());
        Map<String, String> data = new LinkedHashMap<>();
        data.put("image", Base64.getEncoder().encodeToString(captchaPng(text.toString())));
        data.put("key", key);
        return data;
    }

    private Map<String, String> loginRandomCode(JsonObject f) {
        String text = captchas.remove(String.valueOf(str(f, "key")));
        if (text == null) {
            throw new Failure("1001", "图形验证码已失效，请重新获取");
        }
        if (!text.equalsIgnoreCase(str(f, "validationCode"))) {
            throw new Failure("1001", "图形验证码错误");
        }
        String phone = unshift(str(f, "phoneNum"));
        if (!phone.matches("1\\d{10}")) {
            throw new Failure("1002", "手机号码格式错误");
        }
        if (!anchors.containsKey(phone)) {
            throw new Failure("1002", "该手机号未开通直播账号");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new Sms(code,
                System.currentTimeMillis() + seed.get("smsValidMinutes").getAsLong() * 60_000L));
        System.out.println("[SMS] " + phone + " 验证码 " + code + " （" + seed.get("smsValidMinutes").getAsInt()
                + "分钟内有效）");
        return new LinkedHashMap<>();
    }

    private JsonObject anchorLogin(JsonObject f) {
        String phone = unshift(str(f, "account"));
        Anchor a = anchors.get(phone);
        if (a == null) {
            throw new Failure("1002", "该手机号未开通直播账号");
        }
        String auth = str(f, "authentication");
        if ("2".equals(str(f, "loginType"))) {
            Sms sms = smsCodes.get(phone);
            if (sms == null || sms.used) {
                throw new Failure("1003", "请先获取短信验证码");
            }
            if (!sms.code.equals(auth)) {
                throw new Failure("1003", "短信验证码错误");
            }
            if (sms.expires < System.currentTimeMillis()) {
                throw new Failure("1003", "短信验证码已过期，请重新获取");
            }
            sms.used = true;
        } else if ("1".equals(str(f, "loginType"))) {
            Session s = auth == null ? null : sessions.get(auth);
            if (s == null || !s.phone.equals(phone)) {
                throw new Failure("1004", "登录信息无效，请使用短信验证码登录");
            }
            if (s.expires < System.currentTimeMillis()) {
                throw new Failure("X104", "登录已过期，请重新登录");
            }
        } else {
            throw new Failure("1000", "不支持的登录方式");
        }
        JsonObject data = gson.toJsonTree(a).getAsJsonObject();
        data.remove("phone");
        data.remove("activities");
        data.addProperty("token", issueToken(phone));
        data.addProperty("anchorRoomId", encrypt(a.anchorRoomId));
        for (String url : new String[] {"pushUrl", "quickPullUrl", "avatar"}) {
            data.addProperty(url, fill(data.get(url).getAsString()));
        }
        return data;
    }

    /** The anchor a token-carrying request is for: the token must be live and, where given, match the account. */
    private Anchor caller(String token, JsonObject f) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.expires < System.currentTimeMillis()) {
            throw new Failure("X104", "登录已失效，请重新登录");
        }
        String account = str(f, "account");
        String anchorId = str(f, "anchorId");
        if ((account != null && !unshift(account).equals(s.phone)) || (anchorId != null && !anchorId.equals(s.phone))) {
            throw new Failure("1005", "账号与登录信息不符");
        }
        return anchors.get(s.phone);
    }

    private Map<String, String> liveBroadcastRoom(Anchor a) {
        String liveId = openLiveId(a.phone);
        if (liveId == null) {
            throw new Failure("1101", "当前没有正在进行的直播");
        }
        Live l = lives.get(liveId);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("liveId", l.liveId);
        data.put("liveStartTime", l.liveStartTime);
        data.put("liveEndTime", l.liveEndTime);
        data.put("activityCode", l.activityCode);
        data.put("activityTitle", l.activityTitle);
        data.put("activeType", l.activeType);
        data.put("period", l.period);
        return data;
    }

    private Map<String, Object> liveClose(Anchor a, JsonObject f) {
        Live l = lives.get(String.valueOf(str(f, "liveId")));
        Map<String, Object> data = new LinkedHashMap<>();
        if (l == null || !l.open || !l.anchorPhone.equals(a.phone) || !l.period.equals(str(f, "period"))) {
            data.put("close", false);
            data.put("closeMsg", "未找到正在进行的该场直播");
            return data;
        }
        l.open = false;
        l.liveEndTime = LocalDateTime.now().withNano(0).format(TIME);
        data.put("close", true);
        data.put("closeMsg", "直播已结束");
        return data;
    }

    private Map<String, String> ticket(Anchor a) {
        String ticket = "TK" + hex(12).toUpperCase();
        tickets.put(ticket, a.phone);
        return Map.of("ticketEncryptStr", encrypt(ticket));
    }

    private Map<String, String> liveStatistic(Anchor a, JsonObject f) {
        Live l = lives.get(String.valueOf(str(f, "liveId")));
        String period = str(f, "period");
        if (l == null || (period != null && !period.equals(l.period))) {
            throw new Failure("1201", "未找到该场直播");
        }
        if (!l.anchorPhone.equals(a.phone) && !("2".equals(a.anchorStatus)
                && anchors.get(l.anchorPhone).provinceCode.equals(a.provinceCode))) {
            throw new Failure("1005", "无权查看该场直播的数据");
        }
        return statistics(l);
    }

    private Map<String, String> statistics(Live l) {
        Map<String, String> data = new LinkedHashMap<>(l.stats);
        data.put("title", l.roomName);
        data.put("liveStartTime", l.liveStartTime);
        data.put("liveEndTime", l.liveEndTime);
        return data;
    }

    private Map<String, Object> liveList(Anchor a, JsonObject f) {
        if (!"2".equals(a.anchorStatus)) {
            throw new Failure("1005", "该账号没有审核权限");
        }
        int page = Math.max(1, number(str(f, "page"), 1));
        int size = Math.max(1, number(str(f, "size"), 20));
        List<Live> all = pastLives(a);
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Live l = all.get(i);
            Anchor owner = anchors.get(l.anchorPhone);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", l.id);
            row.put("liveId", l.liveId);
            row.put("belongTo", owner.nickName + "（" + owner.hallTeam + "）");
            row.put("roomName", l.roomName);
            row.put("period", l.period);
            row.put("liveStartTime", l.liveStartTime);
            row.put("liveEndTime", l.liveEndTime);
            rows.add(row);
        }
        return Map.of("liveList", rows);
    }

    /** Ended lives, newest first: a reviewer's province, or an anchor's own. */
    private List<Live> pastLives(Anchor a) {
        List<Live> list = new ArrayList<>();
        if (a != null) {
            for (Live l : lives.values()) {
                if (!l.open && ("2".equals(a.anchorStatus)
                        ? anchors.get(l.anchorPhone).provinceCode.equals(a.provinceCode)
                        : l.anchorPhone.equals(a.phone))) {
                    list.add(l);
                }
            }
        }
        list.sort((x, y) -> y.liveStartTime.compareTo(x.liveStartTime));
        return list;
    }

    /**
     * The anchor's goods by queryType: "4" the selection cart, "6" the live's pocket (on shelf first, count = on
     * shelf), "5" the goods the live's activity has for its lives that are not in the pocket yet; 1-based pages.
     */
    private Map<String, Object> productList(Anchor a, JsonObject f) {
        String type = String.valueOf(str(f, "queryType"));
        Live l = lives.get(String.valueOf(str(f, "liveId")));
        if (l != null && !l.anchorPhone.equals(a.phone)) {
            throw new Failure("1005", "无权查看该场直播的商品");
        }
        List<String> ids = new ArrayList<>();
        if ("4".equals(type)) {
            ids.addAll(carts.getOrDefault(a.phone, List.of()));
        } else if ("6".equals(type) && l != null) {
            for (boolean on : new boolean[] {true, false}) {
                l.shelf.forEach((id, listed) -> {
                    if (listed == on) {
                        ids.add(id);
                    }
                });
            }
        } else if ("5".equals(type)) {
            JsonElement own = seed.getAsJsonObject("liveGoods").getAsJsonObject("activityGoods")
                    .get(l != null ? l.activityCode : String.valueOf(str(f, "activeCode")));
            for (String id : own == null ? new String[0] : gson.fromJson(own, String[].class)) {
                if (l == null || !l.shelf.containsKey(id)) {
                    ids.add(id);
                }
            }
        } else {
            throw new Failure("6".equals(type) ? "1201" : "1000", "6".equals(type) ? "未找到该场直播" : "不支持的查询类型");
        }
        int page = Math.max(1, number(str(f, "page"), 1));
        int size = Math.max(1, number(str(f, "size"), 20));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(ids.size(), page * size); i++) {
            JsonObject g = goods.get(ids.get(i)).deepCopy();
            boolean on = l != null && Boolean.TRUE.equals(l.shelf.get(ids.get(i)));
            g.addProperty("goodsRoomStatus", on ? "1" : "0");
            g.addProperty("recommend", l != null && ids.get(i).equals(l.recommended) ? "1" : "0");
            g.addProperty("selectionCartStatus", carts.getOrDefault(a.phone, List.of()).contains(ids.get(i)) ? "1" : "0");
            rows.add(g);
        }
        long count = "6".equals(type) ? l.shelf.values().stream().filter(on -> on).count() : ids.size();
        return Map.of("count", String.valueOf(count), "goodsList", rows);
    }

    /** The caller's open live named by liveId and period. */
    private Live ownOpenLive(Anchor a, JsonObject f) {
        Live l = lives.get(String.valueOf(str(f, "liveId")));
        if (l == null || !l.open || !l.anchorPhone.equals(a.phone) || !l.period.equals(str(f, "period"))) {
            throw new Failure("1301", "该场直播已结束或不存在");
        }
        return l;
    }

    /** actionType "1" puts the goods on the live's shelf (into its pocket), "2" takes them off (and off the card). */
    private Map<String, String> goodsAdd(Anchor a, JsonObject f) {
        Live l = ownOpenLive(a, f);
        boolean list = "1".equals(str(f, "actionType"));
        List<String> ids = new ArrayList<>();
        for (JsonElement e : f.getAsJsonArray("goodsIds")) {
            String id = e.isJsonNull() ? null : e.getAsString();
            if (!goods.containsKey(id)) {
                return Map.of("code", "1", "msg", "商品不存在或已下线");
            }
            if (!list && !Boolean.TRUE.equals(l.shelf.get(id))) {
                return Map.of("code", "1", "msg", "商品未上架，无需下架");
            }
            ids.add(id);
        }
        for (String id : ids) {
            l.shelf.put(id, list);
            if (!list && id.equals(l.recommended)) {
                l.recommended = null;
            }
        }
        return Map.of("code", "0", "msg", list ? "上架成功" : "下架成功");
    }

    /** actionType "1" pushes an on-shelf goods to the live's card (ending the one before), "2" ends it. */
    private Map<String, String> recommend(Anchor a, JsonObject f) {
        Live l = ownOpenLive(a, f);
        String id = String.valueOf(str(f, "goodsId"));
        if ("1".equals(str(f, "actionType"))) {
            if (!Boolean.TRUE.equals(l.shelf.get(id))) {
                throw new Failure("1302", "商品未上架，不能推荐");
            }
            l.recommended = id;
        } else if (id.equals(l.recommended)) {
            l.recommended = null;
        } else {
            throw new Failure("1303", "该商品未在推荐中");
        }
        return Map.of("goodsId", id, "recommend", id.equals(l.recommended) ? "1" : "0");
    }

    // ---- update check, download, pages ----

    /** GET <base>/update?reqParam=<UpdateRequestBean JSON>: a flat UpdateVersionBean. */
    private void update(HttpExchange ex) throws IOException {
        Map<String, String> reply = new LinkedHashMap<>();
        String current = null;
        try {
            current = str(JsonParser.parseString(query(ex).get("reqParam")).getAsJsonObject(), "currentVersion");
        } catch (RuntimeException e) {
            // answered below as a bad request
        }
        synchronized (this) {
            boolean newer = current != null && compareVersions(newestVersion, current) > 0;
            reply.put("versionNum", newestVersion);
            reply.put("content", newer ? seed.getAsJsonObject("update").get("content").getAsString() : "");
            reply.put("downloadURL", newer ? baseUrl() + "/download/app.apk" : "");
            reply.put("forceUpdate", newer ? forceUpdate : "0");
            reply.put("reason", current == null ? "reqParam缺失或格式错误"
                    : newer ? "有新版本" : "已是最新版本");
            reply.put("resCode", current == null ? "400" : "200");
            reply.put("respTime", LocalDateTime.now().withNano(0).format(TIME));
            reply.put("isUpdate", newer ? "1" : "0");
        }
        System.out.println("[backend] update " + current + " -> " + reply.get("isUpdate"));
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = number(i < x.length ? x[i] : "0", 0) - number(i < y.length ? y[i] : "0", 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /**
     * GET <base>/download/app.apk: the file named by the system property backend.apk, sent at about 4 MB/s (64 KiB
     * every 16 ms) as over a mobile network, so a download here takes long enough for its progress to show.
     */
    private void download(HttpExchange ex) throws IOException, InterruptedException {
        String path = System.getProperty("backend.apk");
        File apk = path == null ? null : new File(path);
        if (!"/download/app.apk".equals(ex.getRequestURI().getPath()) || apk == null || !apk.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, apk.length());
        try (InputStream in = Files.newInputStream(apk.toPath()); OutputStream out = ex.getResponseBody()) {
            byte[] chunk = new byte[64 * 1024];
            for (int n; (n = in.read(chunk)) > 0; Thread.sleep(16)) {
                out.write(chunk, 0, n);
                out.flush();
            }
        }
    }

    /** GET <base>/web/{cashback,feedback,privacy,agreement}: a page showing what it was opened with. */
    private void web(HttpExchange ex) throws IOException {
        Map<String, String> titles = Map.of("cashback", "我的分佣", "feedback", "意见反馈",
                "privacy", "用户隐私协议", "agreement", "用户服务协议");
        String title = titles.get(ex.getRequestURI().getPath().substring("/web/".length()));
        if (title == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> q = query(ex);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h1>").append(title).append("</h1><dl>");
        for (Map.Entry<String, String> e : q.entrySet()) {
            html.append("<dt>").append(escape(e.getKey())).append("</dt><dd>").append(escape(e.getValue()))
                    .append("</dd>");
        }
        html.append("</dl>");
        if (q.containsKey("ticket")) {
            String owner = ticketOwner(q.get("ticket"));
            Anchor a = owner == null ? null : anchors.get(owner);
            html.append("<p>").append(a == null ? "票据无效" : "票据有效：" + escape(a.nickName + "（" + a.hallTeam + "）"))
                    .append("</p>");
        }
        html.append("</body></html>");
        send(ex, 200, "text/html;charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers ----

    private byte[] captchaPng(String text) {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(225 + random.nextInt(30), 225 + random.nextInt(30), 225 + random.nextInt(30)));
        g.fillRect(0, 0, 120, 44);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < text.length(); i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            double angle = (random.nextDouble() - 0.5) * 0.5;
            int x = 12 + i * 26;
            g.rotate(angle, x + 9, 22);
            g.drawString(String.valueOf(text.charAt(i)), x, 32);
            g.rotate(-angle, x + 9, 22);
        }
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES/CBC/PKCS5Padding with the seed's key and IV, hex out: what app.util.AesDecryptor decrypts. */
    private String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(seed.get("aesKey").getAsString().getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(seed.get("aesIv").getAsString().getBytes(StandardCharsets.UTF_8)));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Undoes ZBMainActivity.shiftPhoneNumber (each char +2). */
    private static String unshift(String shifted) {
        StringBuilder sb = new StringBuilder();
        for (char c : (shifted == null ? "" : shifted).toCharArray()) {
            sb.append((char) (c - 2));
        }
        return sb.toString();
    }

    private String fill(String s) {
        InetSocketAddress a = server.getAddress();
        return s.replace("{base}", baseUrl()).replace("{host}", a.getAddress().getHostAddress() + ":" + a.getPort());
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
