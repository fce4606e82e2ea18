// Stand-in for the app's backend: a small HTTP server (JDK HttpServer + Gson) answering MagicApi and CyApi from StubState.
package com.garvora.magic.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.garvora.magic.stubserver.StubState.array;
import static com.garvora.magic.stubserver.StubState.now;
import static com.garvora.magic.stubserver.StubState.str;
import static com.garvora.magic.stubserver.StubState.strings;

/**
 * The app reaches it through the system property {@code magic.server} (read by AppUtils): each URL getter
 * of the app answers that base plus its own folder - api/ (login URL: MagicApi), web/ (base/root URL),
 * cy/ (more URL: CyApi), wap/ (pay pages), sms/ (verification codes), pay/ (app update), report/ (UdpReporter),
 * media/ (audio files), up/ (upload tokens), site/, help/, privacy/ (web pages).
 * HTTP 202 with {code, des} is a business error, as ApiCallback reads it; 201 in "code" is ok.
 */
public class StubServer {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final class Req {
        String method;
        String host;
        String path;
        Map<String, String> vars = new HashMap<>();
        Map<String, String> query = new HashMap<>();
        String body;
        byte[] raw;
        JsonObject json = new JsonObject();

        String var(String name) {
            return vars.get(name);
        }

        String param(String name) {
            return str(json, name);
        }

        int page() {
            return json.has("page") ? json.get("page").getAsInt() : 0;
        }

        int count() {
            return json.has("count") ? json.get("count").getAsInt() : 100;
        }
    }

    /** A business error: HTTP 202 (or another status) with {code:101, des}. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String des) {
            super(des);
            this.status = status;
        }
    }

    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)(\\*?)\\}").matcher(path);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(sb, m.group(2).isEmpty() ? "([^/]*)" : "(.*)");
            }
            m.appendTail(sb);
            pattern = Pattern.compile(sb.toString());
        }
    }

    private static StubServer running;

    volatile StubState state;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public StubServer(StubState state) {
        this.state = state;
        accounts();
        music();
        playlists();
        home();
        shop();
        community();
        misc();
    }

    // ---- start / stop ----

    /**
     * Starts the server on 127.0.0.1 (port 0 = any free port) and returns its base URL, ending in "/".
     * A server already running is kept (the app caches its URLs once read), unless another port is asked.
     */
    public static synchronized String start(int port) throws Exception {
        if (running != null && (port == 0 || port == running.server.getAddress().getPort())) return baseUrl();
        if (running != null) stop();
        File data = new File(System.getProperty("magic.server.data", "stubs/server/data"));
        StubServer s = new StubServer(new StubState(data));
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::serve);
        s.server.start();
        running = s;
        return baseUrl();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /** Drops everything the app made: the state is loaded again from the data file. */
    public static synchronized void reset() throws Exception {
        running.state = new StubState(running.state.dataDir);
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + running.server.getAddress().getPort() + "/";
    }

    /** The server's state, for tests. */
    public static StubState state() {
        return running.state;
    }

    /** The last verification code "sent" by SMS to this phone, or null. */
    public static String sentCode(String phone) {
        synchronized (running.state) {
            return running.state.smsCodes.get(phone);
        }
    }

    public static void main(String[] args) throws Exception {
        String base = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server at " + base + "  (run the app with -Dmagic.server=" + base + ")");
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.host = ex.getRequestHeaders().getFirst("Host");
            String raw = ex.getRequestURI().getRawPath();
            r.path = raw.startsWith("/") ? raw.substring(1) : raw;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                r.query.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
            }
            r.raw = readAll(ex.getRequestBody());
            r.body = new String(r.raw, StandardCharsets.UTF_8);
            if (r.body.trim().startsWith("{")) {
                try {
                    r.json = new JsonParser().parse(r.body).getAsJsonObject();
                } catch (Exception ignored) {
                }
            }
            Object result = dispatch(r);
            if (result instanceof Raw) {
                type = ((Raw) result).type;
                out = ((Raw) result).bytes;
            } else {
                JsonElement e = result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result);
                if (e.isJsonObject() && !e.getAsJsonObject().has("code")) e.getAsJsonObject().addProperty("code", 201);
                out = e.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            out = result(101, f.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = result(101, "server error: " + e).toString().getBytes(StandardCharsets.UTF_8);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Req r) throws Exception {
        boolean pathFound = false;
        Route best = null;
        Matcher bestMatch = null;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathFound = true;
            if (!route.method.equals(r.method)) continue;
            // A path with more fixed parts wins ("cy/tribe/name/{word}" over "cy/tribe/{tid}/{time}").
            if (best == null || route.names.size() < best.names.size()) {
                best = route;
                bestMatch = m;
            }
        }
        if (best != null) {
            for (int i = 0; i < best.names.size(); i++) r.vars.put(best.names.get(i), decode(bestMatch.group(i + 1)));
            synchronized (state) {
                return best.handler.handle(r);
            }
        }
        throw new Fail(pathFound ? 405 : 404, "no such call: " + r.method + " " + r.path);
    }

    private void get(String path, Handler h) {
        routes.add(new Route("GET", path, h));
    }

    private void post(String path, Handler h) {
        routes.add(new Route("POST", path, h));
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    static JsonObject result(int code, String des) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("des", des);
        return o;
    }

    static JsonObject ok(String des) {
        return result(201, des);
    }

    static Fail fail(String des) {
        return new Fail(202, des);
    }

    JsonObject user(String uid) {
        JsonObject u = state.users.get(uid);
        if (u == null) throw new Fail(404, "用户不存在");
        return u;
    }

    static <T> List<T> page(List<T> all, int page, int count) {
        int from = Math.max(0, page) * Math.max(1, count);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(1, count))));
    }

    /** The items after lastId (by the given id reader), at most count. */
    static List<JsonObject> after(List<JsonObject> all, String lastId, String idField, int count) {
        int from = 0;
        if (lastId != null && !lastId.isEmpty()) {
            for (int i = 0; i < all.size(); i++) if (lastId.equals(str(all.get(i), idField))) from = i + 1;
        }
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(all.size(), from + Math.max(1, count))));
    }

    static JsonArray toArray(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- accounts ----

    /** The login answer: the user and the ids the app keeps in its marks. */
    JsonObject zone(JsonObject u) {
        String uid = str(u, "_id");
        JsonObject o = new JsonObject();
        JsonObject self = state.userOut(u);
        self.addProperty("phone", str(u, "phone"));
        o.add("user", self);
        JsonArray own = new JsonArray();
        for (String pid : ownPlaylists(uid)) own.add(state.playlistOut(pid, false));
        o.add("myplistlist", own);
        o.add("music_ids", array(state.relation("collect_music:" + uid)));
        o.add("playlist_ids", array(state.relation("collect_playlist:" + uid)));
        o.add("singer_ids", array(state.relation("focus_singer:" + uid)));
        o.add("focuser_ids", array(state.relation("focus_user:" + uid)));
        o.addProperty("danmakus_total", danmakusOf(uid));
        o.addProperty("fans_total", state.relationCount("focus_user:", uid));
        return o;
    }

    int danmakusOf(String uid) {
        int n = 0;
        for (JsonObject d : state.danmakus.values()) if (uid.equals(str(d.getAsJsonObject("info"), "uid"))) n++;
        return n;
    }

    List<String> ownPlaylists(String uid) {
        List<String> out = new ArrayList<>();
        for (JsonObject p : state.playlists.values()) if (uid.equals(str(p, "user"))) out.add(str(p, "_id"));
        return out;
    }

    /** Uses up the verification code sent to phone; refuses when none was sent. */
    void useSmsCode(String phone) {
        if (phone == null || state.smsCodes.remove(phone) == null) throw fail("请先获取验证码");
    }

    private void accounts() {
        // Verification code: the app picks the code, names it in the path and signs phone+code; the server
        // checks the signature and "sends" the code by keeping it for the phone.
        post("sms/{code}", r -> {
            String phone = r.param("phone");
            HashMap<String, Object> signed = new HashMap<>();
            signed.put("phone", phone);
            signed.put("code", r.var("code"));
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, Object> e : signed.entrySet()) query.append(e.getKey()).append("=").append(e.getValue()).append("&");
            query.deleteCharAt(query.length() - 1);
            if (phone == null || !md5(query.toString()).equals(r.param("auth"))) throw fail("验证失败");
            state.smsCodes.put(phone, r.var("code"));
            return ok("验证码已发送");
        });
        post("api/user/new/v1", r -> {
            String phone = r.param("phone");
            if (state.userByPhone(phone) != null) throw fail("该手机号已注册");
            if (r.param("name") == null || r.param("password") == null) throw fail("参数错误");
            useSmsCode(phone);
            JsonObject u = new JsonObject();
            u.addProperty("_id", state.newId("u"));
            u.addProperty("name", r.param("name"));
            u.addProperty("phone", phone);
            u.addProperty("password", r.param("password"));
            u.addProperty("type", r.json.has("type") ? r.json.get("type").getAsInt() : 1);
            u.addProperty("sex", "1");
            state.users.put(str(u, "_id"), u);
            return state.userOut(u);
        });
        post("api/login/v1", r -> {
            JsonObject u = state.userByPhone(r.param("phone"));
            if (u == null || str(u, "password") == null || !str(u, "password").equals(r.param("password"))) throw fail("手机号或密码错误");
            return zone(u);
        });
        post("api/login/nickname", r -> {
            JsonObject u = state.userByName(r.param("name"));
            if (u == null || str(u, "password") == null || !str(u, "password").equals(r.param("password"))) throw fail("昵称或密码错误");
            return zone(u);
        });
        // Third-party sign-in is a plain stand-in: the platform id names the account, made on first use.
        post("api/user/plat/new/v1", r -> {
            String platId = r.param("plat_id") != null ? r.param("plat_id") : r.param("openid");
            if (platId == null) throw fail("参数错误");
            JsonObject u = null;
            for (JsonObject x : state.users.values()) if (platId.equals(str(x, "plat_id"))) u = x;
            if (u == null) {
                u = r.json.deepCopy();
                u.addProperty("_id", state.newId("u"));
                u.addProperty("plat_id", platId);
                u.remove("password");
                state.users.put(str(u, "_id"), u);
            }
            return zone(u);
        });
        post("api/user/password/v1", r -> {
            JsonObject u = state.userByPhone(r.param("phone"));
            if (u == null) throw fail("该手机号未注册");
            useSmsCode(r.param("phone"));
            u.addProperty("password", r.param("password"));
            return ok("密码已修改");
        });
        post("api/user/phone/{uid}", r -> {
            JsonObject u = user(r.var("uid"));
            JsonObject other = state.userByPhone(r.param("phone"));
            if (other != null && other != u) throw fail("该手机号已绑定");
            useSmsCode(r.param("phone"));
            u.addProperty("phone", r.param("phone"));
            return ok("绑定成功");
        });
        post("api/user/renew/{uid}", r -> {
            JsonObject u = user(r.var("uid"));
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                if (e.getValue().isJsonNull()) continue;
                String key = "location".equals(e.getKey()) ? "local" : e.getKey();
                if (!key.equals("_id") && !key.equals("password") && !key.equals("phone")) u.add(key, e.getValue());
            }
            return ok("修改成功");
        });
        // Activation codes: GET verify issues one, verify/{code} accepts an issued code once.
        get("api/verify", r -> {
            String code = state.newCode(8);
            state.initCodes.add(code);
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            return o;
        });
        get("api/verify/{code}", r -> {
            if (!state.initCodes.remove(r.var("code"))) throw fail("激活码无效");
            return ok("激活成功");
        });
        // Pay stand-in: nobody has paid.
        post("api/user/ispayuser", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("payuser", false);
            return o;
        });
        post("api/user/paid/d1", r -> ok("未支付"));
        post("api/checkin/v1", r -> {
            String uid = r.param("uid");
            user(uid);
            if (!state.relation("checkin:" + uid).add(today())) throw fail("今天已经签到过了");
            int score = state.add("score:" + uid, state.catalog.get("signInScore").getAsInt());
            JsonObject o = ok("签到成功");
            o.addProperty("score", score);
            return o;
        });
        get("api/user/count/{uid}", r -> {
            String uid = r.var("uid");
            JsonObject o = new JsonObject();
            o.addProperty("singers_total", state.relation("focus_singer:" + uid).size());
            o.addProperty("focusers_total", state.relation("focus_user:" + uid).size());
            o.addProperty("fans_total", state.relationCount("focus_user:", uid));
            o.add("user", state.userOut(user(uid)));
            return o;
        });
        Handler userZone = r -> {
            String uid = r.var("uid");
            JsonObject u = user(uid);
            JsonObject o = new JsonObject();
            o.add("user", state.userOut(u));
            o.addProperty("singers_total", state.relation("focus_singer:" + uid).size());
            o.addProperty("focusers_total", state.relation("focus_user:" + uid).size());
            o.addProperty("fans_total", state.relationCount("focus_user:", uid));
            JsonArray own = new JsonArray();
            for (String pid : ownPlaylists(uid)) own.add(state.playlistOut(pid, false));
            o.add("myplistlist", own);
            o.addProperty("musics_total", state.relation("collect_music:" + uid).size());
            o.addProperty("playlists_total", own.size());
            o.addProperty("danmakus_total", danmakusOf(uid));
            o.add("enjoy_music", rankInfo("play_user:", uid));
            o.add("share_rank", rankInfo("share:", uid));
            return o;
        };
        get("api/home/v4/{uid}", userZone);
        get("api/home/v3/{uid}", userZone);
        get("api/home/marks/{uid}", r -> {
            String uid = r.var("uid");
            JsonObject c = new JsonObject();
            c.add("music_ids", array(state.relation("collect_music:" + uid)));
            c.add("playlist_ids", array(state.relation("collect_playlist:" + uid)));
            JsonObject i = new JsonObject();
            i.add("uids", array(state.relation("focus_user:" + uid)));
            i.add("sids", array(state.relation("focus_singer:" + uid)));
            JsonObject o = new JsonObject();
            o.add("collect_datas", c);
            o.add("interest_datas", i);
            return o;
        });
        get("api/rank/enjoyMusic/{uid}", r -> ranking("play_user:", r.var("uid")));
        get("api/rank/share/{uid}", r -> ranking("share:", r.var("uid")));
        post("api/share/{uid}", r -> {
            state.add("share:" + r.var("uid"), 1);
            return ok("分享成功");
        });
        post("api/book/{uid}", r -> {
            JsonArray out = new JsonArray();
            for (String phone : strings(r.json.get("phones"))) {
                JsonObject u = state.userByPhone(phone);
                if (u == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("_id", str(u, "_id"));
                o.addProperty("name", str(u, "name"));
                o.addProperty("headimgurl", str(u, "headimgurl"));
                o.addProperty("phone", phone);
                out.add(o);
            }
            return out;
        });
        // Following singers and users.
        post("api/focus_singer/add/{uid}", r -> relate("focus_singer:", r, true));
        post("api/focus_singer/delete/{uid}", r -> relate("focus_singer:", r, false));
        post("api/focus_user/add/{uid}", r -> relate("focus_user:", r, true));
        post("api/focus_user/delete/{uid}", r -> relate("focus_user:", r, false));
        post("api/focus_singer/{uid}", r -> {
            JsonArray out = new JsonArray();
            for (String sid : page(new ArrayList<>(state.relation("focus_singer:" + r.var("uid"))), r.page(), r.count())) {
                JsonObject s = state.singerOut(sid);
                if (s != null) out.add(s);
            }
            return out;
        });
        post("api/focus_user/{uid}", r -> usersOut(page(new ArrayList<>(state.relation("focus_user:" + r.var("uid"))), r.page(), r.count())));
        post("api/fan/{uid}", r -> {
            List<String> fans = new ArrayList<>();
            for (String uid : state.users.keySet()) if (state.relation("focus_user:" + uid).contains(r.var("uid"))) fans.add(uid);
            return usersOut(page(fans, r.page(), r.count()));
        });
        get("api/focus_user/search/{uid}/{keyword}", r -> {
            List<String> found = new ArrayList<>();
            for (String uid : state.relation("focus_user:" + r.var("uid"))) {
                JsonObject u = state.users.get(uid);
                if (u != null && contains(str(u, "name"), r.var("keyword"))) found.add(uid);
            }
            JsonObject o = new JsonObject();
            o.add("users", usersOut(found));
            return o;
        });
    }

    JsonObject relate(String kind, Req r, boolean add) {
        user(r.var("uid"));
        String to = r.param("to_uid");
        if (to == null) throw fail("参数错误");
        if (add) state.relation(kind + r.var("uid")).add(to);
        else state.relation(kind + r.var("uid")).remove(to);
        return ok(add ? "关注成功" : "已取消关注");
    }

    JsonArray usersOut(List<String> ids) {
        JsonArray out = new JsonArray();
        for (String id : ids) if (state.users.containsKey(id)) out.add(state.userOut(state.users.get(id)));
        return out;
    }

    static boolean contains(String text, String word) {
        return text != null && word != null && text.toLowerCase().contains(word.toLowerCase());
    }

    /** Users ranked by a counter ("play_user:" = songs played, "share:" = shares). */
    List<String> rankedUsers(String counter) {
        List<String> ids = new ArrayList<>(state.users.keySet());
        ids.sort((a, b) -> state.count(counter + b) - state.count(counter + a));
        return ids;
    }

    JsonObject rankInfo(String counter, String uid) {
        JsonObject o = new JsonObject();
        o.addProperty("total", state.count(counter + uid));
        o.addProperty("rank", String.valueOf(rankedUsers(counter).indexOf(uid) + 1));
        return o;
    }

    JsonObject ranking(String counter, String uid) {
        JsonObject o = rankInfo(counter, uid);
        JsonArray list = new JsonArray();
        for (String id : rankedUsers(counter)) {
            if (state.count(counter + id) == 0) continue;
            JsonObject item = new JsonObject();
            item.addProperty("total", state.count(counter + id));
            item.add("user", state.userOut(state.users.get(id)));
            list.add(item);
        }
        o.add("list", list);
        return o;
    }

    // ---- music ----

    JsonObject music(String mid) {
        JsonObject m = state.musicOut(mid);
        if (m == null) throw new Fail(404, "歌曲不存在");
        return m;
    }

    List<String> musicsByPlays(int origin) {
        List<String> ids = new ArrayList<>();
        for (JsonObject m : state.musics.values()) {
            if (origin >= 0 && (m.has("origin") ? m.get("origin").getAsInt() : 0) != origin) continue;
            if (!m.has("user")) ids.add(str(m, "_id"));
        }
        ids.sort((a, b) -> state.count("play:" + b) - state.count("play:" + a));
        return ids;
    }

    List<String> musicsMatching(String word) {
        List<String> out = new ArrayList<>();
        for (JsonObject m : state.musics.values()) {
            boolean hit = contains(str(m, "name"), word);
            for (String sid : strings(m.get("singers"))) hit |= state.singers.containsKey(sid) && contains(str(state.singers.get(sid), "name"), word);
            for (String gid : strings(m.get("genres"))) hit |= state.genres.containsKey(gid) && contains(str(state.genres.get(gid), "name"), word);
            if (hit) out.add(str(m, "_id"));
        }
        return out;
    }

    private void music() {
        get("api/music/v1/{mid}", r -> music(r.var("mid")));
        get("api/music/lrc/{mid}", r -> {
            JsonObject m = state.musics.get(r.var("mid"));
            if (m == null) throw new Fail(404, "歌曲不存在");
            JsonObject o = new JsonObject();
            o.addProperty("lrc", str(m, "lrc"));
            return o;
        });
        get("api/user/music/{mid}", r -> {
            JsonArray out = new JsonArray();
            for (String uid : state.users.keySet()) {
                if (state.relation("collect_music:" + uid).contains(r.var("mid"))) {
                    JsonObject o = new JsonObject();
                    o.add("user", state.simpleUser(uid));
                    out.add(o);
                }
            }
            return out;
        });
        post("api/random/v2/{size}", r -> {
            List<String> ids = new ArrayList<>(state.musics.keySet());
            Collections.shuffle(ids, new Random());
            // songs carrying one of the listener's top labels (feels, genres, specs) come first
            Set<String> liked = new HashSet<>();
            for (String kind : new String[]{"feels", "genres", "specs"}) {
                if (r.json != null && r.json.has(kind)) for (JsonElement l : r.json.getAsJsonArray(kind)) liked.add(str(l.getAsJsonObject(), "value"));
            }
            ids.sort(Comparator.comparingInt(id -> Collections.disjoint(strings(state.musics.get(id).get("labels")), liked) ? 1 : 0));
            return state.musicsOut(ids.subList(0, Math.min(ids.size(), Integer.parseInt(r.var("size")))));
        });
        post("api/music/daily/v1/{uid}", r -> {
            JsonObject daily = state.catalog.getAsJsonObject("daily");
            List<String> ids = strings(daily.get("musics"));
            for (String mid : musicsByPlays(-1)) if (!ids.contains(mid) && !state.relation("collect_music:" + r.var("uid")).contains(mid)) ids.add(mid);
            JsonObject o = new JsonObject();
            o.addProperty("date", r.param("date") != null ? r.param("date") : today());
            o.addProperty("pic", str(daily, "pic"));
            o.add("musics", state.musicsOut(ids.subList(0, Math.min(ids.size(), 5))));
            return o;
        });
        // Collected music and playlists.
        post("api/collect/musics/renew/{uid}", r -> mark(r, "collect_music:", "music_ids", true));
        post("api/collect/musics/delete/{uid}", r -> mark(r, "collect_music:", "music_ids", false));
        post("api/collect/playlists/renew/{uid}", r -> mark(r, "collect_playlist:", "playlist_ids", true));
        post("api/collect/playlists/delete/{uid}", r -> mark(r, "collect_playlist:", "playlist_ids", false));
        post("api/collect/musics/{uid}", r -> {
            List<String> ids = new ArrayList<>(state.relation("collect_music:" + r.var("uid")));
            Collections.reverse(ids);
            return state.musicsOut(page(ids, r.page(), r.count()));
        });
        post("api/collect/playlists/v1/{uid}", r -> {
            List<String> ids = new ArrayList<>(state.relation("collect_playlist:" + r.var("uid")));
            Collections.reverse(ids);
            JsonArray out = new JsonArray();
            for (String pid : page(ids, r.page(), r.count())) if (state.playlists.containsKey(pid)) out.add(state.playlistOut(pid, false));
            return out;
        });
        // Download history and uploaded ("cloud") music.
        post("api/user/musics/download/renew/{uid}", r -> {
            user(r.var("uid"));
            LinkedHashSet<String> history = state.relation("download:" + r.var("uid"));
            for (String mid : strings(r.json.get("musics"))) {
                history.remove(mid);
                history.add(mid);
            }
            return ok("已同步");
        });
        post("api/user/musics/download/{uid}", r -> {
            List<String> ids = new ArrayList<>(state.relation("download:" + r.var("uid")));
            Collections.reverse(ids);
            return state.musicsOut(page(ids, r.page(), r.count()));
        });
        Handler cloud = r -> {
            List<JsonObject> own = new ArrayList<>();
            List<String> ids = new ArrayList<>(state.relation("cloud:" + r.var("uid")));
            Collections.reverse(ids);
            for (String mid : ids) if (state.musics.containsKey(mid)) own.add(state.musicOut(mid));
            return toArray(after(own, r.param("last_id"), "_id", r.count()));
        };
        post("api/user/musics/cloud/{uid}", cloud);
        post("api/user/musics/regular/{uid}", cloud);
        get("api/user/music/hidden/{uid}/{mid}", r -> {
            if (!state.relation("cloud:" + r.var("uid")).remove(r.var("mid"))) throw fail("没有这首歌");
            return ok("已删除");
        });
        post("api/music/upload/{uid}", r -> {
            String uid = r.var("uid");
            user(uid);
            JsonObject m = new JsonObject();
            String mid = state.newId("m");
            m.addProperty("_id", mid);
            m.addProperty("name", r.param("name"));
            m.addProperty("user", uid);
            m.addProperty("origin", r.json.has("origin") ? r.json.get("origin").getAsInt() : 0);
            m.addProperty("status", r.json.has("status") ? r.json.get("status").getAsInt() : 0);
            m.addProperty("lrc", r.param("lrc"));
            m.add("singers", new JsonArray());
            m.add("labels", new JsonArray());
            m.add("pics", r.param("pic") == null ? new JsonArray() : array(Collections.singletonList(r.param("pic"))));
            m.addProperty("remark", r.param("singers"));
            JsonObject av = new JsonObject();
            av.addProperty("_id", state.newId("a"));
            av.addProperty("name", r.param("name"));
            av.addProperty("key", r.param("avid"));
            JsonArray avs = new JsonArray();
            avs.add(av);
            m.add("avs", avs);
            state.musics.put(mid, m);
            state.relation("cloud:" + uid).add(mid);
            return ok("上传成功");
        });
        // Danmaku (the song comments): posted, replied, thumbed, listed by second.
        post("api/danmaku/new", r -> {
            String mid = r.param("mid");
            music(mid);
            JsonObject info = r.json.has("info") ? r.json.getAsJsonObject("info") : new JsonObject();
            String id = state.newId("d");
            info.addProperty("_id", id);
            info.addProperty("date", now());
            if (!info.has("reply")) info.add("reply", new JsonArray());
            JsonObject d = new JsonObject();
            d.addProperty("mid", mid);
            d.addProperty("second", r.json.has("second") ? r.json.get("second").getAsLong() : 0);
            d.add("info", info);
            state.danmakus.put(id, d);
            JsonObject o = ok("发送成功");
            o.addProperty("id", id);
            return o;
        });
        post("api/danmaku/reply/new/{id}/{did}", r -> {
            JsonObject d = state.danmakus.get(r.var("did"));
            if (d == null) throw new Fail(404, "弹幕不存在");
            JsonObject reply = r.json.deepCopy();
            reply.addProperty("date", now());
            d.getAsJsonObject("info").getAsJsonArray("reply").add(reply);
            return ok("回复成功");
        });
        get("api/thumb/in/danmaku/{id}/{cid}", r -> thumb(r.var("cid"), 1));
        get("api/thumb/re/danmaku/{id}/{cid}", r -> thumb(r.var("cid"), -1));
        get("api/danmaku/{mid}", r -> {
            Map<String, JsonArray> bySecond = new LinkedHashMap<>();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : state.danmakus.values()) if (r.var("mid").equals(str(d, "mid"))) list.add(d);
            list.sort(Comparator.comparingLong(d -> d.get("second").getAsLong()));
            for (JsonObject d : list) {
                String second = String.valueOf(d.get("second").getAsLong());
                if (!bySecond.containsKey(second)) bySecond.put(second, new JsonArray());
                JsonObject info = d.getAsJsonObject("info").deepCopy();
                info.addProperty("second", d.get("second").getAsLong());
                bySecond.get(second).add(info);
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : bySecond.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("second", e.getKey());
                o.add("contents", e.getValue());
                out.add(o);
            }
            return out;
        });
        // Complaints and offers are kept as reports.
        get("api/complain/music", r -> state.catalog.get("complainTypes"));
        post("api/complain/music/{mid}", r -> report("complain_music", r));
        post("api/complain/msg/{uid}", r -> report("complain_msg", r));
        post("api/offer/music", r -> report("offer_music", r));
        // Singers.
        get("api/singer/v1/{id}", r -> {
            JsonObject s = state.singerOut(r.var("id"));
            if (s == null) throw new Fail(404, "歌手不存在");
            return s;
        });
        Handler singerMusics = r -> {
            List<String> ids = new ArrayList<>();
            for (String mid : musicsByPlays(-1)) if (strings(state.musics.get(mid).get("singers")).contains(r.var("id"))) ids.add(mid);
            return state.musicsOut(page(ids, r.page(), r.count()));
        };
        post("api/musics/singer/hot/{id}", singerMusics);
        post("api/musics/singer/v1/{id}", singerMusics);
        post("api/singer/rank", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (String sid : state.singers.keySet()) all.add(state.singerOut(sid));
            all.sort((a, b) -> b.get("popular").getAsInt() - a.get("popular").getAsInt());
            return toArray(page(all, r.page(), r.count()));
        });
        post("api/singer/new/{uid}", r -> {
            user(r.var("uid"));
            String sid = state.newId("s");
            JsonObject s = new JsonObject();
            s.addProperty("_id", sid);
            s.addProperty("name", r.param("name"));
            s.addProperty("user", r.var("uid"));
            s.addProperty("headimgurl", r.param("headimgurl"));
            s.add("pics", new JsonArray());
            s.addProperty("type", 1);
            state.singers.put(sid, s);
            state.users.get(r.var("uid")).addProperty("singer", sid);
            JsonObject o = ok("申请已提交");
            o.addProperty("singer_id", sid);
            return o;
        });
        // Search.
        post("api/search/v1/{keyword}", r -> {
            String word = r.var("keyword");
            state.add("search:" + word, 1);
            JsonArray singers = new JsonArray();
            for (JsonObject s : state.singers.values()) if (contains(str(s, "name"), word)) singers.add(state.singerOut(str(s, "_id")));
            JsonArray playlists = new JsonArray();
            for (JsonObject p : state.playlists.values()) if (contains(str(p, "name"), word) || contains(str(p, "desc"), word)) playlists.add(state.playlistOut(str(p, "_id"), false));
            JsonObject o = new JsonObject();
            o.add("singers", singers);
            o.add("musics", state.musicsOut(musicsMatching(word)));
            o.add("playlists", playlists);
            return o;
        });
        post("api/search/music/v1/{keyword}", r -> state.musicsOut(page(musicsMatching(r.var("keyword")), r.page(), 20)));
        get("api/search/hot", r -> hotWords());
        get("api/suggest/{word}", r -> {
            Set<String> out = new LinkedHashSet<>();
            for (JsonObject m : state.musics.values()) if (contains(str(m, "name"), r.var("word"))) out.add(str(m, "name"));
            for (JsonObject s : state.singers.values()) if (contains(str(s, "name"), r.var("word"))) out.add(str(s, "name"));
            for (JsonObject p : state.playlists.values()) if (contains(str(p, "name"), r.var("word"))) out.add(str(p, "name"));
            return array(out);
        });
        // Rankings from the plays that UdpReporter reports. Week types as the app numbers them: 2 original, 1 cover, 0 hot.
        get("api/rank/music/week", r -> {
            JsonObject o = new JsonObject();
            o.add("original", rankWeek(musicsByPlays(1)));
            o.add("cover", rankWeek(musicsByPlays(0)));
            o.add("other", rankWeek(musicsByPlays(-1)));
            return o;
        });
        get("api/rank/music/week/{type}", r -> {
            int type = Integer.parseInt(r.var("type"));
            JsonObject o = new JsonObject();
            o.add("musics", state.musicsOut(musicsByPlays(type == 2 ? 1 : type == 1 ? 0 : -1)));
            return o;
        });
        // Month charts by index (the app's grid: 0 hot, 1 3d, 2 japan, 3 5sing, 4 bilibili, 5 acg): the songs
        // with plays on that chart in the catalogue ("monthPlays", one count per index), most played first.
        get("api/rank/music/month/{index}", r -> {
            int index = Integer.parseInt(r.var("index"));
            List<String> ids = new ArrayList<>();
            for (JsonObject m : state.musics.values()) if (m.has("monthPlays") && m.getAsJsonArray("monthPlays").get(index).getAsInt() > 0) ids.add(str(m, "_id"));
            ids.sort(Comparator.comparingInt(id -> -state.musics.get(id).getAsJsonArray("monthPlays").get(index).getAsInt()));
            JsonObject o = new JsonObject();
            o.add("musics", state.musicsOut(ids));
            return o;
        });
    }

    JsonArray hotWords() {
        List<String> words = new ArrayList<>();
        for (String key : state.counters.keySet()) if (key.startsWith("search:")) words.add(key.substring(7));
        words.sort((a, b) -> state.count("search:" + b) - state.count("search:" + a));
        for (String w : strings(state.catalog.get("hotWords"))) if (!words.contains(w)) words.add(w);
        return array(words.subList(0, Math.min(10, words.size())));
    }

    JsonObject rankWeek(List<String> ids) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        for (String mid : ids.subList(0, Math.min(3, ids.size()))) {
            JsonObject m = state.musics.get(mid);
            JsonObject c = new JsonObject();
            c.addProperty("name", str(m, "name"));
            List<String> names = new ArrayList<>();
            for (String sid : strings(m.get("singers"))) if (state.singers.containsKey(sid)) names.add(str(state.singers.get(sid), "name"));
            c.add("singers", array(names));
            list.add(c);
        }
        o.add("musics", list);
        return o;
    }

    JsonObject thumb(String did, int delta) {
        JsonObject d = state.danmakus.get(did);
        if (d == null) throw new Fail(404, "弹幕不存在");
        JsonObject info = d.getAsJsonObject("info");
        JsonObject content = info.has("content") ? info.getAsJsonObject("content") : new JsonObject();
        content.addProperty("thumb", Math.max(0, (content.has("thumb") ? content.get("thumb").getAsInt() : 0) + delta));
        info.add("content", content);
        return ok(delta > 0 ? "已点赞" : "已取消");
    }

    JsonObject mark(Req r, String kind, String field, boolean add) {
        user(r.var("uid"));
        LinkedHashSet<String> set = state.relation(kind + r.var("uid"));
        for (String id : strings(r.json.get(field))) {
            if (add) set.add(id);
            else set.remove(id);
        }
        return ok(add ? "收藏成功" : "已取消收藏");
    }

    JsonObject report(String kind, Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("kind", kind);
        o.addProperty("path", r.path);
        o.addProperty("body", r.body);
        o.addProperty("date", now());
        state.reports.add(o);
        return ok("已收到");
    }

    // ---- playlists ----

    JsonObject playlist(String pid) {
        JsonObject p = state.playlists.get(pid);
        if (p == null) throw new Fail(404, "歌单不存在");
        return p;
    }

    List<String> playlistsByPopularity() {
        List<String> ids = new ArrayList<>(state.playlists.keySet());
        ids.sort((a, b) -> state.playlistOut(b, false).get("popular").getAsInt() - state.playlistOut(a, false).get("popular").getAsInt());
        return ids;
    }

    private void playlists() {
        post("api/playlist/new/{uid}", r -> {
            user(r.var("uid"));
            if (r.param("name") == null || r.param("name").trim().isEmpty()) throw fail("歌单名不能为空");
            String pid = state.newId("p");
            JsonObject p = new JsonObject();
            p.addProperty("_id", pid);
            p.addProperty("name", r.param("name"));
            p.addProperty("desc", "");
            p.addProperty("user", r.var("uid"));
            p.addProperty("create_date", now());
            p.add("musics", array(strings(r.json.get("music_ids"))));
            p.add("genres", array(strings(r.json.get("genres"))));
            p.add("pics", new JsonArray());
            state.playlists.put(pid, p);
            JsonObject o = ok("创建成功");
            o.addProperty("playlist", pid);
            return o;
        });
        post("api/playlist/renew/{pid}", r -> {
            JsonObject p = playlist(r.var("pid"));
            for (String key : new String[]{"name", "desc", "genres", "pics"}) if (r.json.has(key) && !r.json.get(key).isJsonNull()) p.add(key, r.json.get(key));
            return ok("修改成功");
        });
        post("api/playlists/delete", r -> {
            for (String pid : strings(r.json.get("playlist_ids"))) {
                state.playlists.remove(pid);
                for (Map.Entry<String, LinkedHashSet<String>> e : state.relations.entrySet()) if (e.getKey().startsWith("collect_playlist:")) e.getValue().remove(pid);
            }
            return ok("已删除");
        });
        post("api/playlist/musics/add/{pid}", r -> {
            JsonObject p = playlist(r.var("pid"));
            List<String> mids = strings(p.get("musics"));
            for (String mid : strings(r.json.get("music_ids"))) if (!mids.contains(mid) && state.musics.containsKey(mid)) mids.add(mid);
            p.add("musics", array(mids));
            return ok("已添加");
        });
        post("api/playlist/musics/delete/{pid}", r -> {
            JsonObject p = playlist(r.var("pid"));
            List<String> mids = strings(p.get("musics"));
            mids.removeAll(strings(r.json.get("music_ids")));
            p.add("musics", array(mids));
            return ok("已删除");
        });
        post("api/playlist/v2/{pid}", r -> {
            playlist(r.var("pid"));
            state.add("play_playlist:" + r.var("pid"), 1);
            return state.playlistOut(r.var("pid"), true);
        });
        post("api/playlist/music/{pid}", r -> state.musicsOut(page(strings(playlist(r.var("pid")).get("musics")), r.page(), r.count())));
        get("api/playlist/collect/{pid}", r -> {
            playlist(r.var("pid"));
            JsonObject o = new JsonObject();
            o.addProperty("collect", state.relationCount("collect_playlist:", r.var("pid")));
            return o;
        });
        get("api/playlist/user/musics/{uid}", r -> {
            JsonArray out = new JsonArray();
            for (String pid : ownPlaylists(r.var("uid"))) out.add(state.playlistMusicsOut(pid));
            return out;
        });
        post("api/playlist/user/v1/{uid}", r -> {
            List<JsonObject> own = new ArrayList<>();
            for (String pid : ownPlaylists(r.var("uid"))) own.add(state.playlistOut(pid, false));
            return toArray(after(own, r.param("last_id"), "_id", r.json.has("count") ? r.count() : 20));
        });
        post("api/playlist/include/{mid}", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : state.playlists.values()) if (strings(p.get("musics")).contains(r.var("mid"))) out.add(state.playlistOut(str(p, "_id"), false));
            return out;
        });
        get("api/playlist/ring", r -> {
            String pid = state.catalog.get("ringPlaylist").getAsString();
            playlist(pid);
            return state.playlistOut(pid, true);
        });
        get("api/genre", r -> {
            JsonArray out = new JsonArray();
            for (String gid : state.genres.keySet()) out.add(state.genreOut(gid));
            return out;
        });
        post("api/playlists/popular", r -> {
            JsonArray out = new JsonArray();
            for (String pid : strings(r.json.get("playlist_ids"))) {
                if (!state.playlists.containsKey(pid)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("_id", pid);
                o.addProperty("popular", state.playlistOut(pid, false).get("popular").getAsInt());
                out.add(o);
            }
            return out;
        });
        get("api/playlist/rank/week", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("bgpic", str(state.catalog.getAsJsonObject("renew"), "bgpic"));
            JsonArray list = new JsonArray();
            for (String pid : playlistsByPopularity()) list.add(state.playlistOut(pid, false));
            o.add("playlists", list);
            return o;
        });
        Handler guess = r -> {
            String uid = r.var("uid");
            JsonArray out = new JsonArray();
            for (String pid : playlistsByPopularity()) {
                if (uid != null && uid.equals(str(state.playlists.get(pid), "user"))) continue;
                out.add(state.homePlaylistOut(pid));
            }
            return out;
        };
        post("api/guess_playlists/{time}", guess);
        post("api/guess_playlists/{time}/{uid}", guess);
    }

    // ---- home (catalogue versions and the lists they name) ----

    private void home() {
        get("api/entry/v4", r -> state.catalog.getAsJsonObject("entry").deepCopy());
        Handler renew = r -> {
            JsonObject o = state.catalog.getAsJsonObject("renew").deepCopy();
            o.add("trending", array(state.catalog.getAsJsonObject("trending").keySet()));
            return o;
        };
        get("api/renew_version/v6", renew);
        get("api/renew_version/v6/{version}", renew);
        get("api/last_version/{version}", r -> {
            List<String> later = new ArrayList<>();
            for (String key : state.catalog.getAsJsonObject("trending").keySet()) if (key.compareTo(r.var("version")) > 0) later.add(key);
            JsonObject o = new JsonObject();
            o.add("trending", array(later));
            return o;
        });
        get("web/t_v1_{key}", r -> trending(r.var("key")));
        get("web/trend/history/{key}", r -> trending(r.var("key")));
        get("api/trend/history/{key}", r -> trending(r.var("key")));
        get("web/s2_{name}", r -> state.catalog.get("slides"));
        get("web/d_{path}", r -> {
            JsonObject daily = state.catalog.getAsJsonObject("daily");
            JsonObject o = new JsonObject();
            o.add("musics", state.musicsOut(strings(daily.get("musics"))));
            o.addProperty("pic", str(daily, "pic"));
            o.addProperty("desc", str(daily, "desc"));
            return o;
        });
        get("web/ag_{version}", r -> {
            JsonObject cfg = state.catalog.getAsJsonObject("homeSingers");
            JsonArray list = new JsonArray();
            for (String sid : strings(cfg.get("singers"))) {
                JsonObject s = state.singers.get(sid);
                if (s == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("_id", sid);
                o.addProperty("name", str(s, "name"));
                o.addProperty("headimgurl", str(s, "headimgurl"));
                o.add("pics", s.get("pics"));
                o.addProperty("desc", str(s, "desc"));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("singers", list);
            o.add("reason", cfg.get("reason"));
            return o;
        });
        get("web/r_t_{scene}", r -> {
            List<String> ids = new ArrayList<>(state.tribes.keySet());
            ids.sort((a, b) -> state.relation("tribe_member:" + b).size() - state.relation("tribe_member:" + a).size());
            JsonArray list = new JsonArray();
            for (String tid : ids) list.add(state.tribeOut(tid));
            JsonObject o = new JsonObject();
            o.add("tribes", list);
            return o;
        });
        get("api/playlist_type/version", r -> version("playlistTypes"));
        get("api/scene/version", r -> version("scenes"));
        get("web/type_{version}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : state.catalog.getAsJsonObject("playlistTypes").getAsJsonArray("items")) {
                JsonObject type = e.getAsJsonObject();
                JsonArray children = new JsonArray();
                for (JsonElement c : type.getAsJsonArray("items")) {
                    JsonObject child = new JsonObject();
                    child.addProperty("name", str(c.getAsJsonObject(), "name"));
                    JsonArray pls = new JsonArray();
                    for (String pid : strings(c.getAsJsonObject().get("playlists"))) if (state.playlists.containsKey(pid)) pls.add(state.playlistOut(pid, false));
                    child.add("playlists", pls);
                    children.add(child);
                }
                JsonObject o = new JsonObject();
                o.addProperty("name", str(type, "name"));
                o.add("items", children);
                out.add(o);
            }
            return out;
        });
        get("web/scene_{version}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : state.catalog.getAsJsonObject("scenes").getAsJsonArray("items")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.add("musics", state.musicsOut(strings(o.get("musics"))));
                out.add(o);
            }
            return out;
        });
        Handler features = r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : state.catalog.getAsJsonArray("subjects")) all.add(e.getAsJsonObject());
            return toArray(after(all, r.param("last_id"), "_id", r.json.has("count") ? r.count() : 20));
        };
        post("api/feature", features);
        get("api/feature/{fid}", r -> {
            for (JsonElement e : state.catalog.getAsJsonArray("subjects")) if (r.var("fid").equals(str(e.getAsJsonObject(), "_id"))) return e;
            throw new Fail(404, "专题不存在");
        });
        get("api/apprecommend/0", r -> state.catalog.get("appRecommend"));
        post("pay/android/app", r -> {
            JsonObject o = state.catalog.getAsJsonObject("appUpdate").deepCopy();
            // Only a newer version than the asking app's is offered.
            if (r.json != null && r.json.has("vcode") && r.json.get("vcode").getAsInt() >= o.get("vcode").getAsInt()) return ok("已是最新版本");
            o.addProperty("appurl", "http://" + r.host + "/web/" + str(o, "appurl"));
            return o;
        });
    }

    JsonObject version(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("version", state.catalog.getAsJsonObject(name).get("version").getAsLong());
        return o;
    }

    JsonObject trending(String key) {
        JsonElement ids = state.catalog.getAsJsonObject("trending").get(key);
        if (ids == null) throw new Fail(404, "没有相关数据");
        JsonObject o = new JsonObject();
        o.addProperty("_id", key);
        o.addProperty("version", Long.parseLong(key.replaceAll("\\D", "0")));
        o.addProperty("status", "1");
        o.addProperty("publish_date", now());
        JsonArray list = new JsonArray();
        for (String pid : strings(ids)) if (state.playlists.containsKey(pid)) list.add(state.playlistOut(pid, false));
        o.add("playlists", list);
        return o;
    }

    // ---- shop, score, orders, balance (pay is a stand-in: orders stay unpaid) ----

    JsonObject shopItem(int shopid) {
        for (JsonElement e : state.catalog.getAsJsonObject("shop").getAsJsonArray("shops")) if (e.getAsJsonObject().get("shopid").getAsInt() == shopid) return e.getAsJsonObject();
        throw new Fail(404, "商品不存在");
    }

    JsonObject newOrder(String uid, String kind, JsonObject fields, int value) {
        String id = state.newId("o");
        JsonObject order = fields == null ? new JsonObject() : fields.deepCopy();
        order.addProperty("_id", id);
        order.addProperty("uid", uid);
        order.addProperty("kind", kind);
        order.addProperty("value", value);
        order.addProperty("status", 0);
        order.addProperty("create_at", now());
        order.addProperty("create_date", now());
        state.orders.put(id, order);
        return order;
    }

    JsonObject wxPay(JsonObject order) {
        JsonObject o = new JsonObject();
        // appid, partnerid and sign are left empty here, and prepayid is built from the order id.
        // In a WeChat Pay unified order, the prepay id is issued by WeChat Pay itself, and the
        // app-side pay parameters carry the merchant's app id, partner id and a signature over the
        // other fields.
        o.addProperty("appid", "");
        o.addProperty("partnerid", "");
        o.addProperty("prepayid", "prepay_" + str(order, "_id"));
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("noncestr", state.newCode(16));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("sign", "");
        o.addProperty("out_trade_no", str(order, "_id"));
        return o;
    }

    private void shop() {
        post("api/shop/v2/{uid}", r -> {
            String uid = r.var("uid");
            user(uid);
            JsonObject shop = state.catalog.getAsJsonObject("shop");
            JsonObject info = new JsonObject();
            info.add("shops", shop.get("shops"));
            info.addProperty("banner_img", str(shop, "banner_img"));
            JsonArray bought = new JsonArray();
            for (String id : state.relation("goods:" + uid)) {
                JsonObject item = shopItem(Integer.parseInt(id)).deepCopy();
                item.addProperty("state", state.relation("using:" + uid).contains(id) ? 1 : 0);
                bought.add(item);
            }
            JsonObject score = new JsonObject();
            score.addProperty("score_total", state.count("score_total:" + uid) + state.count("score:" + uid));
            score.addProperty("score", state.count("score:" + uid));
            JsonObject o = new JsonObject();
            o.add("shop_info", info);
            o.add("shop_orders", bought);
            o.add("user", score);
            return o;
        });
        post("api/shop/buy/v1/{uid}", r -> {
            String uid = r.var("uid");
            user(uid);
            JsonObject item = shopItem(r.json.get("shopid").getAsInt());
            int price = item.get("score").getAsInt();
            if (state.count("score:" + uid) < price) throw fail("积分不足");
            state.add("score:" + uid, -price);
            state.add("score_total:" + uid, price);
            state.relation("goods:" + uid).add(str(item, "shopid"));
            JsonObject o = ok("兑换成功");
            o.addProperty("expire", str(item, "expire"));
            return o;
        });
        post("api/shop/good/using/{uid}", r -> {
            JsonObject o = new JsonObject();
            o.add("shopids", array(state.relation("using:" + r.var("uid"))));
            o.addProperty("shopid", r.json.has("shopid") ? str(r.json, "shopid") : null);
            return o;
        });
        post("api/shop/good/using/set/v1/{uid}", r -> {
            String uid = r.var("uid");
            String id = str(r.json, "shopid");
            if (!state.relation("goods:" + uid).contains(id)) throw fail("尚未兑换");
            int type = shopItem(Integer.parseInt(id)).get("type").getAsInt();
            for (String other : new ArrayList<>(state.relation("using:" + uid))) if (shopItem(Integer.parseInt(other)).get("type").getAsInt() == type) state.relation("using:" + uid).remove(other);
            state.relation("using:" + uid).add(id);
            return ok("已启用");
        });
        get("api/score/convert", r -> ok(state.catalog.get("scoreConvert").getAsString()));
        // dn: the phone that a cash-out's verification code goes to (the app masks and texts it).
        get("api/debit/{uid}", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("value", state.count("balance:" + r.var("uid")));
            o.addProperty("dn", str(user(r.var("uid")), "phone"));
            return o;
        });
        post("api/order/{uid}", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : state.orders.values()) {
                if (!r.var("uid").equals(str(o, "uid")) || "vip".equals(str(o, "kind"))) continue;
                JsonObject c = o.deepCopy();
                if (!"cash".equals(str(o, "kind"))) c.addProperty("type", 0);
                mine.add(c);
            }
            Collections.reverse(mine);
            return toArray(page(mine, r.page(), r.count()));
        });
        post("api/order/new/{uid}", r -> {
            user(r.var("uid"));
            JsonObject product = null;
            for (JsonElement e : state.catalog.getAsJsonArray("paytypes")) if (str(e.getAsJsonObject(), "id").equals(r.param("pid"))) product = e.getAsJsonObject();
            if (product == null) throw fail("没有这个商品");
            JsonObject fields = new JsonObject();
            fields.addProperty("title", str(product, "title"));
            fields.addProperty("fee", product.get("fee").getAsFloat());
            return wxPay(newOrder(r.var("uid"), "vip", fields, Math.round(product.get("fee").getAsFloat() * 100)));
        });
        get("wap/paytype", r -> state.catalog.get("paytypes"));
        post("wap/unifiedorder/{id}", r -> {
            JsonObject fields = r.json.deepCopy();
            String from = r.param("from_user") != null ? r.param("from_user") : r.var("id");
            return wxPay(newOrder(from, "reward", fields, r.json.has("value") ? r.json.get("value").getAsInt() : 0));
        });
        post("wap/cash/{id}", r -> {
            String uid = r.param("user") != null ? r.param("user") : r.var("id");
            user(uid);
            int value = r.json.has("value") ? r.json.get("value").getAsInt() : 0;
            if (value <= 0 || state.count("balance:" + uid) < value) throw fail("余额不足");
            state.add("balance:" + uid, -value);
            // A cash-out (type 3 as the app sends it) goes to WeChat (channel 1) and stays in progress (-2).
            JsonObject cash = newOrder(uid, "cash", r.json, value);
            cash.addProperty("status", -2);
            cash.addProperty("channel", 1);
            return ok("提现申请已提交");
        });
        Handler orderList = r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : state.orders.values()) {
                if (!r.var("id").equals(str(o, "uid")) && !r.var("id").equals(str(o, "_id"))) continue;
                JsonObject c = new JsonObject();
                c.addProperty("_id", str(o, "_id"));
                c.addProperty("title", str(o, "title") != null ? str(o, "title") : str(o, "music_name"));
                c.addProperty("create_date", str(o, "create_date"));
                c.addProperty("fee", o.get("value").getAsInt() / 100f);
                c.addProperty("status", o.get("status").getAsInt());
                out.add(c);
            }
            return out;
        };
        get("wap/order/{id}", orderList);
        get("wap/order/user/{id}", orderList);
        // Rewards rank only paid orders; the pay stand-in pays none.
        post("api/tip/music_rank", r -> {
            Map<String, Integer> byMusic = new LinkedHashMap<>();
            for (JsonObject o : state.orders.values()) if ("reward".equals(str(o, "kind")) && o.get("status").getAsInt() == 1) byMusic.merge(str(o, "music"), o.get("value").getAsInt(), Integer::sum);
            List<String> ids = new ArrayList<>(byMusic.keySet());
            ids.sort((a, b) -> byMusic.get(b) - byMusic.get(a));
            JsonArray out = new JsonArray();
            for (String mid : page(ids, r.page(), r.count())) if (state.musics.containsKey(mid)) out.add(state.musicOut(mid));
            return out;
        });
        post("api/tip/music/user_rank/{mid}", r -> {
            JsonArray ranks = new JsonArray();
            for (JsonObject o : state.orders.values()) {
                if (!"reward".equals(str(o, "kind")) || o.get("status").getAsInt() != 1 || !r.var("mid").equals(str(o, "music"))) continue;
                JsonObject u = new JsonObject();
                u.addProperty("user", str(o, "from_user"));
                u.addProperty("user_name", str(o, "from_user_name"));
                u.addProperty("user_headimgurl", str(o, "from_user_headimgurl"));
                ranks.add(u);
            }
            JsonObject o = new JsonObject();
            o.add("user_ranks", ranks);
            o.addProperty("type", 0);
            return o;
        });
    }

    // ---- community (CyApi, under cy/) ----

    JsonObject tribe(String tid) {
        JsonObject t = state.tribes.get(tid);
        if (t == null) throw new Fail(404, "部落不存在");
        return t;
    }

    JsonObject article(String aid) {
        JsonObject a = state.articles.get(aid);
        if (a == null) throw new Fail(404, "帖子不存在");
        return a;
    }

    /** Articles newest first, filtered. */
    List<JsonObject> feeds(java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(state.articles.values());
        Collections.reverse(all);
        for (JsonObject a : all) if (filter.test(a)) out.add(state.feedOut(str(a, "_id")));
        return out;
    }

    static JsonObject feedPage(List<JsonObject> items, int page, int count) {
        JsonObject o = new JsonObject();
        List<JsonObject> p = page(items, page, count);
        o.addProperty("total", items.size());
        o.addProperty("num", p.size());
        o.add("items", toArray(p));
        return o;
    }

    boolean articleHas(JsonObject a, String word) {
        return contains(str(a, "title"), word) || contains(str(a, "summary"), word) || contains(str(a, "text"), word);
    }

    JsonArray members(String tid, boolean adminsOnly) {
        JsonArray out = new JsonArray();
        for (String uid : state.relation("tribe_member:" + tid)) {
            int level = state.tribeLevel(tid, uid);
            if (adminsOnly && level < 1) continue;
            out.add(memberOut(tid, uid));
        }
        return out;
    }

    JsonObject memberOut(String tid, String uid) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", uid);
        o.add("user", state.simpleUser(uid));
        o.addProperty("admin", state.tribeLevel(tid, uid));
        int articles = 0;
        for (JsonObject a : state.articles.values()) if (uid.equals(str(a, "user")) && tid.equals(str(a, "tribe"))) articles++;
        int comments = 0;
        for (JsonObject c : state.comments.values()) if (uid.equals(str(c, "user"))) comments++;
        o.addProperty("article_count", articles);
        o.addProperty("comment_count", comments);
        return o;
    }

    JsonObject commentList(String aid, Comparator<JsonObject> order, String onlyUser, Req r) {
        article(aid);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : state.comments.values()) if (aid.equals(str(c, "article")) && (onlyUser == null || onlyUser.equals(str(c, "user")))) list.add(state.commentOut(str(c, "_id")));
        if (order != null) list.sort(order);
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject c : list) if (c.get("up").getAsInt() > 0) hot.add(c);
        hot.sort((a, b) -> b.get("up").getAsInt() - a.get("up").getAsInt());
        JsonObject o = new JsonObject();
        o.add("comments", toArray(page(list, r.page(), r.count())));
        o.add("hot", toArray(r.page() == 0 ? hot.subList(0, Math.min(3, hot.size())) : new ArrayList<JsonObject>()));
        return o;
    }

    JsonObject notice(String uid, String type, String from, String aid, String cid, String rid) {
        JsonObject n = new JsonObject();
        n.addProperty("_id", state.newId("n"));
        n.addProperty("to", uid);
        n.addProperty("kind", type);
        n.addProperty("from", from);
        n.addProperty("article", aid);
        n.addProperty("comment", cid);
        n.addProperty("reply", rid);
        n.addProperty("create_at", now());
        state.notices.add(n);
        return n;
    }

    JsonObject noticeOut(JsonObject n) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", str(n, "_id"));
        o.add("from_user", state.simpleUser(str(n, "from")));
        o.addProperty("create_at", str(n, "create_at"));
        // @ notices: 101 in an article, 102 in a comment; comment notices: 1 a comment, 2 a reply.
        boolean inComment = state.comments.containsKey(str(n, "comment"));
        boolean isReply = str(n, "reply") != null && state.replies.containsKey(str(n, "reply"));
        o.addProperty("type", "at".equals(str(n, "kind")) ? (inComment ? 102 : 101) : (isReply ? 2 : 1));
        JsonObject a = state.articles.get(str(n, "article"));
        if (a != null) {
            JsonObject ao = new JsonObject();
            ao.addProperty("_id", str(a, "_id"));
            ao.addProperty("title", str(a, "title"));
            o.add("article", ao);
            JsonObject t = new JsonObject();
            t.addProperty("_id", str(a, "tribe"));
            o.add("tribe", t);
        }
        JsonObject c = state.comments.get(str(n, "comment"));
        if (c != null) {
            JsonObject co = new JsonObject();
            co.addProperty("_id", str(c, "_id"));
            co.addProperty("text", str(c, "text"));
            co.addProperty("status", 0);
            co.add("user", state.simpleUser(str(c, "user")));
            co.addProperty("article", str(c, "article"));
            o.add("comment", co);
        }
        if (str(n, "reply") != null && state.replies.containsKey(str(n, "reply"))) o.add("reply", state.replyOut(str(n, "reply")));
        return o;
    }

    JsonArray notices(String uid, String kind, String lastId) {
        List<JsonObject> mine = new ArrayList<>();
        for (int i = state.notices.size() - 1; i >= 0; i--) {
            JsonObject n = state.notices.get(i);
            if (uid.equals(str(n, "to")) && kind.equals(str(n, "kind"))) mine.add(n);
        }
        JsonArray out = new JsonArray();
        for (JsonObject n : after(mine, "0".equals(lastId) ? null : lastId, "_id", 20)) {
            out.add(noticeOut(n));
            state.relation("seen:" + uid).add(str(n, "_id"));
        }
        return out;
    }

    String uidOf(JsonObject simpleUser) {
        return simpleUser == null ? null : str(simpleUser, "_id");
    }

    private void community() {
        get("cy/home", r -> {
            JsonObject o = new JsonObject();
            List<JsonObject> all = feeds(a -> true);
            o.add("articles", feedPage(all, 0, 20));
            o.add("tops", new JsonArray());
            return o;
        });
        get("cy/tribe/info/{tid}", r -> {
            JsonObject t = tribe(r.var("tid"));
            JsonObject o = state.tribeOut(r.var("tid"));
            o.add("boss", state.simpleUser(str(t, "boss")));
            o.add("admins", members(r.var("tid"), true));
            JsonArray m = members(r.var("tid"), false);
            JsonArray few = new JsonArray();
            for (int i = 0; i < m.size() && i < 10; i++) few.add(m.get(i));
            o.add("members", few);
            return o;
        });
        get("cy/tribe/{tid}/{time}", r -> {
            JsonObject t = tribe(r.var("tid"));
            JsonObject o = new JsonObject();
            o.add("articles", feedPage(feeds(a -> r.var("tid").equals(str(a, "tribe"))), 0, 20));
            o.add("tribe", state.tribeOut(r.var("tid")));
            JsonArray tops = new JsonArray();
            for (JsonObject a : state.articles.values()) {
                if (r.var("tid").equals(str(a, "tribe")) && a.has("top") && a.get("top").getAsInt() == 1) {
                    JsonObject top = new JsonObject();
                    top.addProperty("_id", str(a, "_id"));
                    top.addProperty("title", str(a, "title"));
                    tops.add(top);
                }
            }
            o.add("tops", tops);
            return o;
        });
        post("cy/article/tag/{tid}/{tag}", r -> feedPage(feeds(a -> r.var("tid").equals(str(a, "tribe")) && r.var("tag").equals(str(a, "tag"))), r.page(), r.count()));
        post("cy/article/best/{tid}", r -> feedPage(feeds(a -> r.var("tid").equals(str(a, "tribe")) && "1".equals(str(a, "best"))), r.page(), r.count()));
        get("cy/article/focuser/{uid}", r -> {
            Set<String> focus = state.relation("focus_user:" + r.var("uid"));
            return feedPage(feeds(a -> focus.contains(str(a, "user"))), 0, 20);
        });
        Handler hot = r -> {
            List<JsonObject> all = feeds(a -> true);
            all.sort((a, b) -> Integer.parseInt(str(b, "comment_count")) + Integer.parseInt(str(b, "open_count")) - Integer.parseInt(str(a, "comment_count")) - Integer.parseInt(str(a, "open_count")));
            return feedPage(all, r.page(), r.json.has("count") ? r.count() : 20);
        };
        post("cy/article/rd", hot);
        get("cy/article/rd_home/{v}", hot);
        Handler best = r -> feedPage(feeds(a -> "1".equals(str(a, "best"))), r.page(), r.json.has("count") ? r.count() : 20);
        post("cy/article/pick", best);
        get("cy/article/pick_home/{v}", best);
        post("cy/user/article/{uid}", r -> feedPage(feeds(a -> r.var("uid").equals(str(a, "user"))), r.page(), r.count()));
        Handler musicFeeds = r -> feedPage(feeds(a -> r.var("mid").equals(str(a, "music"))), r.page(), r.json.has("count") ? r.count() : 20);
        post("cy/article/music/{mid}", musicFeeds);
        get("cy/article/music/{mid}", musicFeeds);
        get("cy/tribe/music/{mid}", r -> {
            Set<String> tids = new LinkedHashSet<>();
            for (JsonObject a : state.articles.values()) if (r.var("mid").equals(str(a, "music"))) tids.add(str(a, "tribe"));
            JsonArray out = new JsonArray();
            for (String tid : tids) if (state.tribes.containsKey(tid)) out.add(state.tribeOut(tid));
            return out;
        });
        post("cy/search/article/{tid}/{word}", r -> feedPage(feeds(a -> r.var("tid").equals(str(a, "tribe")) && articleHas(a, r.var("word"))), r.page(), r.count()));
        post("cy/search/article/{word}", r -> feedPage(feeds(a -> articleHas(a, r.var("word"))), r.page(), r.count()));
        post("cy/search/tribe/members/{tid}/{keyword}", r -> {
            JsonArray out = new JsonArray();
            for (String uid : state.relation("tribe_member:" + r.var("tid"))) if (state.users.containsKey(uid) && contains(str(state.users.get(uid), "name"), r.var("keyword"))) out.add(memberOut(r.var("tid"), uid));
            return out;
        });
        post("cy/search/tribe/{word}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : state.tribes.values()) if (contains(str(t, "name"), r.var("word")) || contains(str(t, "desc"), r.var("word"))) out.add(state.tribeOut(str(t, "_id")));
            return toArray(page(out, r.page(), r.count()));
        });
        post("cy/search/user/{word}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : state.users.values()) {
                if (!contains(str(u, "name"), r.var("word"))) continue;
                JsonObject o = state.simpleUser(str(u, "_id"));
                int articles = 0, comments = 0;
                for (JsonObject a : state.articles.values()) if (str(u, "_id").equals(str(a, "user"))) articles++;
                for (JsonObject c : state.comments.values()) if (str(u, "_id").equals(str(c, "user"))) comments++;
                o.addProperty("article_count", articles);
                o.addProperty("comment_count", comments);
                out.add(o);
            }
            return toArray(page(out, r.page(), r.count()));
        });
        get("cy/search/hot", r -> hotWords());
        post("cy/tribe/article_inc/{time}", r -> {
            JsonObject o = new JsonObject();
            long since = Long.parseLong(r.var("time"));
            for (JsonElement e : new JsonParser().parse(r.body).getAsJsonArray()) {
                long n = 0;
                for (JsonObject a : state.articles.values()) if (e.getAsString().equals(str(a, "tribe")) && a.has("time") && a.get("time").getAsLong() > since) n++;
                o.addProperty(e.getAsString(), n);
            }
            return o;
        });
        // Tribes.
        post("cy/tribe/recommend", r -> {
            List<String> ids = new ArrayList<>(state.tribes.keySet());
            ids.sort((a, b) -> state.relation("tribe_member:" + b).size() - state.relation("tribe_member:" + a).size());
            JsonArray out = new JsonArray();
            for (String tid : page(ids, r.page(), r.count())) out.add(state.tribeOut(tid));
            return out;
        });
        get("cy/tribe/name/{word}", r -> {
            for (JsonObject t : state.tribes.values()) if (r.var("word").equals(str(t, "name"))) return result(101, "名称已被使用");
            return ok("名称可用");
        });
        post("cy/tribe/new/{uid}", r -> {
            user(r.var("uid"));
            if (r.param("name") == null) throw fail("参数错误");
            for (JsonObject t : state.tribes.values()) if (r.param("name").equals(str(t, "name"))) throw fail("名称已被使用");
            String tid = state.newId("t");
            JsonObject t = new JsonObject();
            t.addProperty("_id", tid);
            t.addProperty("name", r.param("name"));
            t.addProperty("desc", r.param("desc"));
            t.addProperty("headimg", r.param("headimg"));
            t.addProperty("boss", r.var("uid"));
            t.addProperty("create_at", now());
            state.tribes.put(tid, t);
            state.relation("tribe_member:" + tid).add(r.var("uid"));
            return ok("创建成功");
        });
        post("cy/tribe/update/{tid}/{uid}", r -> {
            JsonObject t = tribe(r.var("tid"));
            if (state.tribeLevel(r.var("tid"), r.var("uid")) < 1) throw fail("没有权限");
            if (r.param("headimg") != null) t.addProperty("headimg", r.param("headimg"));
            return ok("修改成功");
        });
        get("cy/tribe/join/{tid}/{uid}", r -> {
            tribe(r.var("tid"));
            user(r.var("uid"));
            state.relation("tribe_member:" + r.var("tid")).add(r.var("uid"));
            return ok("已加入");
        });
        get("cy/tribe/exit/{tid}/{uid}", r -> {
            if (state.tribeLevel(r.var("tid"), r.var("uid")) == 2) throw fail("部落主不能退出");
            state.relation("tribe_member:" + r.var("tid")).remove(r.var("uid"));
            state.relation("tribe_admin:" + r.var("tid")).remove(r.var("uid"));
            return ok("已退出");
        });
        get("cy/tribe/user/{tid}/{uid}", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("admin", state.tribeLevel(r.var("tid"), r.var("uid")));
            return o;
        });
        get("cy/tribe/members/{tid}/{lastId}", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : members(r.var("tid"), false)) all.add(e.getAsJsonObject());
            return toArray(after(all, "0".equals(r.var("lastId")) ? null : r.var("lastId"), "_id", 20));
        });
        get("cy/tribe/admins/{tid}", r -> members(r.var("tid"), true));
        // act: 1 make admin, 2 take admin away, 3 remove from the tribe.
        get("cy/tribe/manage/{tid}/{from}/{to}/{act}", r -> {
            String tid = r.var("tid");
            if (state.tribeLevel(tid, r.var("from")) < 1 || state.tribeLevel(tid, r.var("to")) >= state.tribeLevel(tid, r.var("from"))) throw fail("没有权限");
            int act = Integer.parseInt(r.var("act"));
            if (act == 1) state.relation("tribe_admin:" + tid).add(r.var("to"));
            else if (act == 2) state.relation("tribe_admin:" + tid).remove(r.var("to"));
            else {
                state.relation("tribe_admin:" + tid).remove(r.var("to"));
                state.relation("tribe_member:" + tid).remove(r.var("to"));
            }
            return ok("操作成功");
        });
        Handler userTribes = r -> {
            List<JsonObject> all = new ArrayList<>();
            for (String tid : state.tribes.keySet()) {
                int level = state.tribeLevel(tid, r.var("uid"));
                if (level < 0) continue;
                JsonObject o = new JsonObject();
                JsonObject t = state.tribeOut(tid);
                t.add("boss", state.simpleUser(str(state.tribes.get(tid), "boss")));
                o.add("tribe", t);
                o.addProperty("admin", level);
                o.addProperty("_id", tid);
                all.add(o);
            }
            return toArray(after(all, r.var("lastId"), "_id", 20));
        };
        get("cy/user/tribe/{uid}", userTribes);
        get("cy/user/tribe/{uid}/{lastId}", userTribes);
        // Articles.
        post("cy/article/new", r -> {
            JsonObject tribeIn = r.json.has("tribe") ? r.json.getAsJsonObject("tribe") : null;
            String tid = tribeIn == null ? null : str(tribeIn, "_id");
            String uid = uidOf(r.json.has("user") ? r.json.getAsJsonObject("user") : null);
            tribe(tid);
            user(uid);
            if (state.tribeLevel(tid, uid) < 0) throw fail("请先加入部落");
            JsonObject a = new JsonObject();
            String aid = state.newId("a");
            a.addProperty("_id", aid);
            a.addProperty("tribe", tid);
            a.addProperty("user", uid);
            a.addProperty("title", r.param("title"));
            a.addProperty("summary", r.param("summary"));
            a.addProperty("tag", r.param("tag"));
            a.addProperty("create_at", now());
            a.addProperty("renew_at", now());
            a.addProperty("time", System.currentTimeMillis());
            if (r.json.has("users")) a.add("users", r.json.get("users"));
            StringBuilder text = new StringBuilder();
            List<String> pics = new ArrayList<>();
            if (r.json.has("contents")) {
                a.add("contents", r.json.get("contents"));
                for (JsonElement e : r.json.getAsJsonArray("contents")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.has("text")) text.append(str(c, "text")).append('\n');
                    if (c.has("pic")) pics.add(str(c, "pic"));
                    if (c.has("music") && c.get("music").isJsonObject()) a.addProperty("music", str(c.getAsJsonObject("music"), "_id"));
                    if (c.has("vote") && c.get("vote").isJsonObject()) a.addProperty("vote", str(c.getAsJsonObject("vote"), "_id"));
                    if (c.has("link") && c.get("link").isJsonObject()) a.addProperty("link", c.get("link").toString());
                }
            }
            a.addProperty("text", text.toString());
            a.add("pics", array(pics));
            state.articles.put(aid, a);
            for (String at : atUsers(r.json)) notice(at, "at", uid, aid, null, null);
            JsonObject o = ok("发布成功");
            o.add("article", state.feedOut(aid));
            return o;
        });
        get("cy/article/v1/{aid}", r -> {
            JsonObject a = article(r.var("aid"));
            String aid = r.var("aid");
            state.add("open:" + aid, 1);
            JsonObject o = new JsonObject();
            o.addProperty("_id", aid);
            o.addProperty("comment_count", String.valueOf(state.commentCount(aid)));
            o.addProperty("open_count", String.valueOf(state.count("open:" + aid)));
            JsonObject u = state.simpleUser(str(a, "user"));
            u.addProperty("type", String.valueOf(u.has("type") ? u.get("type").getAsInt() : 1));
            o.add("user", u);
            o.add("tribe", state.tribeOut(str(a, "tribe")));
            o.addProperty("create_at", str(a, "create_at"));
            o.addProperty("title", str(a, "title"));
            o.addProperty("summary", str(a, "summary"));
            o.addProperty("top", a.has("top") ? a.get("top").getAsInt() : 0);
            o.addProperty("best", "1".equals(str(a, "best")) ? 1 : 0);
            int replies = 0;
            for (JsonObject rp : state.replies.values()) if (aid.equals(str(state.comments.get(str(rp, "comment")), "article"))) replies++;
            o.addProperty("cr_count", String.valueOf(state.commentCount(aid) + replies));
            return o;
        });
        post("cy/article/forward/{aid}", r -> {
            JsonObject src = article(r.var("aid"));
            String uid = uidOf(r.json.has("user") ? r.json.getAsJsonObject("user") : null);
            user(uid);
            JsonObject a = new JsonObject();
            String aid = state.newId("a");
            a.addProperty("_id", aid);
            JsonObject tribeIn = r.json.has("tribe") && r.json.get("tribe").isJsonObject() ? r.json.getAsJsonObject("tribe") : null;
            a.addProperty("tribe", tribeIn != null && str(tribeIn, "_id") != null ? str(tribeIn, "_id") : str(src, "tribe"));
            a.addProperty("user", uid);
            a.addProperty("title", r.param("title") != null ? r.param("title") : str(src, "title"));
            a.addProperty("summary", r.param("summary"));
            a.addProperty("org", r.var("aid"));
            a.addProperty("create_at", now());
            a.addProperty("renew_at", now());
            a.addProperty("time", System.currentTimeMillis());
            state.articles.put(aid, a);
            state.add("share_article:" + r.var("aid"), 1);
            return ok("转发成功");
        });
        get("cy/article/forward/info/{aid}", r -> {
            article(r.var("aid"));
            return state.feedOut(r.var("aid"));
        });
        // act: 1 delete, 2 top, 3 untop, 4 best, 5 unbest.
        get("cy/article/manage/{tid}/{aid}/{uid}/{act}", r -> {
            JsonObject a = article(r.var("aid"));
            boolean author = r.var("uid").equals(str(a, "user"));
            if (!author && state.tribeLevel(str(a, "tribe"), r.var("uid")) < 1) throw fail("没有权限");
            switch (Integer.parseInt(r.var("act"))) {
                case 1:
                    state.articles.remove(r.var("aid"));
                    break;
                case 2:
                    a.addProperty("top", 1);
                    break;
                case 3:
                    a.addProperty("top", 0);
                    break;
                case 4:
                    a.addProperty("best", "1");
                    break;
                default:
                    a.addProperty("best", "0");
            }
            return ok("操作成功");
        });
        post("cy/article/tipoff/{tid}/{aid}", r -> report("article_tipoff", r));
        post("cy/comment/tipoff/{tid}/{cid}", r -> report("comment_tipoff", r));
        get("cy/ad/v1", r -> state.catalog.getAsJsonObject("cyAdv").deepCopy());
        // Comments and replies.
        post("cy/comment/new/{aid}", r -> {
            String aid = r.var("aid");
            JsonObject a = article(aid);
            String uid = uidOf(r.json.has("user") ? r.json.getAsJsonObject("user") : null);
            user(uid);
            if (r.param("text") == null || r.param("text").trim().isEmpty()) throw fail("内容不能为空");
            String cid = state.newId("c");
            JsonObject c = new JsonObject();
            c.addProperty("_id", cid);
            c.addProperty("article", aid);
            c.addProperty("user", uid);
            c.addProperty("text", r.param("text"));
            c.add("pics", r.json.has("pics") ? r.json.get("pics") : new JsonArray());
            if (r.json.has("users")) c.add("users", r.json.get("users"));
            c.addProperty("author", uid.equals(str(a, "user")) ? 1 : 0);
            c.addProperty("floor", state.commentCount(aid) + 1);
            c.addProperty("create_at", now());
            state.comments.put(cid, c);
            a.addProperty("renew_at", now());
            if (!uid.equals(str(a, "user"))) notice(str(a, "user"), "comment", uid, aid, cid, null);
            for (String at : atUsers(r.json)) notice(at, "at", uid, aid, cid, null);
            JsonObject o = ok("评论成功");
            o.add("comment", state.commentOut(cid));
            return o;
        });
        post("cy/reply/new/v1/{cid}", r -> {
            JsonObject c = state.comments.get(r.var("cid"));
            if (c == null) throw new Fail(404, "评论不存在");
            String from = uidOf(r.json.has("from_user") ? r.json.getAsJsonObject("from_user") : r.json.has("user") ? r.json.getAsJsonObject("user") : null);
            user(from);
            String to = uidOf(r.json.has("to_user") ? r.json.getAsJsonObject("to_user") : null);
            String rid = state.newId("r");
            JsonObject rp = new JsonObject();
            rp.addProperty("_id", rid);
            rp.addProperty("comment", r.var("cid"));
            rp.addProperty("from_user", from);
            rp.addProperty("to_user", to != null ? to : str(c, "user"));
            rp.addProperty("text", r.param("text"));
            rp.add("pics", r.json.has("pics") ? r.json.get("pics") : new JsonArray());
            rp.addProperty("create_at", now());
            state.replies.put(rid, rp);
            String target = str(rp, "to_user");
            if (!from.equals(target)) notice(target, "comment", from, str(c, "article"), r.var("cid"), rid);
            JsonObject o = ok("回复成功");
            o.add("reply", state.replyOut(rid));
            return o;
        });
        post("cy/comment/floor/{aid}", r -> commentList(r.var("aid"), Comparator.comparingInt(c -> c.get("floor").getAsInt()), null, r));
        post("cy/comment/time/{aid}", r -> commentList(r.var("aid"), (a, b) -> b.get("floor").getAsInt() - a.get("floor").getAsInt(), null, r));
        post("cy/comment/hot/{aid}", r -> commentList(r.var("aid"), (a, b) -> b.get("up").getAsInt() != a.get("up").getAsInt() ? b.get("up").getAsInt() - a.get("up").getAsInt() : a.get("floor").getAsInt() - b.get("floor").getAsInt(), null, r));
        post("cy/comment/author/{aid}/{uid}", r -> commentList(r.var("aid"), Comparator.comparingInt(c -> c.get("floor").getAsInt()), r.var("uid"), r));
        post("cy/reply/time/{cid}", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rp : state.replies.values()) if (r.var("cid").equals(str(rp, "comment"))) list.add(state.replyOut(str(rp, "_id")));
            Collections.reverse(list);
            return toArray(page(list, r.page(), r.count()));
        });
        // act 1 = up, 0 = take the up back; the body names the voter.
        post("cy/comment/up/{cid}/{act}", r -> vote("comment_up:", state.comments, r));
        post("cy/reply/up/{rid}/{act}", r -> vote("reply_up:", state.replies, r));
        get("cy/comment/delete/{tid}/{cid}/{uid}", r -> {
            JsonObject c = state.comments.get(r.var("cid"));
            if (c == null) throw new Fail(404, "评论不存在");
            if (!r.var("uid").equals(str(c, "user")) && state.tribeLevel(r.var("tid"), r.var("uid")) < 1) throw fail("没有权限");
            state.comments.remove(r.var("cid"));
            state.replies.values().removeIf(rp -> r.var("cid").equals(str(rp, "comment")));
            return ok("已删除");
        });
        get("cy/reply/delete/{tid}/{rid}/{uid}", r -> {
            JsonObject rp = state.replies.get(r.var("rid"));
            if (rp == null) throw new Fail(404, "回复不存在");
            if (!r.var("uid").equals(str(rp, "from_user")) && state.tribeLevel(r.var("tid"), r.var("uid")) < 1) throw fail("没有权限");
            state.replies.remove(r.var("rid"));
            return ok("已删除");
        });
        // Notifications made by comments, replies and @.
        get("cy/notify/comment/{uid}/{lastId}", r -> notices(r.var("uid"), "comment", r.var("lastId")));
        get("cy/notify/at/v1/{uid}/{lastId}", r -> notices(r.var("uid"), "at", r.var("lastId")));
        get("cy/notify/message/{uid}/{lastId}", r -> notices(r.var("uid"), "message", r.var("lastId")));
        get("cy/notify/touch/v1/{uid}/{time}", r -> {
            JsonArray out = new JsonArray();
            String[] kinds = {"comment", "at", "message"};
            for (int i = 0; i < kinds.length; i++) {
                int n = 0;
                for (JsonObject x : state.notices) if (r.var("uid").equals(str(x, "to")) && kinds[i].equals(str(x, "kind")) && !state.relation("seen:" + r.var("uid")).contains(str(x, "_id"))) n++;
                JsonObject o = new JsonObject();
                o.addProperty("_id", i + 1);
                o.addProperty("total", n);
                out.add(o);
            }
            return out;
        });
        // Collected articles.
        get("cy/collect/article/renew/{uid}/{aid}", r -> {
            article(r.var("aid"));
            state.relation("collect_article:" + r.var("uid")).add(r.var("aid"));
            return ok("收藏成功");
        });
        get("cy/collect/article/delete/{uid}/{aid}", r -> {
            state.relation("collect_article:" + r.var("uid")).remove(r.var("aid"));
            return ok("已取消收藏");
        });
        get("cy/collect/article/{uid}/{aid}", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("is_collect", state.relation("collect_article:" + r.var("uid")).contains(r.var("aid")));
            return o;
        });
        post("cy/collect/article/{uid}", r -> {
            Set<String> mine = state.relation("collect_article:" + r.var("uid"));
            return feedPage(feeds(a -> mine.contains(str(a, "_id"))), r.page(), r.count());
        });
        // Votes.
        post("cy/vote/new/{uid}", r -> {
            user(r.var("uid"));
            String vid = state.newId("v");
            JsonObject v = r.json.deepCopy();
            v.addProperty("_id", vid);
            v.addProperty("user", r.var("uid"));
            state.votes.put(vid, v);
            JsonObject o = ok("创建成功");
            JsonObject out = v.deepCopy();
            out.remove("user");
            o.add("vote", out);
            return o;
        });
        get("cy/vote/delete/{vid}", r -> {
            if (state.votes.remove(r.var("vid")) == null) throw new Fail(404, "投票不存在");
            return ok("已删除");
        });
    }

    List<String> atUsers(JsonObject body) {
        List<String> out = new ArrayList<>();
        if (body.has("users") && body.get("users").isJsonArray()) for (JsonElement e : body.getAsJsonArray("users")) if (e.isJsonObject() && str(e.getAsJsonObject(), "_id") != null) out.add(str(e.getAsJsonObject(), "_id"));
        return out;
    }

    JsonObject vote(String kind, Map<String, JsonObject> items, Req r) {
        String id = r.vars.containsKey("cid") ? r.var("cid") : r.var("rid");
        if (!items.containsKey(id)) throw new Fail(404, "评论不存在");
        String uid = str(r.json, "_id");
        user(uid);
        if ("1".equals(r.var("act"))) state.relation(kind + id).add(uid);
        else state.relation(kind + id).remove(uid);
        return ok("操作成功");
    }

    // ---- reports, uploads, files, pages ----

    private void misc() {
        // UdpReporter posts "type|fields" to report/{type}; plays and shares feed the rankings.
        post("report/{type}", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("kind", "udp_" + r.var("type"));
            o.addProperty("body", r.body);
            o.addProperty("date", now());
            state.reports.add(o);
            String[] f = r.body.replace("\"", "").split("\\|", -1);
            if ("100".equals(r.var("type")) && f.length > 2 && !f[2].isEmpty()) {
                state.add("play:" + f[2], 1);
                if (!f[1].isEmpty()) state.add("play_user:" + f[1], 1);
            } else if ("1500".equals(r.var("type")) && f.length > 3) {
                state.add("share_item:" + f[1], 1);
                if (!f[3].isEmpty()) state.add("share:" + f[3], 1);
            } else if ("700".equals(r.var("type")) && f.length > 1) {
                state.add("open:" + f[1], 1);
            }
            return ok("ok");
        });
        // The online parameters for the config SDK stand-in (OnlineConfigAgent, setting onlineconfig.url).
        get("onlineconfig", r -> new Raw("application/json; charset=utf-8", state.onlineConfig.toString().getBytes(StandardCharsets.UTF_8)));
        // Stand-in for the other music platform that MagicApi calls at its own address: with magic.server set, the
        // app's client sends it here, in the folder named by its host. It searches that platform's catalogue.
        get("www.kuwo.cn/bd/search/musicSearch", r -> {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : state.catalog.getAsJsonArray("otherPlatform")) {
                JsonObject m = e.getAsJsonObject();
                if (contains(str(m, "songName"), r.query.get("key")) || contains(str(m, "artist"), r.query.get("key"))) hits.add(m);
            }
            JsonArray list = new JsonArray();
            for (JsonObject m : page(hits, Integer.parseInt(r.query.get("pn")), Integer.parseInt(r.query.get("rn")))) {
                JsonObject o = m.deepCopy();
                o.addProperty("h5PlayUrl", "http://" + r.host + "/www.kuwo.cn/play_detail/" + str(m, "id"));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("musicList", list);
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });
        get("www.kuwo.cn/play_detail/{id}", r -> {
            for (JsonElement e : state.catalog.getAsJsonArray("otherPlatform")) {
                JsonObject m = e.getAsJsonObject();
                if (r.var("id").equals(str(m, "id"))) return html(str(m, "songName"), str(m, "artist"));
            }
            throw new Fail(404, "no such song");
        });
        post("api/feedback/v1", r -> report("feedback", r));
        // Upload tokens for the picture and audio store (the store itself is outside this server).
        get("up/{kind}/{id}", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("token", state.newCode(24));
            // The upload token in the store's form "access key:signature:base64(policy)"; the policy names the kind.
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "magic:" + r.var("kind"));
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            // In a Qiniu upload token, the first part is the access key and the middle part is an
            // HMAC-SHA1 signature of the encoded policy, made with the secret key. Here the first
            // part is a fixed word and the middle part is a random code. The policy's scope, which
            // Qiniu reads as a bucket or bucket:key, carries the upload kind after the colon
            // instead.
            o.addProperty("uptoken", "stand-in:" + state.newCode(12) + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8)));
            o.addProperty("key", r.var("kind") + "/" + r.var("id") + "/" + state.newId("f"));
            return o;
        });
        // The upload store (form upload: token, key, file); audio ("av" tokens) answers with the id the app sends as avid.
        post("qiniu", r -> {
            Map<String, byte[]> form = multipart(r.raw);
            String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
            String[] t = token.split(":");
            // Only the token's three-part shape is checked. Qiniu refuses an upload whose
            // signature does not match its access key, or whose policy deadline has passed. This
            // store takes any token of that shape and never reads the deadline.
            if (t.length != 3 || !form.containsKey("file")) throw new Fail(401, "bad token");
            JsonObject policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8)).getAsJsonObject();
            String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : state.newId("f");
            // The bytes stay in this server's memory under the key. file() answers them for any
            // web/ or media/ path equal to that key, instead of from a storage domain.
            state.uploads.put(key, form.get("file"));
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            o.addProperty("name", key);
            // The reply's type and id fields are added only when the policy scope ends in ":av". A
            // Qiniu form upload with no return body set answers with just the file's hash and key.
            if (str(policy, "scope").endsWith(":av")) {
                o.addProperty("type", "av");
                o.addProperty("id", key);
            }
            return o;
        });
        // Picture check stand-in ("?nrop"): every picture passes.
        get("web/{path*}", r -> {
            if (r.query.containsKey("nrop")) {
                JsonObject o = new JsonObject();
                o.addProperty("code", 0);
                o.addProperty("message", "");
                JsonArray list = new JsonArray();
                JsonObject item = new JsonObject();
                item.addProperty("label", 1);
                list.add(item);
                o.add("fileList", list);
                return o;
            }
            if (r.var("path").startsWith("sns/")) return page(r.var("path"));
            return file(r.var("path"));
        });
        get("media/{path*}", r -> file(r.var("path")));
        get("site/{path*}", r -> page(r.var("path")));
        get("help/{path*}", r -> page("help " + r.var("path")));
        get("privacy/{path*}", r -> page("privacy " + r.var("path")));
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> multipart(byte[] raw) {
        Map<String, byte[]> parts = new HashMap<>();
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        int eol = body.indexOf("\r\n");
        if (eol < 0) return parts;
        String boundary = body.substring(0, eol);
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) continue;
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    Raw file(String path) throws Exception {
        if (state.uploads.containsKey(path)) return new Raw("application/octet-stream", state.uploads.get(path));
        File base = new File(state.dataDir, "files").getCanonicalFile();
        File f = new File(base, path).getCanonicalFile();
        if (!f.getPath().startsWith(base.getPath()) || !f.isFile()) throw new Fail(404, "文件不存在");
        String name = f.getName();
        String type = name.endsWith(".wav") ? "audio/wav" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        return new Raw(type, Files.readAllBytes(f.toPath()));
    }

    /** A plain page naming what the path points at (share pages: sns/{article}.html, playlist/{id}, music/{id} ...). */
    Raw page(String path) {
        String title = path;
        String body = "";
        String[] parts = path.replace(".html", "").split("/");
        String id = parts[parts.length - 1];
        if (state.articles.containsKey(id)) {
            title = str(state.articles.get(id), "title");
            body = str(state.articles.get(id), "summary") + "\n" + (state.articles.get(id).has("text") ? str(state.articles.get(id), "text") : "");
        } else if (state.playlists.containsKey(id)) {
            title = str(state.playlists.get(id), "name");
        } else if (state.musics.containsKey(id)) {
            title = str(state.musics.get(id), "name");
        } else if (state.tribes.containsKey(id)) {
            title = str(state.tribes.get(id), "name");
        } else if (state.singers.containsKey(id)) {
            title = str(state.singers.get(id), "name");
        }
        return html(title, body);
    }

    /** A plain page with a title and a text (lines kept). */
    static Raw html(String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>" + escape(title)
                + "</h1><p>" + escape(body).replace("\n", "<br>") + "</p></body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
