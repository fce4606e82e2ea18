// Stand-in for the app's backend data: the catalogue loaded from data/catalog.json plus everything the app creates.
package com.garvora.magic.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

/**
 * The server's state. Catalogue records keep the field names of the app's models (_id, headimgurl, ...);
 * references between records are ids, expanded when a record is answered.
 */
public class StubState {

    final File dataDir;
    final JsonObject catalog;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Files in the upload store by key. */
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final Map<String, JsonObject> singers = new LinkedHashMap<>();
    final Map<String, JsonObject> musics = new LinkedHashMap<>();
    final Map<String, JsonObject> genres = new LinkedHashMap<>();
    final Map<String, JsonObject> playlists = new LinkedHashMap<>();
    final Map<String, JsonObject> tribes = new LinkedHashMap<>();
    final Map<String, JsonObject> articles = new LinkedHashMap<>();
    final Map<String, JsonObject> comments = new LinkedHashMap<>();
    final Map<String, JsonObject> replies = new LinkedHashMap<>();
    final Map<String, JsonObject> votes = new LinkedHashMap<>();
    final Map<String, JsonObject> danmakus = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final List<JsonObject> notices = new ArrayList<>();
    /** Relations by kind and owner id ("collect_music:u1" -> music ids), in insertion order. */
    final Map<String, LinkedHashSet<String>> relations = new HashMap<>();
    /** Counters by kind and id ("play:m1", "share:u1", "balance:u1", "score:u1"). */
    final Map<String, Integer> counters = new HashMap<>();
    /** Verification codes "sent" by SMS, by phone; read by tests through {@link StubServer#sentCode}. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Activation codes issued by GET verify and not yet used. */
    final Set<String> initCodes = new LinkedHashSet<>();
    /** Everything reported: UDP reports, complaints, feedback, tip-offs, offers. */
    final List<JsonObject> reports = new ArrayList<>();
    /** The online parameters (name -> string) that the config SDK stand-in fetches. */
    final JsonObject onlineConfig;
    private final Random random = new Random();
    private long nextId = 1000;

    public StubState(File dataDir) throws Exception {
        this.dataDir = dataDir;
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(dataDir, "catalog.json").toPath()), StandardCharsets.UTF_8)) {
            catalog = new JsonParser().parse(reader).getAsJsonObject();
        }
        onlineConfig = catalog.getAsJsonObject("onlineConfig").deepCopy();
        load("users", users);
        load("singers", singers);
        load("musics", musics);
        load("genres", genres);
        load("playlists", playlists);
        load("tribes", tribes);
        for (JsonObject p : playlists.values()) p.addProperty("create_date", now());
        for (JsonObject t : tribes.values()) {
            t.addProperty("create_at", now());
            relation("tribe_member:" + t.get("_id").getAsString()).add(t.get("boss").getAsString());
            relation("tribe_admin:" + t.get("_id").getAsString()).add(t.get("boss").getAsString());
        }
        for (JsonElement e : catalog.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            String id = newId("a");
            a.addProperty("_id", id);
            a.addProperty("create_at", now());
            a.addProperty("renew_at", now());
            articles.put(id, a);
        }
    }

    private void load(String name, Map<String, JsonObject> into) {
        for (JsonElement e : catalog.getAsJsonArray(name)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            into.put(o.get("_id").getAsString(), o);
        }
    }

    // ---- small helpers ----

    synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    String newCode(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    LinkedHashSet<String> relation(String key) {
        LinkedHashSet<String> set = relations.get(key);
        if (set == null) {
            set = new LinkedHashSet<>();
            relations.put(key, set);
        }
        return set;
    }

    int count(String key) {
        Integer v = counters.get(key);
        return v == null ? 0 : v;
    }

    int add(String key, int delta) {
        int v = count(key) + delta;
        counters.put(key, v);
        return v;
    }

    // ---- for tests: arrange and read the state ----

    /** Makes a user the uploader of a song (paid songs and rewards go to the uploader). */
    public synchronized void setUploader(String mid, String uid) {
        musics.get(mid).addProperty("user", uid);
    }

    /** Sets an online parameter, as the app's operator would in the config service. */
    public synchronized void setOnlineParam(String name, String value) {
        onlineConfig.addProperty(name, value);
    }

    /** A counter ("score:" + uid, "balance:" + uid ...). */
    public synchronized int counter(String key) {
        return count(key);
    }

    public synchronized void addToCounter(String key, int delta) {
        add(key, delta);
    }

    /** The orders of a user (reward, cash, vip), oldest first. */
    public synchronized List<JsonObject> ordersOf(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.values()) if (uid.equals(str(o, "uid"))) out.add(o.deepCopy());
        return out;
    }

    /** The reports of a kind ("feedback", "complain" ...), oldest first. */
    public synchronized List<JsonObject> reportsOf(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : reports) if (kind.equals(str(o, "kind"))) out.add(o.deepCopy());
        return out;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        return out;
    }

    static JsonArray array(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(o instanceof JsonElement ? (JsonElement) o : new JsonPrimitive(String.valueOf(o)));
        return a;
    }

    // ---- users ----

    JsonObject userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (JsonObject u : users.values()) if (phone.equals(str(u, "phone"))) return u;
        return null;
    }

    JsonObject userByName(String name) {
        for (JsonObject u : users.values()) if (name != null && name.equals(str(u, "name"))) return u;
        return null;
    }

    /** A user as the app's User model reads it; the password never leaves the server. */
    JsonObject userOut(JsonObject u) {
        if (u == null) return null;
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("phone");
        String id = str(u, "_id");
        o.addProperty("score", count("score:" + id));
        o.add("own_musics", array(relation("cloud:" + id)));
        o.add("goods", array(relation("goods:" + id)));
        int count = 0;
        for (JsonObject a : articles.values()) if (id.equals(str(a, "user"))) count++;
        o.addProperty("article_count", count);
        return o;
    }

    JsonObject simpleUser(String uid) {
        JsonObject u = users.get(uid);
        JsonObject o = new JsonObject();
        o.addProperty("_id", uid);
        if (u != null) {
            o.addProperty("name", str(u, "name"));
            o.addProperty("headimgurl", str(u, "headimgurl"));
            o.addProperty("sex", str(u, "sex"));
            o.addProperty("type", u.has("type") ? u.get("type").getAsInt() : 1);
        }
        return o;
    }

    // ---- music, singers, playlists ----

    JsonObject singerOut(String sid) {
        JsonObject s = singers.get(sid);
        if (s == null) return null;
        JsonObject o = s.deepCopy();
        o.addProperty("fans_total", relationCount("focus_singer:", sid));
        int popular = 0;
        String last = null;
        for (JsonObject m : musics.values()) {
            if (strings(m.get("singers")).contains(sid)) {
                popular += count("play:" + str(m, "_id"));
                last = str(m, "name");
            }
        }
        o.addProperty("popular", popular);
        o.addProperty("music_name", last);
        return o;
    }

    /** How many owners hold id in a relation of that kind ("collect_music:" + uid contains mid ...). */
    int relationCount(String kindPrefix, String id) {
        int n = 0;
        for (Map.Entry<String, LinkedHashSet<String>> e : relations.entrySet())
            if (e.getKey().startsWith(kindPrefix) && e.getValue().contains(id)) n++;
        return n;
    }

    JsonObject musicOut(String mid) {
        JsonObject m = musics.get(mid);
        if (m == null) return null;
        JsonObject o = m.deepCopy();
        JsonArray ss = new JsonArray();
        for (String sid : strings(m.get("singers"))) {
            JsonObject s = singers.get(sid);
            if (s != null) {
                JsonObject so = new JsonObject();
                so.addProperty("_id", sid);
                so.addProperty("name", str(s, "name"));
                so.add("pics", s.get("pics"));
                ss.add(so);
            }
        }
        o.add("singers", ss);
        o.remove("lrc");
        o.remove("genres");
        o.addProperty("collect", relationCount("collect_music:", mid));
        String owner = str(m, "user");
        if (owner != null) o.add("user", simpleUser(owner));
        return o;
    }

    JsonArray musicsOut(Iterable<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            JsonObject m = musicOut(id);
            if (m != null) a.add(m);
        }
        return a;
    }

    JsonObject genreOut(String gid) {
        JsonObject g = genres.get(gid);
        JsonObject o = new JsonObject();
        o.addProperty("_id", gid);
        o.addProperty("name", g == null ? gid : str(g, "name"));
        return o;
    }

    JsonObject playlistOut(String pid, boolean withMusics) {
        JsonObject p = playlists.get(pid);
        if (p == null) return null;
        JsonObject o = new JsonObject();
        List<String> mids = strings(p.get("musics"));
        o.addProperty("_id", pid);
        o.addProperty("name", str(p, "name"));
        o.addProperty("desc", str(p, "desc"));
        o.addProperty("total", mids.size());
        o.addProperty("collect", relationCount("collect_playlist:", pid));
        o.addProperty("popular", count("play_playlist:" + pid) + relationCount("collect_playlist:", pid));
        o.add("user", userOut(users.get(str(p, "user"))));
        o.addProperty("create_date", str(p, "create_date"));
        List<String> pics = strings(p.get("pics"));
        if (pics.isEmpty() && !mids.isEmpty() && musics.containsKey(mids.get(0))) pics = strings(musics.get(mids.get(0)).get("pics"));
        o.add("pics", array(pics));
        if (!pics.isEmpty()) o.addProperty("coverimgurl", pics.get(0));
        JsonArray gs = new JsonArray();
        for (String gid : strings(p.get("genres"))) gs.add(genreOut(gid));
        o.add("genres", gs);
        o.addProperty("r_name", str(p, "r_name"));
        o.addProperty("r_desc", str(p, "r_desc"));
        if (withMusics) o.add("musics", musicsOut(mids));
        return o;
    }

    /** PlaylistMusics: the CyPlaylist fields plus the music ids. */
    JsonObject playlistMusicsOut(String pid) {
        JsonObject p = playlists.get(pid);
        JsonObject o = new JsonObject();
        o.addProperty("_id", pid);
        o.addProperty("name", str(p, "name"));
        o.add("pics", playlistOut(pid, false).get("pics"));
        o.add("user", simpleUser(str(p, "user")));
        o.add("musics", p.get("musics").deepCopy());
        return o;
    }

    /** HomePlaylist: the flat form the home lists read. */
    JsonObject homePlaylistOut(String pid) {
        JsonObject full = playlistOut(pid, false);
        JsonObject o = new JsonObject();
        o.addProperty("id", pid);
        List<String> pics = strings(full.get("pics"));
        o.addProperty("pics", pics.isEmpty() ? "" : pics.get(0));
        o.addProperty("name", str(full, "name"));
        o.addProperty("desc", str(full, "desc"));
        JsonObject user = simpleUser(str(playlists.get(pid), "user"));
        o.add("upUser", user);
        o.addProperty("user", str(user, "name"));
        o.addProperty("musics_total", full.get("total").getAsInt());
        o.addProperty("r_name", str(full, "r_name"));
        o.addProperty("r_desc", str(full, "r_desc"));
        return o;
    }

    // ---- community ----

    JsonObject tribeOut(String tid) {
        JsonObject t = tribes.get(tid);
        if (t == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("_id", tid);
        o.addProperty("name", str(t, "name"));
        o.addProperty("headimg", str(t, "headimg"));
        o.addProperty("create_at", str(t, "create_at"));
        o.addProperty("desc", str(t, "desc"));
        int count = 0;
        for (JsonObject a : articles.values()) if (tid.equals(str(a, "tribe"))) count++;
        o.addProperty("article_count", String.valueOf(count));
        o.addProperty("member_count", String.valueOf(relation("tribe_member:" + tid).size()));
        o.addProperty("status", 0);
        return o;
    }

    /** 0 member, 1 admin, 2 owner, -1 none. */
    int tribeLevel(String tid, String uid) {
        JsonObject t = tribes.get(tid);
        if (t == null || uid == null) return -1;
        if (uid.equals(str(t, "boss"))) return 2;
        if (relation("tribe_admin:" + tid).contains(uid)) return 1;
        return relation("tribe_member:" + tid).contains(uid) ? 0 : -1;
    }

    /** CyHomeRdFeed: the nested records travel as JSON strings, as the model parses them. */
    JsonObject feedOut(String aid) {
        JsonObject a = articles.get(aid);
        if (a == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", aid);
        o.addProperty("title", str(a, "title"));
        o.addProperty("summary", str(a, "summary"));
        o.addProperty("tag", str(a, "tag"));
        // The layout the app draws (and may forward): 2 a video, 8/9 a song, 4/5 a playlist, 0/1 text only; the odd one has pictures.
        boolean hasPics = !strings(a.get("pics")).isEmpty();
        boolean video = a.has("link") && a.get("link").getAsString().contains("\"link_type\":1002");
        String layout = video ? "2" : a.has("music") ? (hasPics ? "9" : "8") : a.has("playlist") ? (hasPics ? "5" : "4") : (hasPics ? "1" : "0");
        o.addProperty("layout_type", a.has("layout_type") ? str(a, "layout_type") : layout);
        o.addProperty("comment_count", String.valueOf(commentCount(aid)));
        o.addProperty("open_count", String.valueOf(count("open:" + aid)));
        o.addProperty("share_count", String.valueOf(count("share_article:" + aid)));
        o.addProperty("create_at", str(a, "create_at"));
        o.addProperty("renew_at", str(a, "renew_at"));
        List<String> pics = strings(a.get("pics"));
        o.addProperty("pics", pics.isEmpty() ? "[]" : pics.get(0));
        o.addProperty("user", simpleUser(str(a, "user")).toString());
        JsonObject tribe = tribeOut(str(a, "tribe"));
        if (tribe != null) o.addProperty("tribe", tribe.toString());
        String mid = str(a, "music");
        if (mid != null && musics.containsKey(mid)) o.addProperty("music", musicOut(mid).toString());
        String pid = str(a, "playlist");
        if (pid != null && playlists.containsKey(pid)) o.addProperty("playlist", playlistMusicsOut(pid).toString());
        String org = str(a, "org");
        if (org != null && articles.containsKey(org)) {
            JsonObject src = articles.get(org);
            JsonObject so = new JsonObject();
            so.addProperty("id", org);
            so.addProperty("title", str(src, "title"));
            so.addProperty("summary", str(src, "summary"));
            so.add("user", simpleUser(str(src, "user")));
            o.addProperty("org", so.toString());
            o.addProperty("isforward", "1");
        } else {
            o.addProperty("isforward", "0");
        }
        if (a.has("link")) o.addProperty("link", str(a, "link"));
        o.addProperty("best", a.has("best") ? str(a, "best") : "0");
        o.addProperty("hasvote", a.has("vote") ? "1" : "0");
        o.addProperty("hasvideo", video ? "1" : "0");
        if (a.has("users")) o.add("users", a.get("users"));
        return o;
    }

    int commentCount(String aid) {
        int n = 0;
        for (JsonObject c : comments.values()) if (aid.equals(str(c, "article"))) n++;
        return n;
    }

    JsonObject replyOut(String rid) {
        JsonObject r = replies.get(rid);
        JsonObject o = new JsonObject();
        o.addProperty("_id", rid);
        o.addProperty("create_at", str(r, "create_at"));
        o.addProperty("text", str(r, "text"));
        o.add("pics", r.has("pics") ? r.get("pics") : new JsonArray());
        o.addProperty("up", relation("reply_up:" + rid).size());
        o.addProperty("status", 0);
        o.add("from_user", simpleUser(str(r, "from_user")));
        o.add("user", simpleUser(str(r, "from_user")));
        if (str(r, "to_user") != null) o.add("to_user", simpleUser(str(r, "to_user")));
        return o;
    }

    JsonObject commentOut(String cid) {
        JsonObject c = comments.get(cid);
        JsonObject o = new JsonObject();
        o.addProperty("_id", cid);
        o.addProperty("create_at", str(c, "create_at"));
        o.addProperty("text", str(c, "text"));
        o.add("pics", c.has("pics") ? c.get("pics") : new JsonArray());
        o.addProperty("up", relation("comment_up:" + cid).size());
        o.addProperty("status", 0);
        o.add("user", simpleUser(str(c, "user")));
        o.addProperty("author", c.has("author") ? c.get("author").getAsInt() : 0);
        o.addProperty("floor", c.get("floor").getAsInt());
        if (c.has("users")) o.add("users", c.get("users"));
        JsonArray rs = new JsonArray();
        for (JsonObject r : replies.values()) if (cid.equals(str(r, "comment"))) rs.add(replyOut(str(r, "_id")));
        o.addProperty("replies_count", rs.size());
        JsonArray summary = new JsonArray();
        for (int i = 0; i < rs.size() && i < 3; i++) summary.add(rs.get(i));
        o.add("replies_summary", summary);
        return o;
    }

    // ---- seeded by tests (links) ----

    /** Adds a copy of a catalogue song under a new id, with a price (worth) and a status (200 = removed). */
    public synchronized String addMusicLike(String mid, String name, int worth, int status) {
        return addMusicLike(mid, name, worth, status, null);
    }

    /** The same, with the length (in seconds) that the song's audio entry declares, when given. */
    public synchronized String addMusicLike(String mid, String name, int worth, int status, String seconds) {
        JsonObject m = musics.get(mid).deepCopy();
        if (seconds != null) {
            m.getAsJsonArray("avs").get(0).getAsJsonObject().getAsJsonObject("avInfo").addProperty("duration", seconds);
        }
        String id = newId("m");
        m.addProperty("_id", id);
        m.addProperty("name", name);
        m.addProperty("worth", worth);
        m.addProperty("status", status);
        musics.put(id, m);
        return id;
    }

    /** Sets the taste labels (numbers: 1xxx feel, 2xxx genre, 3xxx special) of a user or a song. */
    public synchronized void setLabels(String id, int... labels) {
        JsonArray a = new JsonArray();
        for (int label : labels) {
            if (users.containsKey(id)) a.add(label);
            else a.add(String.valueOf(label));
        }
        (users.containsKey(id) ? users.get(id) : musics.get(id)).add("labels", a);
    }

    /** Adds a playlist made by a user, holding these songs; returns its id. */
    public synchronized String addPlaylist(String uid, String name, String... mids) {
        JsonObject p = new JsonObject();
        String id = newId("p");
        p.addProperty("_id", id);
        p.addProperty("name", name);
        p.addProperty("desc", "");
        p.addProperty("user", uid);
        p.addProperty("create_date", java.time.Instant.now().toString());
        JsonArray musicIds = new JsonArray();
        for (String mid : mids) musicIds.add(mid);
        p.add("musics", musicIds);
        p.add("genres", new JsonArray());
        p.add("pics", new JsonArray());
        playlists.put(id, p);
        return id;
    }

    /** The song ids of a playlist, in order. */
    public synchronized List<String> playlistMusics(String pid) {
        return strings(playlists.get(pid).get("musics"));
    }

    // ---- read and seeded by tests (community) ----

    /** Adds an account that can sign in with this phone and password (the app sends the password's lower-case md5). */
    public synchronized String addUser(String name, String phone, String passwordMd5) {
        JsonObject u = new JsonObject();
        u.addProperty("_id", newId("u"));
        u.addProperty("name", name);
        u.addProperty("phone", phone);
        u.addProperty("password", passwordMd5);
        u.addProperty("type", 1);
        u.addProperty("sex", "1");
        users.put(str(u, "_id"), u);
        return str(u, "_id");
    }

    /** The first record of a kind (tribes, articles, comments, replies, reports, users) whose field has this value, or null. */
    public synchronized JsonObject findRecord(String kind, String field, String value) {
        if ("reports".equals(kind)) {
            for (JsonObject o : reports) if (value.equals(str(o, field))) return o;
            return null;
        }
        Map<String, JsonObject> all = "tribes".equals(kind) ? tribes : "articles".equals(kind) ? articles
                : "comments".equals(kind) ? comments : "replies".equals(kind) ? replies : users;
        for (JsonObject o : all.values()) if (value.equals(str(o, field))) return o;
        return null;
    }

    /** Adds an id to a relation, as the app's own calls do ("focus_user:u1" -> the users u1 follows). */
    public synchronized void relate(String key, String id) {
        relation(key).add(id);
    }

    /** The bytes stored in the upload store under this key, or null. */
    public synchronized byte[] upload(String key) {
        return uploads.get(key);
    }

    /** The ids in a relation ("tribe_member:t1", "comment_up:c1", ...). */
    public synchronized Set<String> related(String key) {
        return new LinkedHashSet<>(relation(key));
    }

    // ---- seeded by tests (browse) ----

    /** Replaces a catalogue entry ("homeSingers", or "entry.agent" for a field of one) with this JSON value. */
    public synchronized void setCatalog(String path, String json) {
        JsonObject at = catalog;
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length - 1; i++) at = at.getAsJsonObject(parts[i]);
        at.add(parts[parts.length - 1], new JsonParser().parse(json));
    }

    /** A playlist's record (name, user, musics), or null. */
    public synchronized JsonObject playlist(String pid) {
        return playlists.get(pid);
    }

    /** The ids of the playlists whose name is this one. */
    public synchronized List<String> playlistsNamed(String name) {
        List<String> out = new ArrayList<>();
        for (JsonObject p : playlists.values()) if (name.equals(str(p, "name"))) out.add(str(p, "_id"));
        return out;
    }
}
