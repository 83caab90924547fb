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
        /** Opened through anchorLiveOpen: its figures come from the audience over its time on air. */
        boolean opened;
        /** This live's goods pocket (宝贝口袋): goodsId -> on shelf; and the one goods pushed to the card, or null. */
        final Map<String, Boolean> shelf = new LinkedHashMap<>();
        String recommended;
        Map<String, String> stats = new LinkedHashMap<>();
    }

    /** One goods of the catalogue, as queryGoods and anchorProductList send it (less the cart flag). */
    static final class Goods {
        String goodsId, title, image, link, original, brokerage, salesVolume, pricePosiType, goodsOrigin, level1,
                level2, createdAt;
        String goodsRoomStatus = "0";
        String recommend = "0";
    }

    /** One of the stand-in's other live anchors that take PK requests, answering from its settings. */
    static final class MikeAnchor {
        String phone, nickName, style, answer, pkWith;
        boolean streamDown;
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
    /**
     * Accounts, lives, sessions, carts and uploaded files exist only in these in-memory maps,
     * rebuilt from seed.json at construction. Nothing written through the API survives stop() or a
     * restart, as it would on a backend with storage.
     */
    private final Map<String, Anchor> anchors = new LinkedHashMap<>();
    private final Map<String, Live> lives = new LinkedHashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, Sms> smsCodes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> tickets = new HashMap<>();
    private final Map<String, byte[]> vodFiles = new LinkedHashMap<>();
    private final Map<String, String[]> uploadSigs = new HashMap<>();
    private final List<Map<String, Object>> videos = new ArrayList<>();
    private final Map<String, Goods> goods = new LinkedHashMap<>();
    private final Map<String, java.util.LinkedHashSet<String>> carts = new HashMap<>();
    /** The live room service's rooms: roomID to its owner, info, pushers (userID to push URL) and last beat. */
    private final Map<String, Map<String, String>> rooms = new LinkedHashMap<>();
    private final Map<String, MikeAnchor> mikeAnchors = new LinkedHashMap<>();
    /** Who is in a PK with whom, both ways. */
    private final Map<String, String> pkPartners = new HashMap<>();
    /** PK requests waiting for an answer: asked anchor to asking anchor. */
    private final Map<String, String> pkRequests = new HashMap<>();
    /** The room service's PK messages waiting for each anchor (its IM inbox here). */
    private final Map<String, List<Map<String, String>>> pkInbox = new HashMap<>();
    /** Running mix streams: session id to the starting anchor and its partner. */
    private final Map<String, String[]> mixSessions = new HashMap<>();
    /** Operations whose next call fails once, as a busy backend answers. */
    private final java.util.Set<String> failOnce = new java.util.HashSet<>();
    private String newestVersion;
    private boolean fileStoreOnline = true;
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
        for (JsonElement e : seed.getAsJsonArray("mikeAnchors")) {
            MikeAnchor m = gson.fromJson(e, MikeAnchor.class);
            mikeAnchors.put(m.phone, m);
            if (m.pkWith != null) {
                pkPartners.put(m.phone, m.pkWith);
            }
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
        vodFiles.put("chorus/demo.mp4", sampleVideo(seed.get("chorusSeconds").getAsInt(), "chorus"));
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            String file = "files/sample" + (videos.size() + 1) + ".mp4";
            vodFiles.put(file, sampleVideo(v.get("seconds").getAsInt(), "sample"));
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("id", String.valueOf(videos.size() + 1));
            video.put("phone", v.get("anchorPhone").getAsString());
            video.put("title", v.get("title").getAsString());
            video.put("videoTypeIds", v.get("videoTypeIds").getAsString());
            video.put("file", file);
            video.put("cover", "");
            videos.add(0, video);
        }
        for (JsonElement e : seed.getAsJsonObject("shop").getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            for (int i = 0; i < s.get("count").getAsInt(); i++) {
                Goods g = new Goods();
                g.level1 = s.get("level1").getAsString();
                g.level2 = s.get("level2").getAsString();
                g.goodsId = String.format("G%s-%02d", (g.level2.isEmpty() ? g.level1 : g.level2).substring(1), i + 1);
                g.title = s.get("title").getAsString() + " " + (i + 1) + "号";
                g.goodsOrigin = s.get("origin").getAsString();
                g.original = String.valueOf(s.get("price").getAsInt() + i * s.get("priceStep").getAsInt());
                g.brokerage = String.format("%.2f%%",
                        s.get("brokerage").getAsDouble() + i * s.get("brokerageStep").getAsDouble());
                g.salesVolume = String.valueOf(s.get("sales").getAsInt() + i * s.get("salesStep").getAsInt());
                g.pricePosiType = s.get("pricePosiType").getAsString();
                g.createdAt = java.time.LocalDate.parse(s.get("firstDay").getAsString()).plusDays(i) + " 10:00:00";
                g.image = "{base}/img/goods/" + g.goodsId + ".png";
                g.link = "{base}/web/goods?id=" + g.goodsId;
                goods.put(g.goodsId, g);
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
        // It listens on the loopback address only, so only clients on the same machine can reach
        // it, unlike a backend served over the network.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer s = new StandInServer(http);
        http.createContext("/api/", ex -> s.serve(ex, s::api));
        http.createContext("/update", ex -> s.serve(ex, s::update));
        http.createContext("/download/", ex -> s.serve(ex, s::download));
        http.createContext("/web/", ex -> s.serve(ex, s::web));
        http.createContext("/vod/", ex -> s.serve(ex, s::vod));
        http.createContext("/img/", ex -> s.serve(ex, s::image));
        http.createContext("/live/", ex -> s.serve(ex, s::live));
        http.createContext("/files/green/", ex -> s.serve(ex, s::greenFile));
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

    /** The push URL this user added to the room (addPusher), or null when the room or pusher is gone. */
    public synchronized String roomPushUrl(String roomID, String userID) {
        Map<String, String> room = rooms.get(roomID);
        return room == null ? null : room.get("pusher." + userID);
    }

    /** The phone a decrypted ticket was issued to, or null. */
    public synchronized String ticketOwner(String ticket) {
        return tickets.get(ticket);
    }

    /** The short video stored under this title (the vUpload fields and the stored file names), or null. */
    public synchronized Map<String, Object> video(String title) {
        for (Map<String, Object> v : videos) {
            if (title.equals(v.get("title"))) {
                return new LinkedHashMap<>(v);
            }
        }
        return null;
    }

    /** One of the stand-in's anchors asks this anchor for a PK, as its app would: the request waits in its inbox. */
    public synchronized void requestPK(String from, String to) {
        pkRequests.put(to, from);
        Map<String, String> m = pkAnchor(mikeAnchors.get(from));
        m.put("type", "request");
        pkInbox.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
    }

    /** One of the stand-in's anchors ends its PK, as its app would: the partner is told through its inbox. */
    public synchronized void quitPK(String from) {
        String partner = pkPartners.remove(from);
        if (partner != null) {
            pkPartners.remove(partner);
            Map<String, String> m = pkAnchor(mikeAnchors.get(from));
            m.put("type", "quit");
            pkInbox.computeIfAbsent(partner, k -> new ArrayList<>()).add(m);
        }
    }

    /** Who this anchor is in a PK with now, or null. */
    public synchronized String pkPartner(String phone) {
        return pkPartners.get(phone);
    }

    /** The mix stream session this anchor started and has not stopped, or null. */
    public synchronized String mixSession(String phone) {
        for (Map.Entry<String, String[]> e : mixSessions.entrySet()) {
            if (e.getValue()[0].equals(phone)) {
                return e.getKey();
            }
        }
        return null;
    }

    /** The bytes of a file on the VOD server ("chorus/demo.mp4", "files/..."), or null. */
    public synchronized byte[] vodFile(String name) {
        return vodFiles.get(name);
    }

    /** The goods ids in this phone's selection cart, newest first. */
    public synchronized List<String> cartOf(String phone) {
        List<String> ids = new ArrayList<>(carts.getOrDefault(phone, new java.util.LinkedHashSet<>()));
        java.util.Collections.reverse(ids);
        return ids;
    }

    /** Puts these goods into this phone's selection cart, as getCartDetailOperation "1" does. */
    public synchronized void putInCart(String phone, String... goodsIds) {
        cart(anchors.get(phone)).addAll(List.of(goodsIds));
    }

    /** Takes a goods off the catalogue (off the shelf): lists leave it out, adding it fails. */
    public synchronized void withdrawGoods(String goodsId) {
        goods.remove(goodsId);
    }

    /** Takes the file store (the virtual backgrounds' files) offline or back online. */
    public synchronized void setFileStoreOnline(boolean online) {
        fileStoreOnline = online;
    }

    /** The next call of this operation (headerInfos.code) answers 9999 系统繁忙 instead of its result. */
    public synchronized void failNext(String code) {
        failOnce.add(code);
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
        // A code marked by failNext fails here exactly once with 9999. This happens before the
        // switch, so it comes before even the token check in caller. A real backend's failures
        // don't come on demand like this.
        if (failOnce.remove(code)) {
            throw new Failure("9999", "系统繁忙，请稍后再试");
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
            case "anchorLiveOpen":
                return liveOpen(caller(token, f), f);
            case "anchorLiveClose":
                return liveClose(caller(token, f), f);
            case "roomLogin":
                return roomLogin(f);
            case "createRoom":
            case "addPusher":
            case "pusherHeartbeat":
            case "deletePusher":
                return room(code, caller(token, f), f);
            case "anchorActiveList":
                return Map.of("anchorActivityList", caller(token, f).activities);
            case "getTicketForAnchorLogin":
                return ticket(caller(token, f));
            case "whaleLiveStatistic":
                return liveStatistic(caller(token, f), f);
            case "anchorLiveList":
                return liveList(caller(token, f), f);
            case "qryTagList":
                return tagList(caller(token, f), f);
            case "qryUploadSig":
                return uploadSig(caller(token, f));
            case "vUpload":
                return vUpload(caller(token, f), f);
            case "qryVideoList":
                return videoList(caller(token, f), f);
            case "getOperationsModels":
                caller(token, f);
                return Map.of("data", page(banners(), f, 1));
            case "getCategories":
                caller(token, f);
                return Map.of("data", page(categories(), f, 1));
            case "queryGoods":
                return queryGoods(caller(token, f), f);
            case "getCartDetailOperation":
                return cartOperation(caller(token, f), f);
            case "anchorProductList":
                return anchorProducts(caller(token, f), f);
            case "anchorGoodsAdd":
                return goodsAdd(caller(token, f), f);
            case "productRecommendations":
                return recommend(caller(token, f), f);
            case "qryAllowMikeList":
                return allowMikeList(caller(token, f), f);
            case "requestRoomPK":
            case "responseRoomPK":
            case "quitRoomPK":
            case "pkMessages":
                return roomPK(code, caller(token, f), f);
            case "startMike":
            case "stopMike":
                return mike(code, caller(token, f), f);
            case "qryVirtualBackground":
                return virtualBackgrounds(caller(token, f));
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
        // The code is only printed to standard output and kept for smsInbox. No text message goes
        // to the phone, as one would from a real SMS service.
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

    /** A new live of one of the anchor's activities: a new liveId, the next period of that activity. */
    private Map<String, String> liveOpen(Anchor a, JsonObject f) {
        if (openLiveId(a.phone) != null) {
            throw new Failure("1102", "您有正在进行的直播，请先结束");
        }
        JsonObject act = null;
        for (JsonObject x : a.activities) {
            if (x.get("activeCode").getAsString().equals(str(f, "activeCode"))) {
                act = x;
            }
        }
        if (act == null) {
            throw new Failure("1103", "未找到该直播活动");
        }
        int period = 0;
        for (Live l : lives.values()) {
            if (l.anchorPhone.equals(a.phone) && l.activityCode.equals(str(f, "activeCode"))) {
                period = Math.max(period, number(l.period, 0));
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("anchorPhone", a.phone);
        s.addProperty("roomName", a.nickName + "的" + act.get("activeTitle").getAsString() + "直播间");
        s.addProperty("activityCode", act.get("activeCode").getAsString());
        s.addProperty("activityTitle", act.get("activeTitle").getAsString());
        s.addProperty("activeType", act.get("activeType").getAsString());
        s.add("stats", new JsonObject());
        Live l = newLive(s, LocalDateTime.now().withNano(0), String.valueOf(period + 1), 0);
        l.open = true;
        l.opened = true;
        Map<String, String> data = new LinkedHashMap<>();
        data.put("startTime", l.liveStartTime);
        data.put("anchorId", a.phone);
        data.put("period", l.period);
        data.put("liveId", l.liveId);
        data.put("activeCode", l.activityCode);
        data.put("endTime", act.get("activeEnd").getAsString());
        return data;
    }

    /** The room service's login: the user sig must be this user's; the token then carries its calls. */
    private Map<String, String> roomLogin(JsonObject f) {
        Anchor a = anchors.get(String.valueOf(str(f, "userID")));
        if (a == null || a.userSig.isEmpty() || !a.userSig.equals(str(f, "userSig"))) {
            throw new Failure("2001", "userSig校验失败");
        }
        return Map.of("token", issueToken(a.phone));
    }

    /** The anchor's own room: created, the anchor's push added, kept alive by heartbeats, deleted on leave. */
    private Map<String, String> room(String code, Anchor a, JsonObject f) {
        String roomID = String.valueOf(str(f, "roomID"));
        Map<String, String> room = rooms.get(roomID);
        if ("createRoom".equals(code)) {
            if (!roomID.equals(a.anchorRoomId)) {
                throw new Failure("2002", "该房间不属于此主播");
            }
            room = new LinkedHashMap<>();
            room.put("owner", a.phone);
            room.put("roomInfo", str(f, "roomInfo"));
            rooms.put(roomID, room);
        } else if (room == null || !a.phone.equals(room.get("owner"))) {
            throw new Failure("2003", "房间不存在");
        } else if ("addPusher".equals(code)) {
            if (str(f, "pushURL") == null || !str(f, "pushURL").equals(fill(a.pushUrl))) {
                throw new Failure("2004", "推流地址不属于此主播");
            }
            room.put("pusher." + a.phone, str(f, "pushURL"));
        } else if ("deletePusher".equals(code)) {
            rooms.remove(roomID);
        }
        if (room != null) {
            room.put("beat", LocalDateTime.now().withNano(0).format(TIME));
        }
        return Map.of("roomID", roomID);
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
        LocalDateTime end = LocalDateTime.now().withNano(0);
        l.liveEndTime = end.format(TIME);
        if (l.opened) {
            long seconds = java.time.Duration.between(LocalDateTime.parse(l.liveStartTime, TIME), end).getSeconds();
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("audiencePerMinute").entrySet()) {
                // These figures come from the time on air, not from a counted audience. For
                // example, at 12 per minute in audiencePerMinute, a live of 90 seconds gets
                // round(12 × 91 / 60) = 18.
                l.stats.put(e.getKey(), String.valueOf(Math.round(e.getValue().getAsDouble() * (seconds + 1) / 60)));
            }
        }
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
        List<Map<String, String>> rows = new ArrayList<>();
        for (Live l : page(pastLives(a), f, 1)) {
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

    /** The stand-in's live anchors one may ask for a PK, found by name or number; null when the page is empty. */
    private Map<String, Object> allowMikeList(Anchor a, JsonObject f) {
        if (!"1".equals(a.allowMike)) {
            throw new Failure("2100", a.notMikeTxt.isEmpty() ? "该账号暂未开通连麦" : a.notMikeTxt);
        }
        String search = str(f, "search") == null ? "" : str(f, "search").trim();
        int limit = Math.max(1, number(str(f, "limit"), 10));
        int page = Math.max(1, number(str(f, "page"), 1));
        List<Map<String, String>> rows = new ArrayList<>();
        for (MikeAnchor m : mikeAnchors.values()) {
            if (!m.phone.equals(a.phone) && (m.nickName.contains(search) || m.phone.contains(search))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("nickName", m.nickName);
                row.put("avatark", fill("{base}/img/avatar/" + m.phone + ".png"));
                row.put("style", m.style);
                row.put("anchorRoomId", encrypt(m.phone));
                row.put("miking", pkPartners.containsKey(m.phone) ? "1" : "0");
                rows.add(row);
            }
        }
        rows = rows.subList(Math.min(rows.size(), (page - 1) * limit), Math.min(rows.size(), page * limit));
        return rows.isEmpty() ? null : Map.of("anchorInfos", new ArrayList<>(rows));
    }

    private Map<String, String> pkAnchor(MikeAnchor m) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("userID", m.phone);
        info.put("userName", m.nickName);
        info.put("userAvatar", fill("{base}/img/avatar/" + m.phone + ".png"));
        info.put("accelerateURL", fill("{base}/live/" + m.phone + ".flv"));
        return info;
    }

    /** The room service's PK signalling: the asked stand-in anchor answers as its setting says (accept, reject, none). */
    private Map<String, Object> roomPK(String code, Anchor a, JsonObject f) {
        Map<String, Object> data = new LinkedHashMap<>();
        String userID = String.valueOf(str(f, "userID"));
        if ("requestRoomPK".equals(code)) {
            MikeAnchor m = mikeAnchors.get(userID);
            if (m == null) {
                throw new Failure("2101", "对方不在直播中");
            }
            if (pkPartners.containsKey(m.phone) || pkPartners.containsKey(a.phone)) {
                throw new Failure("2102", "对方正在连麦中");
            }
            // The asked anchor answers at once, in this same call, from its seeded answer, rather
            // than replying later as a live anchor would. With any answer other than accept or
            // reject, only result is filled in and nothing waits for a reply.
            data.put("result", m.answer);
            if ("accept".equals(m.answer)) {
                pkPartners.put(a.phone, m.phone);
                pkPartners.put(m.phone, a.phone);
                data.putAll(pkAnchor(m));
            } else if ("reject".equals(m.answer)) {
                data.put("reason", "对方拒绝了您的连麦请求");
            }
        } else if ("responseRoomPK".equals(code)) {
            if (!userID.equals(pkRequests.remove(a.phone))) {
                throw new Failure("2103", "连麦请求已失效");
            }
            if ("1".equals(str(f, "accept")) && !pkPartners.containsKey(userID)) {
                pkPartners.put(a.phone, userID);
                pkPartners.put(userID, a.phone);
            }
        } else if ("quitRoomPK".equals(code)) {
            String partner = pkPartners.remove(a.phone);
            if (partner != null) {
                pkPartners.remove(partner);
            }
        } else {
            List<Map<String, String>> messages = pkInbox.remove(a.phone);
            data.put("messages", messages == null ? new ArrayList<>() : messages);
        }
        return data;
    }

    /** The cloud mix of a PK's two streams: started for the anchor's current partner, stopped by its session id. */
    private Map<String, String> mike(String code, Anchor a, JsonObject f) {
        if ("startMike".equals(code)) {
            String partner = pkPartners.get(a.phone);
            if (partner == null || !partner.equals(str(f, "mikeAnchor"))) {
                throw new Failure("2201", "当前未与该主播连麦");
            }
            String id = "mix_" + hex(8);
            mixSessions.put(id, new String[] {a.phone, partner});
            return Map.of("mixStreamSessionId", id);
        }
        String[] session = mixSessions.get(String.valueOf(str(f, "mixStreamSessionId")));
        if (session == null || !session[0].equals(a.phone)) {
            throw new Failure("2202", "混流会话不存在");
        }
        mixSessions.remove(str(f, "mixStreamSessionId"));
        return Map.of("streamState", "0");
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

    // ---- short video ----

    private Map<String, Object> tagList(Anchor a, JsonObject f) {
        List<JsonElement> tags = new ArrayList<>();
        String labelId = str(f, "labelId");
        for (JsonElement t : seed.getAsJsonArray("tags")) {
            if (labelId == null || labelId.isEmpty() || labelId.equals(str(t.getAsJsonObject(), "id"))) {
                tags.add(t);
            }
        }
        return Map.of("tagListBeans", tags);
    }

    private Map<String, String> uploadSig(Anchor a) {
        if (!"1".equals(a.allowUpload)) {
            throw new Failure("1301", "该账号没有上传短视频的权限");
        }
        long expires = System.currentTimeMillis() + 600_000L;
        String sig = Base64.getEncoder().encodeToString(("vodSubAppId=standin&phone=" + a.phone + "&expireTime="
                + expires / 1000 + "&random=" + hex(8)).getBytes(StandardCharsets.UTF_8));
        uploadSigs.put(sig, new String[] {a.phone, String.valueOf(expires)});
        return Map.of("userSig", sig);
    }

    private Map<String, Object> vUpload(Anchor a, JsonObject f) {
        String title = str(f, "title");
        if (title == null || title.trim().isEmpty()) {
            throw new Failure("1302", "视频标题不能为空");
        }
        String typeIds = String.valueOf(str(f, "videoTypeIds"));
        for (String id : typeIds.split(",")) {
            boolean known = false;
            for (JsonElement t : seed.getAsJsonArray("tags")) {
                known |= id.equals(str(t.getAsJsonObject(), "id"));
            }
            if (!known) {
                throw new Failure("1303", "视频标签不存在");
            }
        }
        String file = fileOf(str(f, "imageUrl"));
        Map<String, Object> video = null;
        for (Map<String, Object> v : videos) {
            if (v.get("id").equals(str(f, "id")) && v.get("phone").equals(a.phone)) {
                video = v;
            }
        }
        if (video == null) {
            if (file == null || !vodFiles.containsKey(file) || !String.valueOf(str(f, "fileId")).equals(fileId(file))) {
                throw new Failure("1304", "视频文件不存在，请重新上传");
            }
            video = new LinkedHashMap<>();
            video.put("id", String.valueOf(videos.size() + 1));
            video.put("phone", a.phone);
            videos.add(0, video);
        }
        if (file != null) {
            video.put("file", file);
        }
        String cover = fileOf(str(f, "coverUrl"));
        video.put("cover", cover == null ? "" : cover);
        for (String k : new String[] {"title", "longTitle", "longTitleUrl", "content", "vUserId"}) {
            video.put(k, str(f, k));
        }
        video.put("videoTypeIds", typeIds);
        return new LinkedHashMap<>();
    }

    private Map<String, Object> videoList(Anchor a, JsonObject f) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> v : page(videos, f, 1)) {
            String cover = (String) v.get("cover");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", v.get("id"));
            row.put("title", v.get("title"));
            row.put("nickName", anchors.get(v.get("phone")).nickName);
            row.put("imageUrl", new String[] {cover.isEmpty() ? "" : baseUrl() + "/vod/" + cover,
                    baseUrl() + "/vod/" + v.get("file")});
            rows.add(row);
        }
        return Map.of("videoListBeans", rows);
    }

    /** The VOD server: POST /vod/upload?type=&name= (Authorization: an upload signature), GET /vod/<file>. */
    private void vod(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/vod/".length());
        Map<String, Object> reply = new LinkedHashMap<>();
        if ("POST".equals(ex.getRequestMethod()) && "upload".equals(path)) {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                String[] sig = uploadSigs.get(ex.getRequestHeaders().getFirst("Authorization"));
                String name = String.valueOf(query(ex).get("name"));
                if (sig == null || Long.parseLong(sig[1]) < System.currentTimeMillis()) {
                    reply.put("code", 1003);
                    reply.put("message", "签名无效或已过期");
                } else if (body.length == 0) {
                    reply.put("code", 1004);
                    reply.put("message", "文件为空");
                } else {
                    String file = "files/" + hex(6) + name.substring(Math.max(0, name.lastIndexOf('.')));
                    vodFiles.put(file, body);
                    reply.put("code", 0);
                    reply.put("fileId", fileId(file));
                    reply.put("url", baseUrl() + "/vod/" + file);
                }
            }
            System.out.println("[vod] upload " + query(ex) + " " + body.length + " bytes -> " + reply.get("code"));
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] file = vodFile(path);
        if (file == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            // Any stored name ending in .mp4 goes out as video/mp4, and any other name as
            // image/jpeg, whatever its bytes are. The seeded .mp4 files are not MP4 data (see
            // sampleVideo).
            send(ex, 200, path.endsWith(".mp4") ? "video/mp4" : "image/jpeg", file);
        }
    }

    /** The file a VOD URL of this server names, or null. */
    private String fileOf(String url) {
        String prefix = baseUrl() + "/vod/";
        return url != null && url.startsWith(prefix) ? url.substring(prefix.length()) : null;
    }

    private static String fileId(String file) {
        return "5285890" + Math.abs(file.hashCode());
    }

    /** A stand-in video file: "TXVIDEO <ms> <what>" and a body sized by its length. */
    private static byte[] sampleVideo(int seconds, String what) {
        // The file is one ASCII text line followed by zeros, 4000 per second of length; a
        // 10-second sample is the header plus 40000 zero bytes. It is not an MP4 container, so
        // unlike a real video file a player cannot decode it.
        byte[] head = ("TXVIDEO " + seconds * 1000 + " " + what + "\n").getBytes(StandardCharsets.US_ASCII);
        byte[] file = new byte[head.length + seconds * 4000];
        System.arraycopy(head, 0, file, 0, head.length);
        return file;
    }

    // ---- goods ----

    /** The anchor's selection cart (goods ids, in the order they were added). */
    private java.util.LinkedHashSet<String> cart(Anchor a) {
        return carts.computeIfAbsent(a.phone, k -> new java.util.LinkedHashSet<>());
    }

    private List<Object> banners() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonObject("shop").getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            String id = b.remove("goods").getAsString();
            b.addProperty("image", baseUrl() + "/img/banner/" + id + ".png");
            b.addProperty("link", baseUrl() + "/web/goods?id=" + id);
            list.add(b);
        }
        return list;
    }

    private List<Object> categories() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonObject("shop").getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            for (JsonElement l2 : c.getAsJsonArray("level2")) {
                l2.getAsJsonObject().addProperty("image", baseUrl() + "/img/category/" + str(l2.getAsJsonObject(), "code")
                        + ".png");
            }
            list.add(c);
        }
        return list;
    }

    /** One page of a list; first is the number of the first page (queryGoods counts from 0, the others from 1). */
    private static <T> List<T> page(List<T> all, JsonObject f, int first) {
        int size = Math.max(1, number(str(f, "size"), 20));
        int from = Math.max(0, number(str(f, "page"), first) - first) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** A goods row for this anchor: links filled in, selectionCartStatus from the cart. */
    private JsonObject row(Anchor a, Goods g) {
        JsonObject o = gson.toJsonTree(g).getAsJsonObject();
        o.addProperty("image", fill(g.image));
        o.addProperty("link", fill(g.link));
        o.addProperty("selectionCartStatus", cart(a).contains(g.goodsId) ? "1" : "0");
        return o;
    }

    private static double rate(Goods g) {
        return Double.parseDouble(g.brokerage.replace("%", ""));
    }

    private Map<String, Object> queryGoods(Anchor a, JsonObject f) {
        String keywords = String.valueOf(str(f, "keywords")).trim();
        String origin = str(f, "goodsOrigin");
        String[] range = String.valueOf(str(f, "brokerage")).split(",");
        List<Goods> found = new ArrayList<>();
        for (Goods g : goods.values()) {
            boolean match = (keywords.isEmpty() || "null".equals(keywords) || g.title.contains(keywords))
                    && (empty(str(f, "level1")) || g.level1.equals(str(f, "level1")))
                    && (empty(str(f, "level2")) || g.level2.equals(str(f, "level2")))
                    && (empty(origin) || g.goodsOrigin.equals(origin));
            if (match && range.length == 2) {
                try {
                    match = rate(g) >= Double.parseDouble(range[0]) && rate(g) <= Double.parseDouble(range[1]);
                } catch (NumberFormatException e) {
                    throw new Failure("2005", "佣金率范围格式错误");
                }
            }
            if (match) {
                found.add(g);
            }
        }
        if ("上新".equals(str(f, "sort"))) {
            found.sort((x, y) -> y.createdAt.compareTo(x.createdAt));
        } else if ("佣金率".equals(str(f, "sort"))) {
            found.sort((x, y) -> Double.compare(rate(y), rate(x)));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Goods g : page(found, f, 0)) {
            rows.add(row(a, g));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", "0");
        data.put("logId", hex(6));
        data.put("err", "");
        data.put("goodsSearchesList", rows);
        return Map.of("data", data);
    }

    private Map<String, String> cartOperation(Anchor a, JsonObject f) {
        List<String> ids = new ArrayList<>();
        if (f.get("goodsIdArr") != null && f.get("goodsIdArr").isJsonArray()) {
            for (JsonElement e : f.getAsJsonArray("goodsIdArr")) {
                ids.add(e.isJsonNull() ? null : e.getAsString());
            }
        }
        if (ids.isEmpty()) {
            throw new Failure("2001", "请选择商品");
        }
        if ("1".equals(str(f, "actionType"))) {
            for (String id : ids) {
                if (!goods.containsKey(id)) {
                    throw new Failure("2002", "商品不存在或已下架");
                }
            }
            cart(a).addAll(ids);
        } else if ("2".equals(str(f, "actionType"))) {
            cart(a).removeAll(ids);
        } else {
            throw new Failure("2003", "不支持的操作类型");
        }
        return Map.of("data", "0");
    }

    /**
     * The anchor's goods by queryType: "1" the hall's own (厅店专享) goods, "4" the selection cart (newest first),
     * "6" the live's pocket (on shelf first, count = on shelf), "5" the goods the live's activity has for its lives
     * that are not in the pocket yet; with a liveId, each row tells whether it is on that live's shelf and card.
     */
    private Map<String, Object> anchorProducts(Anchor a, JsonObject f) {
        String type = String.valueOf(str(f, "queryType"));
        Live l = lives.get(String.valueOf(str(f, "liveId")));
        if (l != null && !l.anchorPhone.equals(a.phone)) {
            throw new Failure("1005", "无权查看该场直播的商品");
        }
        List<String> ids = new ArrayList<>();
        if ("4".equals(type)) {
            ids.addAll(cartOf(a.phone));
        } else if ("1".equals(type)) {
            for (Goods g : goods.values()) {
                if ("厅店专享".equals(g.goodsOrigin)) {
                    ids.add(g.goodsId);
                }
            }
        } else if ("6".equals(type) && l != null) {
            for (boolean on : new boolean[] {true, false}) {
                l.shelf.forEach((id, listed) -> {
                    if (listed == on) {
                        ids.add(id);
                    }
                });
            }
        } else if ("5".equals(type)) {
            JsonElement own = seed.getAsJsonObject("shop").getAsJsonObject("activityGoods")
                    .get(l != null ? l.activityCode : String.valueOf(str(f, "activeCode")));
            for (String id : own == null ? new String[0] : gson.fromJson(own, String[].class)) {
                if (l == null || !l.shelf.containsKey(id)) {
                    ids.add(id);
                }
            }
        } else {
            throw new Failure("6".equals(type) ? "1201" : "2004", "6".equals(type) ? "未找到该场直播" : "不支持的查询类型");
        }
        ids.removeIf(id -> !goods.containsKey(id));
        List<JsonObject> rows = new ArrayList<>();
        for (String id : page(ids, f, 1)) {
            JsonObject g = row(a, goods.get(id));
            g.addProperty("goodsRoomStatus", l != null && Boolean.TRUE.equals(l.shelf.get(id)) ? "1" : "0");
            g.addProperty("recommend", l != null && id.equals(l.recommended) ? "1" : "0");
            rows.add(g);
        }
        long count = "6".equals(type) ? ids.stream().filter(id -> l.shelf.get(id)).count() : ids.size();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", String.valueOf(count));
        data.put("goodsList", rows);
        return data;
    }

    /** GET <base>/img/<kind>/<name>.png: a small one-colour placeholder picture, its colour from the name. */
    private void image(HttpExchange ex) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        // Every /img/ path gets the same flat 48 by 48 square. Only its colour follows the hash of
        // the path, so the picture shows nothing of the goods, banner or avatar it stands for.
        int h = ex.getRequestURI().getPath().hashCode();
        g.setColor(new Color(150 + (h & 0x5f), 150 + ((h >> 8) & 0x5f), 150 + ((h >> 16) & 0x5f)));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        send(ex, 200, "image/png", png(img));
    }

    /** The green screen's virtual backgrounds: their picture and video on this server's file store. */
    private Map<String, Object> virtualBackgrounds(Anchor a) {
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("virtualBackgrounds")) {
            JsonObject b = e.getAsJsonObject();
            String url = baseUrl() + "/files/green/" + str(b, "file");
            list.add(Map.of("title", str(b, "title"), "isNew", str(b, "isNew"), "image", url + ".png", "mp4", url + ".mp4"));
        }
        return Map.of("virtualBackgroundInfos", list);
    }

    /**
     * GET <base>/files/green/<file>.png|.mp4 of a seeded background: its picture (one colour from the name) or a
     * short MP4 (ftyp box, then the title); 503 while the file store is offline.
     */
    private void greenFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/green/".length());
        String file = name.replaceAll("\\.(png|mp4)$", "");
        JsonObject found = null;
        for (JsonElement e : seed.getAsJsonArray("virtualBackgrounds")) {
            found = file.equals(str(e.getAsJsonObject(), "file")) ? e.getAsJsonObject() : found;
        }
        synchronized (this) {
            if (!fileStoreOnline) {
                send(ex, 503, "text/plain", "file store offline".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        if (found == null || name.equals(file)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else if (name.endsWith(".png")) {
            BufferedImage img = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(file.hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, 90, 160);
            g.dispose();
            send(ex, 200, "image/png", png(img));
        } else {
            ByteArrayOutputStream mp4 = new ByteArrayOutputStream();
            // Only an ftyp box and a free box holding the title are written. With no moov box, a
            // player finds no track, whereas a real MP4 background holds the video itself.
            mp4.write(new byte[] {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'm', 'p', '4', '1'});
            byte[] title = str(found, "title").getBytes(StandardCharsets.UTF_8);
            mp4.write(new byte[] {0, 0, 0, (byte) (8 + title.length), 'f', 'r', 'e', 'e'});
            mp4.write(title);
            send(ex, 200, "video/mp4", mp4.toByteArray());
        }
    }

    /** The caller's open live named by liveId and period. */
    private Live ownOpenLive(Anchor a, JsonObject f) {
        Live l = lives.get(String.valueOf(str(f, "liveId")));
        if (l == null || !l.open || !l.anchorPhone.equals(a.phone) || !l.period.equals(str(f, "period"))) {
            throw new Failure("2006", "该场直播已结束或不存在");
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
                throw new Failure("2007", "商品未上架，不能推荐");
            }
            l.recommended = id;
        } else if (id.equals(l.recommended)) {
            l.recommended = null;
        } else {
            throw new Failure("2008", "该商品未在推荐中");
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
        if ("/web/goods".equals(ex.getRequestURI().getPath())) {
            goodsPage(ex, query(ex).get("id"));
            return;
        }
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

    /** The goods detail page: title, price, brokerage rate, origin and sales of one goods. */
    private void goodsPage(HttpExchange ex, String id) throws IOException {
        Goods g;
        synchronized (this) {
            g = id == null ? null : goods.get(id);
        }
        if (g == null) {
            send(ex, 404, "text/html;charset=utf-8", "<html><body><p>商品不存在或已下架</p></body></html>"
                    .getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(g.title)
                + "</title></head><body><img src=\"" + escape(fill(g.image)) + "\"><h1>" + escape(g.title) + "</h1><p>￥"
                + g.original + "</p><p>佣金率 " + g.brokerage + "</p><p>" + escape(g.goodsOrigin) + " · 销量 "
                + g.salesVolume + "</p></body></html>";
        send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** GET <base>/live/<phone>.flv: a stand-in anchor's stream (an FLV header here) while it streams, else 404. */
    private void live(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/live/".length()).replaceAll("\\..*$", "");
        MikeAnchor m;
        synchronized (this) {
            m = mikeAnchors.get(name);
        }
        if (m == null || m.streamDown) {
            send(ex, 404, "text/plain", "stream not found".getBytes(StandardCharsets.UTF_8));
        } else {
            // Only the FLV file header is sent, and then the response ends. A live FLV stream
            // continues with the previous-tag-size field and audio and video tags, so a player
            // gets no frames here.
            send(ex, 200, "video/x-flv", new byte[] {'F', 'L', 'V', 1, 5, 0, 0, 0, 9});
        }
    }

    // ---- helpers ----

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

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
