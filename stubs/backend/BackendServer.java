// Stand-in for the Crave backend (https://backend.example and https://api.backend.example): in-memory, on the JDK's HTTP server, on loopback.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Serves an in-memory JSON API on loopback through the JDK's HTTP server, with users, sessions,
 * uploads, media, posts, events and chat rooms all held in this object's maps and ids drawn from
 * one shared counter. Every request enters handle, which parses the query, the form or multipart
 * body and the X-USERTOKEN session, then tries raw for plain GET resources and otherwise route,
 * both under the instance lock. The exception is media/upload_link, which fetches the linked page
 * outside the lock. Replies are wrapped as status, message and response. A Fail sets the status,
 * and only codes from 400 to 599 become the HTTP status; any other code is sent with HTTP 200.
 */
public class BackendServer {
    static final int PAGE = 20;
    static final List<String> GIF_RENDITIONS = Arrays.asList("fixed_width", "downsized_still", "fixed_height_small_still",
            "fixed_width_downsampled", "fixed_width_small_still", "downsized_large", "fixed_width_still", "original_still",
            "fixed_height_still", "fixed_width_small", "fixed_height_downsampled", "downsized", "downsized_medium",
            "fixed_height", "original", "fixed_height_small");
    // image_capable, video_capable, video_max_sec, video_min_sec of each platform accounts can be linked to
    static final Map<String, Object[]> PLATFORMS = new LinkedHashMap<>();

    static {
        PLATFORMS.put("youtube", new Object[]{false, true, 900.0, 1.0});
        PLATFORMS.put("facebook", new Object[]{true, true, 1200.0, 1.0});
        PLATFORMS.put("twitter", new Object[]{true, true, 140.0, 0.5});
        PLATFORMS.put("instagram", new Object[]{true, true, 60.0, 3.0});
        PLATFORMS.put("crave", new Object[]{true, true, 600.0, 1.0});
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class User {
        String name, email, pwd, first, last, picture, cover, bio = "", location = "", fbid, igToken, chatToken;
        boolean member;
        final Set<String> following = new LinkedHashSet<>(), blocked = new LinkedHashSet<>();
    }

    static class Upload {
        String id, owner, type, name;
        byte[] data;
    }

    static class Media {
        long id, parent;
        String type, owner, created;
        boolean used;
        final Map<String, Object> data = new LinkedHashMap<>();
        final TreeMap<Integer, Long> parts = new TreeMap<>(); // collab slot -> segment media id
    }

    static class Msg {
        int id;
        long time;
        String user, text;
        Media media;
    }

    static class Content {
        long id, parent, views;
        int viewers;
        Media media;
        String author, text, created, session, password, status = "scheduled", started = "";
        boolean exclusive, premium, priv;
        final Map<String, Long> likers = new LinkedHashMap<>(), reposters = new LinkedHashMap<>();
        final Map<String, Integer> votes = new LinkedHashMap<>();
        final List<Msg> messages = new ArrayList<>();
        final Set<String> reports = new LinkedHashSet<>();
        final List<byte[]> segments = new ArrayList<>();
        final List<Double> durations = new ArrayList<>();
    }

    static class Event {
        long seq, cid;
        String action, actor, affected, time;
    }

    static class Social {
        String id, owner, platform, name, token;
        boolean active = true;
    }

    static class Req {
        String path;
        String[] seg;
        final Map<String, String> q = new HashMap<>(), f = new HashMap<>();
        final Map<String, Object[]> files = new HashMap<>();
        User user;
        HttpExchange ex;
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private long seq = 1000;
    private long lastMsgTime;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>(), slots = new HashMap<>(), authStates = new HashMap<>(),
            loginTokens = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final TreeMap<Long, Media> media = new TreeMap<>();
    final TreeMap<Long, Content> contents = new TreeMap<>();
    final List<Event> events = new ArrayList<>();
    final Map<String, Social> socials = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> published = new HashMap<>();
    public final Map<String, Map<String, Object>> devices = new HashMap<>();
    final Map<String, List<Msg>> rooms = new HashMap<>();
    /** Whether the operator runs ads: the config then names the feed's ad placement, and videos carry a pre-roll ad unit. */
    public volatile boolean ads;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        addUser("crave", "artist@backend.test", "artist", "Crave", "Artist").member = true;
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Crave backend listening on " + b.base + " (use -Dcrave.backend=" + b.base + ")");
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            Req r = new Req();
            r.ex = ex;
            r.path = uri.getRawPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            r.seg = r.path.split("/");
            query(uri.getRawQuery(), r.q);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Object reply;
            try {
                if (type.startsWith("multipart/")) Json.multipart(body, type, r.f, r.files);
                else if (type.startsWith("application/x-www-form-urlencoded")) query(new String(body, StandardCharsets.UTF_8), r.f);
                synchronized (this) {
                    r.user = users.get(sessions.get(String.valueOf(ex.getRequestHeaders().getFirst("X-USERTOKEN"))));
                    if (ex.getRequestMethod().equals("GET") && raw(r)) return;
                }
                if (ex.getRequestHeaders().getFirst("X-APP-ID") == null) throw new Fail(400, "Missing X-APP-ID header");
                if (ex.getRequestHeaders().getFirst("X-USERTOKEN") != null && r.user == null) throw new Fail(1005, "Session expired");
                if (r.path.equals("media/upload_link")) reply = uploadLink(r);
                else synchronized (this) { reply = route(r); }
                reply = o("status", 200, "message", "OK", "response", reply);
            } catch (Fail f) {
                reply = o("status", f.code, "message", f.getMessage());
            } catch (RuntimeException e) {
                reply = o("status", 400, "message", "Bad request: " + e);
            }
            int status = (Integer) ((Map<?, ?>) reply).get("status");
            send(ex, status >= 400 && status < 600 ? status : 200, "application/json; charset=utf-8",
                    Json.write(reply).getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void query(String s, Map<String, String> into) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) into.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private static <T> List<Object> map(Collection<T> items, Function<T, Object> f) {
        List<Object> l = new ArrayList<>();
        for (T t : items) l.add(f.apply(t));
        return l;
    }

    /** One page of {@code all}: {@code p} absent or below 1 is page 1, -1 is everything; "next" names the next page. */
    private static <T> Map<String, Object> page(String p, String key, List<T> all, Function<T, Object> f) {
        int n = num(p, 1), from = n < 0 ? 0 : (Math.max(n, 1) - 1) * PAGE;
        int to = n < 0 ? all.size() : Math.min(all.size(), from + PAGE);
        Map<String, Object> m = o(key, map(all.subList(Math.min(from, to), to), f));
        if (to < all.size()) m.put("next", String.valueOf(Math.max(n, 1) + 1));
        return m;
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String need(Req r, String key) {
        String v = r.f.containsKey(key) ? r.f.get(key) : r.q.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail(400, "Missing " + key);
        return v.trim();
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+0000'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    private String token() {
        return new java.math.BigInteger(128, random).toString(16);
    }

    // ---- lookups ----

    private User me(Req r) {
        if (r.user == null) throw new Fail(1005, "Session expired");
        return r.user;
    }

    private User user(String name) {
        User u = users.get(name);
        if (u == null) throw new Fail(404, "User not found");
        return u;
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    private String checkEmail(String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Invalid email address");
        if (byEmail(email) != null) throw new Fail(409, "This email is already registered");
        return email;
    }

    private User addUser(String seed, String email, String pwd, String first, String last) {
        String b = seed.toLowerCase(Locale.US).replaceAll("[^a-z0-9_.]", "");
        if (b.isEmpty()) b = "user";
        String name = b;
        for (int i = 2; users.containsKey(name); i++) name = b + i;
        User u = new User();
        u.name = name;
        u.email = email;
        u.pwd = pwd;
        u.first = first;
        u.last = last;
        u.picture = base + "/avatar/" + name + ".png";
        u.cover = u.picture + "?w=640&h=240";
        users.put(name, u);
        return u;
    }

    private static String full(User u) {
        return (u.first + " " + u.last).trim();
    }

    private boolean member(String name) {
        User u = users.get(name);
        return u != null && u.member;
    }

    private List<User> followers(User u) {
        List<User> l = new ArrayList<>();
        for (User x : users.values()) if (x.following.contains(u.name)) l.add(x);
        return l;
    }

    private boolean visible(Content c, User v) {
        return (!c.priv || v != null && v.name.equals(c.author)) && !(v != null && v.blocked.contains(c.author));
    }

    private Content find(String cid, User v) {
        Content c = contents.get((long) num(cid, -1));
        return c != null && visible(c, v) ? c : null;
    }

    private Content content(String cid, User v) {
        Content c = find(cid, v);
        if (c == null) throw new Fail(404, "Content not found");
        return c;
    }

    private Content own(String cid, User u) {
        Content c = content(cid, u);
        if (!c.author.equals(u.name)) throw new Fail(403, "Not your content");
        return c;
    }

    private Media ownMedia(String id, User u, String type) {
        Media m = media.get((long) num(id, -1));
        if (m == null || !m.owner.equals(u.name) || type != null && !type.equals(m.type)) throw new Fail(404, "Unknown media " + id);
        return m;
    }

    private Upload file(Req r, String key, User u) {
        Upload f = uploads.get(need(r, key));
        if (f == null || !f.owner.equals(u.name)) throw new Fail(404, "Unknown file " + r.f.get(key));
        return f;
    }

    private String url(Upload f) {
        return base + "/files/" + f.id;
    }

    private String store(Object[] file, User owner, String type) {
        Upload f = new Upload();
        f.id = String.valueOf(++seq);
        f.name = (String) file[0];
        f.data = (byte[]) file[1];
        f.owner = owner.name;
        f.type = type;
        if (f.data.length == 0) throw new Fail(400, "Empty file");
        uploads.put(f.id, f);
        return f.id;
    }

    private Media newMedia(User u, String type) {
        Media m = new Media();
        m.id = ++seq;
        m.type = type;
        m.owner = u.name;
        m.created = now();
        media.put(m.id, m);
        return m;
    }

    private List<Content> feed(User v, Predicate<Content> p) {
        List<Content> l = new ArrayList<>();
        for (Content c : contents.descendingMap().values()) if (visible(c, v) && p.test(c)) l.add(c);
        return l;
    }

    private Map<String, Object> entities(Req r, List<Content> l) {
        return page(r.q.get("p"), "contents", l, c -> entity(c, r.user));
    }

    private Map<String, Object> users(Req r, Collection<?> names) {
        List<User> l = new ArrayList<>();
        for (Object n : names) l.add(n instanceof User ? (User) n : users.get(n));
        return page(r.q.get("p"), "users", l, u -> profile(u, r.user));
    }

    private void event(String action, User actor, String affected, long cid) {
        Event e = new Event();
        e.seq = ++seq;
        e.action = action;
        e.actor = actor.name;
        e.affected = affected;
        e.cid = cid;
        e.time = now();
        events.add(e);
    }

    private void unevent(String action, User actor, long cid) {
        events.removeIf(e -> e.action.equals(action) && e.actor.equals(actor.name) && e.cid == cid);
    }

    /** Publishes a post's counters where the apps watch them live: live_content_ids/<cid> in the app's Firebase tree. */
    private void counters(Req r, Content c) {
        int[] n = new int[3];
        for (int x : c.votes.values()) n[x]++;
        new com.firebase.client.Firebase("https://your-firebase-project.firebaseio.com/" + r.ex.getRequestHeaders().getFirst("X-APP-ID")
                + "/live_content_ids/" + c.id).updateChildren(o("likes-c", c.likers.size(), "repost-c", c.reposters.size(),
                "comments-c", c.messages.size(), "voters-c", n[1] + "," + n[2]));
    }

    /** Hands a new chat message to the room's listeners: live/<room>/items in the app's Firebase tree (flags as 0/1); the host's and members' pass moderation. */
    private void deliver(Req r, String room, Content c, Msg m) {
        Map<String, Object> item = chat(m);
        item.put("isMember", users.get(m.user).member ? 1 : 0);
        item.put("isPremium", 0);
        if (users.get(m.user).member || c != null && c.author.equals(m.user)) item.put("mod", "recommended");
        new com.firebase.client.Firebase("https://your-firebase-project.firebaseio.com/" + r.ex.getRequestHeaders().getFirst("X-APP-ID")
                + "/live/" + room + "/items/" + m.id).setValue(item);
    }

    // ---- JSON shapes ----

    private Map<String, Object> profile(User u, User v) {
        int posts = 0;
        for (Content c : contents.values()) if (c.author.equals(u.name) && visible(c, v)) posts++;
        Map<String, Object> p = o("username", u.name, "fullName", full(u), "firstName", u.first, "lastName", u.last,
                "picture", u.picture, "coverPhoto", u.cover, "followers", followers(u).size(), "following", u.following.size(),
                "activity", posts, "is_member", u.member, "is_blocked", v != null && v.blocked.contains(u.name),
                "followStatus", v == u ? 2 : v != null && v.following.contains(u.name) ? 1 : 0, "bio", u.bio, "location", u.location);
        if (v == u && u.email != null) p.put("email", u.email);
        return p;
    }

    private Map<String, Object> session(User u) {
        String t = token();
        sessions.put(t, u.name);
        return o("profile", profile(u, u), "username", u.name, "fullName", full(u), "sessionToken", t,
                "picture", u.picture, "coverPhoto", u.cover, "is_member", u.member);
    }

    private Map<String, Object> entity(Content c, User v) {
        User a = users.get(c.author);
        boolean live = c.media.type.equals("live");
        Map<String, Object> data = o("text", c.text), post = o("id", String.valueOf(c.id), "creation_time", c.created,
                "source", live ? "live" : "ugc", "author", profile(a, v), "data", data);
        if (live) {
            data.put("starts_at", c.media.data.get("starts_at"));
            data.put("session_id", c.session);
            post.put("session_id", c.session);
            post.put("broadcast_username", a.name);
            post.put("broadcast_stream", c.session);
            if (v == a) post.put("broadcast_password", c.password);
        }
        Set<String> mine = v == null ? Collections.emptySet() : Collections.singleton(v.name), artists = new HashSet<>();
        for (User u : users.values()) if (u.member) artists.add(u.name);
        List<Object> friends = new ArrayList<>();
        for (String n : c.reposters.keySet()) if (v != null && v.following.contains(n)) friends.add(profile(users.get(n), v));
        return o("id", String.valueOf(c.id),
                "item_type", c.parent > 0 ? o("type", "collab", "parent_id", String.valueOf(c.parent)) : o("type", "content"),
                "share_link", base + "/c/" + c.id, "exclusive", c.exclusive, "premium", c.premium, "state", "published",
                "private", c.priv, "is_event", live,
                "statistics", list(o("type", "likes", "count", c.likers.size()), o("type", "comments", "count", c.messages.size()),
                        o("type", "reposts", "count", c.reposters.size())),
                "user_actions", actions(c, mine), "artist_actions", actions(c, artists), "friends_actions", o("reposters", friends),
                "posts", list(post), "media", mediaJson(c.media, c, v));
    }

    private static List<Object> actions(Content c, Set<String> who) {
        int like = 0, repost = 0, comment = 0, vote = 0;
        for (String n : who) {
            if (c.likers.containsKey(n)) like++;
            if (c.reposters.containsKey(n)) repost++;
            if (c.votes.containsKey(n)) vote++;
        }
        for (Msg m : c.messages) if (who.contains(m.user)) comment++;
        return list(o("type", "like", "value", like), o("type", "repost", "value", repost),
                o("type", "comment", "value", comment), o("type", "vote", "value", vote));
    }

    private Map<String, Object> mediaJson(Media m, Content c, User v) {
        Map<String, Object> d = new LinkedHashMap<>(m.data);
        Object th = d.getOrDefault("thumbnail", "");
        d.put("thumbnail", th);
        d.put("thumbnails", o("small", th, "medium", th, "high", th));
        d.put("activity_thumbnail", th);
        d.put("activity_thumbnail_big", th);
        if (c != null && (m.type.equals("poll") || m.type.equals("quiz"))) {
            int[] n = new int[3];
            for (int x : c.votes.values()) n[x]++;
            d.put(m.type, list(n[1], n[2]));
            if (v != null && c.votes.containsKey(v.name)) d.put("user_vote", c.votes.get(v.name));
        } else if (c != null && m.type.startsWith("video")) {
            d.put("stats", o("video_view_count", c.views));
        } else if (c != null && m.type.equals("live")) {
            d.put("url", base + "/live/" + c.session + "/index.m3u8");
            d.put("viewers", c.viewers);
            d.put("chat", o("room_id", String.valueOf(c.id), "room_jid", String.valueOf(c.id)));
            d.put("broadcast", o("stream", c.session, "live_status", c.status.equals("live") ? "RUNNING" : c.status.equals("scheduled") ? "NOTSTARTED" : "FINISHED", "effective_start_time", c.started));
        }
        if (c != null && m.type.startsWith("video_collab")) {
            Content p = m.type.equals("video_collab") ? c : contents.get(c.parent);
            if (p != null) d.put("parent_content", o("pid", String.valueOf(p.id), "premium", p.premium, "creator_profile", profile(users.get(p.author), v)));
            if (p == c) d.put("collabs_count", feed(v, x -> x.parent == c.id).size());
        }
        Map<String, Object> j = o("id", String.valueOf(m.id), "type", m.type, "source", "ugc", "creation_time", m.created, "data", d);
        if (ads && m.type.equals("video")) j.put("ads", o("pre_roll", list(o("url", base + "/ads/vast.xml", "fill_rate_key", "pre_roll"))));
        return j;
    }

    private Map<String, Object> chat(Msg m) {
        User u = users.get(m.user);
        Map<String, Object> j = o("contentId", String.valueOf(m.id), "userId", u.name, "isMember", u.member, "time", m.time,
                "text", m.text, "fullname", full(u), "imageUrl", u.picture, "isPremium", false);
        if (m.media != null) j.put("media", o("type", m.media.type, "id", m.media.id, "data", o("thumbnails",
                o("small", m.media.data.getOrDefault("thumbnail", "")), "url", m.media.data.get("url"), "duration", m.media.data.getOrDefault("duration", 0))));
        return j;
    }

    private Map<String, Object> social(Social a) {
        Object[] cap = PLATFORMS.get(a.platform);
        return o("account_id", a.id, "is_active", a.active, "member_type", member(a.owner) ? "member" : "fan", "platform", a.platform,
                "token", a.token, "last_valid_check", true, "member_id", a.platform + ":" + a.owner, "name", a.name,
                "picture", users.get(a.owner).picture, "media_capabilities", o("image_capable", cap[0], "video_capable", cap[1],
                        "video_max_sec", cap[2], "video_min_sec", cap[3]));
    }

    private Map<String, Object> action(Event e, User v) {
        Map<String, Object> m = o("id", String.valueOf(e.seq), "action_type", e.action, "notifier", profile(users.get(e.actor), v),
                "affected", profile(users.get(e.affected), v), "timestamp", e.time);
        Content c = contents.get(e.cid);
        if (c != null) {
            m.put("content_id", String.valueOf(c.id));
            m.put("content_type", c.media.type);
            m.put("content", entity(c, v));
        }
        return m;
    }

    /** Events matching {@code p}, newest first, grouped by content (or by actor) into aggregated notifications. */
    private Map<String, Object> activity(Req r, Predicate<Event> p, boolean byContent) {
        Map<String, List<Event>> groups = new LinkedHashMap<>();
        for (int i = events.size() - 1; i >= 0; i--) {
            Event e = events.get(i);
            Content c = contents.get(e.cid);
            if (!p.test(e) || e.cid != 0 && (c == null || !visible(c, r.user)) || r.user != null && r.user.blocked.contains(e.actor)) continue;
            String key = byContent ? e.action + "/" + e.cid : e.actor + "/" + e.action;
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(e);
        }
        return page(r.q.get("p"), "notifications", new ArrayList<>(groups.values()), g -> {
            Map<String, Object> n = action(g.get(0), r.user);
            // several people following me: no one notifier, each item's "affected" names a follower
            boolean followers = byContent && g.size() > 1 && g.get(0).action.equals("follow");
            if (followers) n.remove("notifier");
            n.put("items", map(g, e -> {
                Map<String, Object> m = action(e, r.user);
                if (followers) m.put("affected", m.get("notifier"));
                return m;
            }));
            return n;
        });
    }

    // ---- endpoints ----

    private Object route(Req r) throws IOException {
        String[] s = r.seg;
        User v = r.user;
        switch (r.path) {
            case "config": {
                List<Object> members = new ArrayList<>();
                String primary = "";
                for (User u : users.values()) {
                    if (!u.member) continue;
                    members.add(profile(u, v));
                    if (primary.isEmpty()) primary = u.name;
                }
                Map<String, Object> c = o("members", members, "primary_member_id", primary, "ads_fill_rates", ads ? o("pre_roll", 1) : o(),
                        "moderation_enabled", true, "chat_keep_alive_interval", 30, "premium_enabled", true,
                        "artist_public_email", "artist@backend.test",
                        "faq_url", base + "/pages/faq", "community_url", base + "/pages/rules",
                        "terms_url", base + "/pages/terms", "privacy_policy_url", base + "/pages/privacy",
                        "premium_screen_options", list("monthly", "yearly"),
                        "in_app", o("monthly", o("android_id", "crave.premium.monthly", "meta", o("length", 1)),
                                "yearly", o("android_id", "crave.premium.yearly", "meta", o("length", 12))));
                if (v != null) {
                    c.put("profile", profile(v, v));
                    c.put("friends", new ArrayList<>(v.following));
                }
                if (ads) c.put("feed_ads", o("facebook", o("id", "crave-feed"), "first", 2, "interval", 5));
                return c;
            }
            // accounts and sign-in
            case "login/email": {
                User u = byEmail(need(r, "email"));
                if (u == null || u.pwd == null || !u.pwd.equals(need(r, "pwd"))) throw new Fail(401, "Wrong email or password");
                return session(u);
            }
            case "signup/email": {
                String email = checkEmail(need(r, "email")), pwd = need(r, "pwd");
                User u = addUser(email.substring(0, email.indexOf('@')), email, pwd, need(r, "first_name"), need(r, "last_name"));
                if (r.files.containsKey("img")) u.picture = url(uploads.get(store(r.files.get("img"), u, "photo")));
                return session(u);
            }
            case "validate/email":
                checkEmail(need(r, "email"));
                return o();
            case "sendpwdresetemail": {
                User u = byEmail(need(r, "email"));
                if (u == null || u.pwd == null) throw new Fail(404, "No account uses this email");
                return o();
            }
            case "auth/facebook": {
                String t = need(r, "token"), id = "facebook:" + need(r, "fbid");
                if (!id.equals(loginTokens.getOrDefault(t, id))) throw new Fail(401, "Invalid Facebook token");
                loginTokens.put(t, id);
                User u = null;
                for (User x : users.values()) if (id.equals(x.fbid)) u = x;
                if (u == null) {
                    u = addUser(need(r, "first_name") + need(r, "last_name"), null, null, need(r, "first_name"), need(r, "last_name"));
                    u.fbid = id;
                }
                return session(u);
            }
            case "auth/instagram": {
                String t = need(r, "token");
                User u = null;
                for (User x : users.values()) if (t.equals(x.igToken)) u = x;
                if (u == null) {
                    u = addUser("instagram", null, null, "Instagram", "User");
                    u.igToken = t;
                }
                return session(u);
            }
            case "logout": {
                User u = me(r);
                sessions.remove(r.ex.getRequestHeaders().getFirst("X-USERTOKEN"));
                devices.remove(r.f.getOrDefault("device_id", ""));
                return o("username", u.name);
            }
            case "notify/update_device":
                devices.put(need(r, "device_id"), o("device_token", need(r, "device_token"), "type", r.f.get("type"),
                        "locale", r.f.get("locale"), "user", v == null ? null : v.name));
                return o("devices", devices.size());
            case "analytics/notify": {
                List<?> list = (List<?>) Json.read(need(r, "analytics_events"));
                for (Object x : list) {
                    Map<?, ?> e = (Map<?, ?>) x;
                    Content c = contents.get((long) num(String.valueOf(e.get("content_ident")), -1));
                    if (c != null && "video_play".equals(e.get("action_type"))) c.views++;
                }
                return o("received", list.size());
            }
            case "billing/android/verify_receipt":
                me(r);
                need(r, "product_id");
                need(r, "token");
                throw new Fail(402, "The purchase could not be verified");
            case "user/firechat": {
                User u = me(r);
                if (u.chatToken == null) u.chatToken = token();
                return o("userid", u.name, "fullname", full(u), "token", u.chatToken);
            }
            // streams
            case "stream/official":
                return entities(r, "reposts".equals(r.q.get("filter"))
                        ? feed(v, c -> !member(c.author) && c.reposters.keySet().stream().anyMatch(this::member))
                        : feed(v, c -> member(c.author)));
            case "stream/exclusive":
                return entities(r, feed(v, c -> member(c.author) && c.exclusive));
            case "stream/fan": {
                boolean following = "following".equals(r.q.get("stream_type"));
                return entities(r, feed(v, c -> following ? v != null && v.following.contains(c.author) : !member(c.author)));
            }
            case "stream/banners":
                return o("contents", map(feed(v, c -> member(c.author) && c.media.type.equals("live") && !c.status.equals("finished")), c -> entity(c, v)));
            case "collabs/timed_collection":
            case "collabs/ranked_collection": {
                Content p = content(need(r, "cid"), v);
                List<Content> l = feed(v, c -> c.parent == p.id);
                if (s[1].startsWith("ranked")) l.sort(Comparator.comparingInt(c -> -c.likers.size()));
                Map<String, Object> m = page(r.q.get("cursor"), "contents", l, c -> entity(c, v));
                m.put("count", ((List<?>) m.get("contents")).size());
                return m;
            }
            case "activity/you": {
                User u = me(r);
                return activity(r, e -> e.affected.equals(u.name) && !e.actor.equals(u.name), true);
            }
            case "activity/following": {
                User u = me(r);
                return activity(r, e -> u.following.contains(e.actor), false);
            }
            case "activity/me": {
                String un = need(r, "un");
                return activity(r, e -> e.actor.equals(un), false);
            }
            // people
            case "user/discovery": {
                List<User> l = new ArrayList<>();
                for (User u : users.values())
                    if (v == null || u != v && !v.following.contains(u.name) && !v.blocked.contains(u.name)) l.add(u);
                l.sort(Comparator.comparingInt(u -> -followers(u).size()));
                return page(r.q.get("p"), "users", l, u -> o("user", profile(u, v),
                        "contents", map(first(feed(v, c -> c.author.equals(u.name)), 3), c -> entity(c, v))));
            }
            case "user/search": {
                String q = r.q.getOrDefault("q", "").toLowerCase(Locale.ROOT);
                List<User> l = new ArrayList<>();
                for (User u : users.values()) if ((u.name + " " + full(u)).toLowerCase(Locale.ROOT).contains(q)) l.add(u);
                Map<String, Object> m = users(r, l);
                m.put("search_results_count", l.size());
                return m;
            }
            case "content/search": {
                String q = r.q.getOrDefault("q", "").toLowerCase(Locale.ROOT);
                List<Content> l = feed(v, c -> (c.text + " " + c.media.data.values()).toLowerCase(Locale.ROOT).contains(q));
                Map<String, Object> m = entities(r, l);
                m.put("search_results_count", l.size());
                return m;
            }
            case "update/userinfo": {
                User u = me(r);
                String email = r.f.get("email");
                if (email != null && !email.isEmpty() && !email.equalsIgnoreCase(u.email)) u.email = checkEmail(email);
                u.first = need(r, "first_name");
                u.last = need(r, "last_name");
                u.bio = r.f.getOrDefault("bio", u.bio);
                u.location = r.f.getOrDefault("location", u.location);
                return o("profile", profile(u, u));
            }
            case "profile/update_picture":
            case "updatecoverphoto": {
                User u = me(r);
                if (!r.files.containsKey("img")) throw new Fail(400, "Missing img");
                String url = url(uploads.get(store(r.files.get("img"), u, "photo")));
                if (s[0].equals("profile")) u.picture = url;
                else u.cover = url;
                return o("image", url);
            }
            case "follow":
            case "unfollow": {
                User u = me(r), t = users.get(need(r, "un"));
                if (t == null || t == u) return o();
                if (s[0].equals("unfollow")) {
                    u.following.remove(t.name);
                    events.removeIf(e -> e.action.equals("follow") && e.actor.equals(u.name) && e.affected.equals(t.name));
                    return o("profile", profile(t, u));
                }
                if (u.following.add(t.name)) event("follow", u, t.name, 0);
                List<Object> suggestions = new ArrayList<>();
                Set<String> names = new LinkedHashSet<>(t.following);
                names.addAll(users.keySet());
                for (String n : names)
                    if (suggestions.size() < 5 && !n.equals(u.name) && !u.following.contains(n) && !u.blocked.contains(n))
                        suggestions.add(profile(users.get(n), u));
                return o("profile", profile(t, u), "follow_suggestions", o("data", suggestions));
            }
            case "blockuser":
            case "unblockuser": {
                User u = me(r), t = user(need(r, "uid"));
                if (s[0].equals("blockuser")) { // da=1: also delete their posts (members only)
                    if (t == u) throw new Fail(400, "You cannot block yourself");
                    u.blocked.add(t.name);
                    u.following.remove(t.name);
                    t.following.remove(u.name);
                    if (u.member && "1".equals(r.f.get("da"))) contents.values().removeIf(c -> c.author.equals(t.name));
                } else {
                    u.blocked.remove(t.name);
                }
                return o("blocked", u.blocked.contains(t.name));
            }
            case "blocklist":
                return users(r, me(r).blocked);
            // content actions
            case "content/like":
            case "content/dislike":
            case "content/repost":
            case "content/unrepost": {
                User u = me(r);
                Content c = content(need(r, "cid"), u);
                boolean like = s[1].endsWith("like"), undo = s[1].equals("dislike") || s[1].equals("unrepost");
                Map<String, Long> who = like ? c.likers : c.reposters;
                if (undo && who.remove(u.name) != null) unevent(like ? "like" : "repost", u, c.id);
                if (!undo && who.put(u.name, ++seq) == null) event(like ? "like" : "repost", u, c.author, c.id);
                counters(r, c);
                return o("contents", list(entity(c, u)));
            }
            case "poll/vote":
            case "quiz/answer": {
                User u = me(r);
                Content c = content(need(r, "cid"), u);
                int option = num(need(r, "option"), 0);
                if (!c.media.type.equals(s[0])) throw new Fail(400, "This post is not a " + s[0]);
                if (option != 1 && option != 2) throw new Fail(400, "Unknown option");
                if (s[0].equals("quiz") && c.votes.containsKey(u.name)) throw new Fail(409, "You already answered this quiz");
                if (c.votes.put(u.name, option) == null) event(s[0].equals("poll") ? "vote" : "answer", u, c.author, c.id); // a poll vote may change
                counters(r, c);
                return o("contents", list(entity(c, u)));
            }
            case "content/delete": {
                User u = me(r);
                Content p = r.f.containsKey("pcid") ? find(r.f.get("pcid"), u) : null;
                if (p != null) {
                    for (Msg m : p.messages)
                        if (String.valueOf(m.id).equals(need(r, "cid"))) {
                            if (!m.user.equals(u.name) && !p.author.equals(u.name) && !u.member) throw new Fail(403, "Not your message");
                            p.messages.remove(m);
                            if (p.messages.stream().noneMatch(x -> x.user.equals(m.user))) unevent("comment", users.get(m.user), p.id);
                            return o();
                        }
                }
                Content c = content(need(r, "cid"), u);
                if (!c.author.equals(u.name) && !u.member && !(p != null && p.id == c.parent && p.author.equals(u.name)))
                    throw new Fail(403, "Not your content");
                contents.remove(c.id);
                c.media.used = false;
                events.removeIf(e -> e.cid == c.id);
                return o();
            }
            case "content/report": {
                User u = me(r);
                String cid = need(r, "cid");
                Content p = r.f.containsKey("pcid") ? find(r.f.get("pcid"), u) : null;
                if (p != null && p.messages.stream().anyMatch(m -> String.valueOf(m.id).equals(cid))) p.reports.add("message " + cid + " by " + u.name);
                else content(cid, u).reports.add(u.name);
                return o();
            }
            case "content/private": {
                Content c = own(need(r, "cid"), me(r));
                c.priv = "1".equals(need(r, "private"));
                return o("private", c.priv);
            }
            case "content/edit": {
                User u = me(r);
                Content c = own(need(r, "cid"), u);
                if (r.f.containsKey("text")) c.text = r.f.get("text");
                if (r.f.containsKey("premium")) c.premium = "1".equals(r.f.get("premium"));
                if ("1".equals(r.f.get("publish"))) c.priv = false;
                return o("new_content_data", o("item", list(entity(c, u))));
            }
            case "content/create": {
                User u = me(r);
                Media m = ownMedia(need(r, "media_id"), u, null);
                if (m.used) throw new Fail(409, "This media is already published");
                Content c = new Content();
                c.id = ++seq;
                c.media = m;
                c.author = u.name;
                c.text = r.f.getOrDefault("text", "");
                c.exclusive = "1".equals(r.f.get("exclusive"));
                c.premium = "1".equals(r.f.get("premium"));
                c.created = now();
                c.parent = m.parent;
                if (m.type.equals("live")) {
                    c.session = token();
                    c.password = token();
                }
                m.used = true;
                contents.put(c.id, c);
                Content p = contents.get(c.parent);
                event("post", u, p != null ? p.author : u.name, c.id);
                return o("new_content_data", o("item", list(entity(c, u))));
            }
            // uploads and media
            case "media/get_upload_url": {
                String slot = token();
                slots.put(slot, me(r).name);
                return o("upload_url", base + "/upload/" + slot);
            }
            case "media/upload_photo":
            case "media/upload_gif":
            case "media/upload_video": {
                User u = me(r);
                Upload f = file(r, "file_id", u);
                Media m = newMedia(u, s[1].substring(7));
                m.data.put("url", url(f));
                m.data.put("thumbnail", m.type.equals("video") ? url(file(r, "thumbnail_file_id", u)) : url(f));
                m.data.put("width", num(r.f.get("width"), 0));
                m.data.put("height", num(r.f.get("height"), 0));
                if (m.type.equals("video")) {
                    m.data.put("duration", num(need(r, "duration"), 0));
                    if (r.f.containsKey("trim_end")) {
                        m.data.put("trim_start", Double.parseDouble(need(r, "trim_start")));
                        m.data.put("trim_end", Double.parseDouble(need(r, "trim_end")));
                    }
                }
                if (r.f.containsKey("media_title")) m.data.put("title", r.f.get("media_title"));
                return o("id", String.valueOf(m.id));
            }
            case "media/upload_poll":
            case "media/upload_quiz": {
                User u = me(r);
                Media m = newMedia(u, s[1].substring(7));
                List<Object> images = list(url(file(r, "image1", u)));
                if (r.f.containsKey("image2") && !r.f.get("image2").isEmpty()) images.add(url(file(r, "image2", u)));
                m.data.put("question", need(r, "question"));
                m.data.put("answers", list(need(r, "answer1"), need(r, "answer2")));
                m.data.put("images", images);
                m.data.put("thumbnail", images.get(0));
                m.data.put("exclusive", "1".equals(r.f.get("exclusive")));
                if (m.type.equals("quiz")) {
                    int correct = num(need(r, "correct"), 0);
                    if (correct != 1 && correct != 2) throw new Fail(400, "correct must be 1 or 2");
                    m.data.put("correct", correct);
                }
                return o("id", String.valueOf(m.id));
            }
            case "media/upload_text": {
                User u = me(r);
                String size = need(r, "font_size");
                if (!Arrays.asList("small", "medium", "large").contains(size)) throw new Fail(400, "Unknown font_size");
                Media m = newMedia(u, "text");
                m.data.put("text", need(r, "text"));
                m.data.put("color", r.f.getOrDefault("color", "#000000"));
                m.data.put("text_color", r.f.getOrDefault("text_color", "#FFFFFF"));
                m.data.put("font_size", size);
                return o("id", String.valueOf(m.id));
            }
            case "media/upload_live": {
                User u = me(r);
                Media cover = r.f.containsKey("media_id") ? ownMedia(r.f.get("media_id"), u, "photo") : null;
                Media m = newMedia(u, "live");
                m.data.put("thumbnail", cover == null ? u.cover : cover.data.get("url"));
                m.data.put("starts_at", r.f.getOrDefault("starts_at", now()));
                if (r.f.containsKey("push_message")) m.data.put("push_message", r.f.get("push_message"));
                return o("id", String.valueOf(m.id));
            }
            case "media/edit_video": {
                User u = me(r);
                Media m = ownMedia(need(r, "media_id"), u, null);
                if (!m.type.startsWith("video")) throw new Fail(400, "Not a video");
                if (r.f.containsKey("thumbnail_file_id")) m.data.put("thumbnail", url(file(r, "thumbnail_file_id", u)));
                if (r.f.containsKey("media_title")) m.data.put("title", r.f.get("media_title"));
                return o("id", String.valueOf(m.id));
            }
            case "collabs/create_video": {
                User u = me(r);
                String[] ids = need(r, "media_ids").split(","), positions = r.f.getOrDefault("media_positions", "").split(",");
                Media m = newMedia(u, "video_collab");
                List<Object> childs = new ArrayList<>(), durations = new ArrayList<>();
                for (int i = 0; i < ids.length; i++) {
                    Media seg = ownMedia(ids[i].trim(), u, "video");
                    int slot = i < positions.length ? num(positions[i], i) : i;
                    m.parts.put(slot, seg.id);
                    childs.add(o("position", slot, "id", seg.id, "vid", o("data", o("url", seg.data.get("url"),
                            "thumbnail", seg.data.get("thumbnail"), "width", seg.data.get("width"), "height", seg.data.get("height"),
                            "duration", duration(seg)))));
                }
                for (String d : r.f.getOrDefault("media_durations", "").split(",")) if (!d.trim().isEmpty()) durations.add(Double.parseDouble(d.trim()));
                m.data.put("slots_count", num(need(r, "slots_count"), ids.length));
                m.data.put("title", r.f.getOrDefault("media_title", ""));
                m.data.put("thumbnail", url(file(r, "thumbnail_file_id", u)));
                m.data.put("media_durations", durations);
                m.data.put("childs", childs);
                return o("id", String.valueOf(m.id));
            }
            case "collabs/complete_video": {
                User u = me(r);
                Content p = null;
                for (Content c : contents.values()) if (String.valueOf(c.media.id).equals(need(r, "media_id"))) p = c;
                if (p == null || !visible(p, u) || !p.media.type.equals("video_collab")) throw new Fail(404, "Unknown collab");
                Media m = newMedia(u, "video_collab_completed");
                m.parent = p.id;
                m.parts.putAll(p.media.parts);
                int slot = 0;
                double total = 0;
                for (String id : need(r, "media_ids").split(",")) {
                    Media seg = ownMedia(id.trim(), u, "video");
                    while (m.parts.containsKey(slot)) slot++;
                    m.parts.put(slot, seg.id);
                }
                for (long id : m.parts.values()) total += duration(media.get(id));
                Media first = media.get(m.parts.firstEntry().getValue());
                m.data.put("url", base + "/collab/" + m.id + ".m3u8");
                m.data.put("thumbnail", url(file(r, "thumbnail_file_id", u)));
                m.data.put("width", first.data.get("width"));
                m.data.put("height", first.data.get("height"));
                m.data.put("duration", (int) Math.round(total));
                m.data.put("title", r.f.getOrDefault("media_title", ""));
                return o("id", String.valueOf(m.id));
            }
            // gif and image search over what was uploaded here
            case "gif/search":
            case "gif/trending":
            case "image/search":
            case "image/trending": {
                boolean gif = s[0].equals("gif");
                return page(r.q.get("p"), "items", library(r, gif ? "gif" : "photo", s[1].equals("trending")), m -> {
                    Map<String, Object> file = o("url", m.data.get("url"), "width", m.data.get("width"), "height", m.data.get("height"));
                    if (!gif) return o("link", m.data.get("url"), "width", m.data.get("width"), "height", m.data.get("height"),
                            "thumbnail", o("link", m.data.get("thumbnail"), "width", m.data.get("width"), "height", m.data.get("height")));
                    Map<String, Object> files = new LinkedHashMap<>();
                    for (String k : GIF_RENDITIONS) files.put(k, file);
                    return o("id", String.valueOf(m.id), "files", files);
                });
            }
            // live events and their chat
            case "live/get": {
                Content c = own(need(r, "cid"), me(r));
                if (!c.media.type.equals("live")) throw new Fail(400, "Not a live event");
                return o("stream_url", base + "/live/" + c.session + "/index.m3u8", "session_id", c.session,
                        "max_bitrate", 1500000, "min_bitrate", 300000, "width", 1280, "height", 720, "segment_duration", 4, "use_adaptive", false);
            }
            case "live/start":
            case "live/finish": {
                User u = me(r);
                Content c = own(need(r, "cid"), u);
                if (!c.media.type.equals("live")) throw new Fail(400, "Not a live event");
                if (s[1].equals("start")) {
                    if (c.status.equals("finished")) throw new Fail(409, "This live event has finished");
                    c.status = "live";
                    c.started = now();
                    if ("1".equals(r.f.get("premium"))) c.premium = true;
                    return o("live_status", c.status);
                }
                c.status = "finished";
                // the recording stays as the post's video
                c.media.type = "video";
                c.media.data.put("url", base + "/live/" + c.session + "/index.m3u8");
                c.media.data.put("duration", (int) Math.round(c.durations.stream().mapToDouble(d -> d).sum()));
                c.media.data.put("title", c.text);
                return o("new_content_data", o("item", list(entity(c, u))));
            }
            case "live-content/init": {
                Content c = find(r.f.getOrDefault("pcid", ""), v);
                for (Content x : feed(v, x -> x.media.type.equals("live") && x.status.equals("live"))) if (c == null) c = x;
                return o("pcid", c == null ? "" : String.valueOf(c.id));
            }
            case "live-content/users-changed": {
                Content c = find(need(r, "pcid"), v);
                int viewers = Math.max(0, num(need(r, "uc"), 0));
                if (c == null) {
                    room(need(r, "pcid")); // an app-wide room: no post keeps its count
                    return o("viewers", viewers);
                }
                c.viewers = viewers;
                if ("1".equals(r.f.get("new"))) c.views++;
                return o("viewers", c.viewers);
            }
            case "live-content/create": {
                User u = me(r);
                Content c = find(need(r, "pcid"), u);
                List<Msg> room = c != null ? c.messages : room(need(r, "pcid"));
                boolean muted = c != null && users.get(c.author).blocked.contains(u.name);
                for (User x : users.values()) muted |= x.member && x.blocked.contains(u.name);
                if (muted) throw new Fail(1220, "Your message was not accepted");
                Msg m = new Msg();
                m.text = r.f.getOrDefault("text", "");
                if (r.f.containsKey("media_id")) {
                    m.media = ownMedia(need(r, "media_id"), u, null);
                    if (!m.media.type.equals(need(r, "media_type"))) throw new Fail(400, "media_type does not match the media");
                }
                if (m.text.trim().isEmpty() && m.media == null) throw new Fail(400, "Empty message");
                m.id = (int) ++seq;
                m.user = u.name;
                m.time = lastMsgTime = Math.max(System.currentTimeMillis(), lastMsgTime + 1);
                room.add(m);
                deliver(r, need(r, "pcid"), c, m);
                if (c != null) event("comment", u, c.author, c.id);
                if (c != null) counters(r, c);
                return o("id", m.id);
            }
            // social distribution
            case "social/accounts": {
                User u = me(r);
                String id = r.q.get("social_account_id"), type = r.q.get("media_type");
                List<Object> l = new ArrayList<>();
                for (Social a : socials.values())
                    if (a.owner.equals(u.name) && (a.active || !"1".equals(r.q.get("only_active"))) && (id == null || id.equals(a.id))
                            && (type == null || type.isEmpty() || (Boolean) PLATFORMS.get(a.platform)[type.equals("video") ? 1 : 0]))
                        l.add(social(a));
                return o("accounts", l);
            }
            case "social/accounts/change": {
                User u = me(r);
                List<Social> changed = new ArrayList<>();
                for (Object x : (List<?>) Json.read(need(r, "targets"))) {
                    Map<?, ?> t = (Map<?, ?>) x;
                    Social a = socials.get(String.valueOf(t.get("account_id")));
                    if (a == null || !a.owner.equals(u.name)) throw new Fail(404, "Unknown account " + t.get("account_id"));
                    a.active = Boolean.TRUE.equals(t.get("state")) || "1".equals(String.valueOf(t.get("state")));
                    changed.add(a);
                }
                return o("accounts", map(changed, this::social));
            }
            case "social/publish": {
                User u = me(r);
                Content c = own(need(r, "cid"), u);
                List<Object> ok = new ArrayList<>(), failed = new ArrayList<>();
                for (Object x : (List<?>) Json.read(need(r, "targets"))) {
                    Map<?, ?> t = (Map<?, ?>) x;
                    Social a = socials.get(String.valueOf(t.get("account_id")));
                    if (a == null || !a.owner.equals(u.name)) throw new Fail(404, "Unknown account " + t.get("account_id"));
                    Object[] cap = PLATFORMS.get(a.platform);
                    boolean video = c.media.type.contains("video");
                    double length = t.containsKey("to_sec") ? ((Number) t.get("to_sec")).doubleValue() - ((Number) t.get("from_sec")).doubleValue() : duration(c.media);
                    boolean fits = a.active && (Boolean) cap[video ? 1 : 0] && (!video || length >= (Double) cap[3] && length <= (Double) cap[2]);
                    (fits ? ok : failed).add(social(a));
                }
                published.put(c.id, o("success", ok, "failed", failed));
                return o("success", ok.size(), "failed", failed.size());
            }
            case "social/publish/results": {
                Content c = own(need(r, "cid"), me(r));
                return published.getOrDefault(c.id, o("success", list(), "failed", list()));
            }
        }
        if (s.length == 2 && s[0].equals("upload")) {
            String owner = slots.remove(s[1]);
            if (owner == null) throw new Fail(404, "Unknown upload URL");
            String type = need(r, "file_type");
            if (!Arrays.asList("photo", "gif", "video").contains(type)) throw new Fail(400, "Unknown file_type");
            if (!r.files.containsKey("file")) throw new Fail(400, "Missing file");
            return o("file_id", store(r.files.get("file"), users.get(owner), type));
        }
        if (s.length == 3 && s[0].equals("social") && s[1].equals("auth")) {
            String state = token();
            authStates.put(state, me(r).name + " " + s[2]);
            return o("auth_url", base + "/social/connect?state=" + state);
        }
        if (s.length == 2 && s[0].equals("profile")) return o("profile", profile(user(s[1]), v));
        if (s.length == 2 && s[0].equals("profilepage")) {
            User u = user(s[1]);
            List<Content> l = feed(v, c -> c.author.equals(u.name) || c.reposters.containsKey(u.name));
            l.sort(Comparator.comparingLong(c -> -(c.author.equals(u.name) ? c.id : c.reposters.get(u.name))));
            return entities(r, l);
        }
        if (s.length == 2 && s[0].equals("followers")) return users(r, followers(user(s[1])));
        if (s.length == 2 && s[0].equals("followings")) return users(r, user(s[1]).following);
        if (s.length == 2 && s[0].equals("content")) return o("contents", list(entity(content(s[1], v), v)));
        if (s.length == 3 && s[0].equals("content") && s[2].equals("commentsbyts")) {
            Content c = find(s[1], v);
            List<Msg> room = c != null ? c.messages : rooms.getOrDefault(s[1], Collections.emptyList());
            long before = Long.MAX_VALUE;
            try {
                before = Long.parseLong(r.q.get("timestamp"));
            } catch (RuntimeException e) {
                // no cursor: the newest messages
            }
            List<Msg> older = new ArrayList<>();
            for (int i = room.size() - 1; i >= 0; i--) if (room.get(i).time < before) older.add(room.get(i));
            Map<String, Object> m = o("contents", map(first(older, PAGE), this::chat));
            if (older.size() > PAGE) m.put("next", String.valueOf(older.get(PAGE - 1).time));
            return m;
        }
        if (s.length == 3 && (s[0].equals("content") || s[0].equals("poll") || s[0].equals("quiz"))) {
            Content c = content(s[1], v);
            Set<String> who = new LinkedHashSet<>();
            switch (s[0] + "/" + s[2]) {
                case "content/likers": who.addAll(c.likers.keySet()); break;
                case "content/reposters": who.addAll(c.reposters.keySet()); break;
                case "content/commenters": for (Msg m : c.messages) who.add(m.user); break;
                case "poll/voters": case "quiz/participants": who.addAll(c.votes.keySet()); break;
                default: throw new Fail(404, "Unknown endpoint " + r.path);
            }
            if ("following".equals(r.q.get("only"))) who.retainAll(v == null ? Collections.emptySet() : v.following);
            return users(r, who);
        }
        if (s.length == 1 && r.files.containsKey("data")) {
            for (Content c : contents.values())
                if (s[0].equals(c.session)) {
                    if (v == null || !v.name.equals(c.author)) throw new Fail(403, "Not the broadcaster of this live stream");
                    c.segments.add((byte[]) r.files.get("data")[1]);
                    c.durations.add(Double.parseDouble(need(r, "duration")));
                    return o("segment", c.segments.size() - 1);
                }
        }
        throw new Fail(404, "Unknown endpoint " + r.path);
    }

    /** An app-wide chat room: named (not numbered) by the app's chat tab, made on its first message. */
    private List<Msg> room(String id) {
        if (id.matches("\\d+")) throw new Fail(404, "Content not found");
        return rooms.computeIfAbsent(id, k -> new ArrayList<>());
    }

    private static <T> List<T> first(List<T> l, int n) {
        return l.subList(0, Math.min(n, l.size()));
    }

    private static double duration(Media m) {
        Object start = m.data.get("trim_start"), end = m.data.get("trim_end"), d = m.data.getOrDefault("duration", 0);
        return end != null ? (Double) end - (Double) start : ((Number) d).doubleValue();
    }

    /** Uploaded photos or gifs the viewer may see, matching {@code q}; newest first, or most liked first. */
    private List<Media> library(Req r, String type, boolean trending) {
        String q = r.q.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        Map<Long, Integer> likes = new HashMap<>();
        Map<Long, String> words = new HashMap<>();
        for (Content c : contents.values())
            if (visible(c, r.user)) {
                likes.put(c.media.id, c.likers.size());
                words.put(c.media.id, c.text);
            }
        List<Media> l = new ArrayList<>();
        for (Media m : media.descendingMap().values())
            if (m.type.equals(type) && (likes.containsKey(m.id) || r.user != null && m.owner.equals(r.user.name))
                    && (words.getOrDefault(m.id, "") + " " + m.data.getOrDefault("title", "")).toLowerCase(Locale.ROOT).contains(q))
                l.add(m);
        if (trending) l.sort(Comparator.comparingInt(m -> -likes.getOrDefault(m.id, 0)));
        return l;
    }

    /** media/upload_link: reads the page for its title, description and image (outside the lock: the link may point here). */
    private Object uploadLink(Req r) {
        synchronized (this) {
            me(r);
        }
        URL url;
        try {
            url = new URL(need(r, "link"));
            if (!url.getProtocol().startsWith("http") || url.getHost().isEmpty()) throw new IOException();
        } catch (IOException e) {
            throw new Fail(400, "Invalid link");
        }
        String title = url.getHost(), description = "", image = "";
        try {
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(3000);
            con.setReadTimeout(3000);
            try (InputStream in = con.getInputStream()) {
                String html = new String(in.readNBytes(262144), StandardCharsets.UTF_8);
                Matcher t = Pattern.compile("(?is)<title[^>]*>(.*?)</title>").matcher(html);
                if (t.find() && !t.group(1).trim().isEmpty()) title = t.group(1).trim();
                Matcher meta = Pattern.compile("(?i)<meta\\s[^>]*>").matcher(html);
                while (meta.find()) {
                    String tag = meta.group(), key = Json.attr(tag, "property"), value = Json.attr(tag, "content");
                    if (key == null) key = Json.attr(tag, "name");
                    if (key == null || value == null) continue;
                    if (key.equalsIgnoreCase("og:title")) title = value;
                    if (key.equalsIgnoreCase("og:description") || key.equalsIgnoreCase("description")) description = value;
                    if (key.equalsIgnoreCase("og:image")) image = value;
                }
            }
        } catch (IOException | RuntimeException e) {
            // the page could not be read: the preview keeps the host name as title
        }
        synchronized (this) {
            Matcher yt = Pattern.compile("(?:youtube\\.com/.*[?&]v=|youtu\\.be/)([\\w-]{6,})").matcher(url.toString());
            Media m = newMedia(me(r), yt.find() ? "youtube_video" : "link");
            m.data.put("url", url.toString());
            m.data.put("title", title);
            m.data.put("description", description);
            m.data.put("thumbnail", image);
            if (m.type.equals("youtube_video")) m.data.put("video_id", yt.group(1));
            return mediaJson(m, null, r.user);
        }
    }

    /** Plain GET resources: uploaded files, avatars, live and collab playlists, share pages, social linking pages. */
    private boolean raw(Req r) throws IOException {
        String[] s = r.seg;
        HttpExchange ex = r.ex;
        boolean rawPath = s.length == 2 && Arrays.asList("files", "avatar", "collab", "c", "pages", "ads").contains(s[0])
                || s.length == 3 && s[0].equals("live") && !s[2].isEmpty() || r.path.startsWith("social/connect") || r.path.equals("social/done");
        if (!rawPath) return false;
        if (s[0].equals("files") && uploads.containsKey(s[1])) {
            Upload f = uploads.get(s[1]);
            String type = URLConnection.guessContentTypeFromName(f.name);
            send(ex, 200, type != null ? type : f.type.equals("video") ? "video/mp4" : "image/" + (f.type.equals("gif") ? "gif" : "jpeg"), f.data);
        } else if (s[0].equals("avatar") && s[1].endsWith(".png")) {
            BufferedImage img = new BufferedImage(Math.min(2048, Math.max(1, num(r.q.get("w"), 160))), Math.min(2048, Math.max(1, num(r.q.get("h"), 160))), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((s[1].hashCode() & 255) / 255f, 0.45f, 0.85f));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } else if (s[0].equals("live") && contents.values().stream().anyMatch(x -> s[1].equals(x.session))) {
            Content c = contents.values().stream().filter(x -> s[1].equals(x.session)).findFirst().get();
            if (s[2].equals("index.m3u8")) {
                StringBuilder pl = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:"
                        + (int) Math.ceil(c.durations.stream().mapToDouble(d -> d).max().orElse(4)) + "\n#EXT-X-MEDIA-SEQUENCE:0\n");
                for (int i = 0; i < c.segments.size(); i++) pl.append("#EXTINF:").append(c.durations.get(i)).append(",\n").append(i).append(".ts\n");
                if (c.status.equals("finished")) pl.append("#EXT-X-ENDLIST\n");
                send(ex, 200, "application/vnd.apple.mpegurl", pl.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                int i = num(s[2].replace(".ts", ""), -1);
                if (i >= 0 && i < c.segments.size()) send(ex, 200, "video/mp2t", c.segments.get(i));
                else send(ex, 404, "text/plain", "No such segment".getBytes(StandardCharsets.UTF_8));
            }
        } else if (s[0].equals("collab") && media.containsKey((long) num(s[1].replace(".m3u8", ""), -1))) {
            Media m = media.get((long) num(s[1].replace(".m3u8", ""), -1));
            StringBuilder pl = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + m.data.getOrDefault("duration", 0) + "\n");
            for (long id : m.parts.values()) pl.append("#EXTINF:").append(duration(media.get(id))).append(",\n").append(media.get(id).data.get("url")).append('\n');
            send(ex, 200, "application/vnd.apple.mpegurl", pl.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8));
        } else if (s[0].equals("c") && find(s[1], null) != null) {
            Content c = find(s[1], null);
            String text = (c.text + " " + c.media.data.getOrDefault("title", "")).trim().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
            send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><title>" + text + "</title><meta property=\"og:image\" content=\""
                    + c.media.data.getOrDefault("thumbnail", "") + "\"></head><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (s[0].equals("ads")) { // the ad server has no ad to give: an empty VAST answer is "no fill"
            send(ex, 200, "application/xml", "<VAST version=\"3.0\"/>".getBytes(StandardCharsets.UTF_8));
        } else if (s[0].equals("pages")) {
            send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><title>Crave " + s[1].replace("<", "&lt;")
                    + "</title></head><body><h1>Crave " + s[1].replace("<", "&lt;") + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (r.path.equals("social/connect")) {
            String[] st = String.valueOf(authStates.remove(r.q.getOrDefault("state", ""))).split(" ");
            String target;
            if (st.length < 2 || !users.containsKey(st[0])) target = "crave_error=expired_link";
            else if (!PLATFORMS.containsKey(st[1])) target = "crave_error=unsupported_platform";
            else {
                Social a = new Social();
                a.id = String.valueOf(++seq);
                a.owner = st[0];
                a.platform = st[1];
                a.name = full(users.get(st[0])) + " (" + st[1] + ")";
                a.token = token();
                socials.put(a.id, a);
                long same = socials.values().stream().filter(x -> x.owner.equals(a.owner) && x.platform.equals(a.platform)).count();
                target = "account_id=" + a.id + "&is_multi=" + (same > 1 ? 1 : 0);
            }
            ex.getResponseHeaders().set("Location", base + "/social/done?" + target);
            send(ex, 302, "text/plain", new byte[0]);
        } else if (r.path.equals("social/done")) {
            send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><body><p>" + (r.q.containsKey("account_id")
                    ? "Account linked." : "Linking failed: " + r.q.get("crave_error").replace("<", "&lt;")) + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
        return true;
    }
}
