// Stand-in for the app's HTTP API server: a small loopback server (JDK com.sun.net.httpserver) that does the API's work on its own data file (data.json); format in /work/API.md.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class ApiServer {

    public static final int PAGE_SIZE = 10;
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private final int port;
    private HttpServer http;

    private JSONObject config;
    private final List<JSONObject> stations = new ArrayList<>();
    private final List<JSONObject> categories = new ArrayList<>();
    private final List<JSONObject> countries = new ArrayList<>();
    private final List<JSONObject> podcasts = new ArrayList<>();
    private final List<JSONObject> episodes = new ArrayList<>();
    private final List<JSONObject> notifications = new ArrayList<>();
    private final List<JSONObject> homeSections = new ArrayList<>();
    /** Users by user id (kept in memory only). */
    private final LinkedHashMap<String, JSONObject> users = new LinkedHashMap<>();
    /** Favourite station ids by user id. */
    private final Map<String, Set<String>> favourites = new HashMap<>();
    /** Ratings: station id -> user id -> {rate, comment}. */
    private final Map<String, Map<String, JSONObject>> ratings = new HashMap<>();
    public final List<JSONObject> suggestions = new ArrayList<>();
    private int nextUserId = 1;

    public ApiServer() {
        this(0);
    }

    public ApiServer(int port) {
        this.port = port;
    }

    /** Loads the data file, starts listening on 127.0.0.1 and returns the base URL (ending in "/"). */
    public synchronized String start() throws IOException {
        load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server stand-in at " + server.start() + " (Ctrl-C to stop)");
    }

    // ---- data file -------------------------------------------------------------------------

    private void load() throws IOException {
        String text = readDataFile();
        try {
            JSONObject data = new JSONObject(text);
            config = data.getJSONObject("config");
            addAll(stations, data.getJSONArray("stations"));
            addAll(categories, data.getJSONArray("categories"));
            addAll(countries, data.getJSONArray("countries"));
            addAll(podcasts, data.getJSONArray("podcasts"));
            addAll(episodes, data.getJSONArray("episodes"));
            addAll(notifications, data.getJSONArray("notifications"));
            addAll(homeSections, data.getJSONArray("home"));
            JSONArray seedUsers = data.getJSONArray("users");
            for (int i = 0; i < seedUsers.length(); i++) {
                JSONObject user = seedUsers.getJSONObject(i);
                users.put(user.getString("user_id"), user);
                nextUserId = Math.max(nextUserId, Integer.parseInt(user.getString("user_id")) + 1);
            }
        } catch (JSONException e) {
            throw new IOException("bad data file: " + e.getMessage(), e);
        }
    }

    private static void addAll(List<JSONObject> list, JSONArray array) throws JSONException {
        list.clear();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
    }

    /** The data file: -Dserver.data, stubs/server/data.json from the working or project directory, or the class path. */
    private static String readDataFile() throws IOException {
        List<File> candidates = new ArrayList<>();
        if (System.getProperty("server.data") != null) {
            candidates.add(new File(System.getProperty("server.data")));
        }
        candidates.add(new File("stubs/server/data.json"));
        try {
            File codeDir = new File(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (File dir = codeDir; dir != null; dir = dir.getParentFile()) {
                candidates.add(new File(dir, "stubs/server/data.json"));
            }
        } catch (Exception ignored) {
            // no code source: the class path is tried below
        }
        for (File file : candidates) {
            if (file.isFile()) {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
        }
        try (InputStream in = ApiServer.class.getResourceAsStream("/server/data.json")) {
            if (in != null) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        }
        throw new IOException("stubs/server/data.json not found");
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            Map<String, String> form = parseForm(exchange);
            synchronized (this) {
                reply = dispatch(form);
            }
        } catch (Exception e) {
            reply = new JSONObject();
            try {
                reply.put("status", "0").put("message", "Server error: " + e.getMessage()).put("result", new JSONArray());
            } catch (JSONException ignored) {
                // cannot happen for plain strings
            }
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            buffer.write(buf, 0, n);
        }
        return buffer.toByteArray();
    }

    /** Form fields of a urlencoded or multipart POST; a file part is given as "image_size". */
    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = readAll(in);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            // ISO-8859-1 keeps one char per byte, so binary parts survive the split.
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String value = part.substring(headerEnd + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                int nameAt = headers.indexOf("name=\"");
                if (nameAt < 0) {
                    continue;
                }
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                if (headers.contains("filename=\"")) {
                    form.put(name + "_size", String.valueOf(value.length()));
                } else {
                    form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                form.put(key, value);
            }
        }
        return form;
    }

    // ---- actions ---------------------------------------------------------------------------

    private JSONObject dispatch(Map<String, String> f) throws JSONException {
        String method = get(f, "method");
        String userId = get(f, "user_id");
        int page = 0;
        try {
            page = Integer.parseInt(get(f, "page"));
        } catch (NumberFormatException ignored) {
            // not paged
        }
        // The app sends spaces of the search text as "%20".
        String search = get(f, "search_text").replace("%20", " ").trim().toLowerCase();
        boolean searching = "search".equals(get(f, "type")) && !search.isEmpty();

        switch (method) {
            case "app_details": {
                JSONObject reply = ok("");
                for (java.util.Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    reply.put(key, config.get(key));
                }
                return reply;
            }
            case "get_home": {
                JSONArray sections = new JSONArray();
                for (JSONObject section : homeSections) {
                    List<JSONObject> source = sectionSource(section.getString("source"), userId);
                    JSONArray items = new JSONArray();
                    for (JSONObject item : source.subList(0, Math.min(PAGE_SIZE, source.size()))) {
                        items.put(section.getString("type").equals("radio") ? station(item, userId) : item);
                    }
                    sections.put(new JSONObject().put("title", section.getString("title"))
                            .put("type", section.getString("type")).put("items", items));
                }
                return ok("").put("result", sections);
            }
            case "get_latest":
            case "get_recent":
                return stationPage(latest(), page, userId);
            case "get_trending":
                return stationPage(trending(), page, userId);
            case "get_featured":
                return stationPage(featured(), page, userId);
            case "get_cat_radio":
                return stationPage(filter(stations, "category_id", get(f, "item_id")), page, userId);
            case "get_country_radio":
                return stationPage(filter(stations, "country_id", get(f, "item_id")), page, userId);
            case "get_search_radio":
                return stationPage(matching(stations, search), page, userId);
            case "get_search":
                if (!userId.isEmpty() && !users.containsKey(userId)) {
                    return reply("-2", "Invalid user").put("result", new JSONArray());
                }
                return stationPage(matching(stations, search), 0, userId);
            case "cat_list":
                return ok("").put("result", toArray(pageOf(searching ? matching(categories, search) : categories, page)));
            case "cou_list":
                return ok("").put("result", toArray(pageOf(searching ? matching(countries, search) : countries, page)));
            case "get_podcasts":
                return ok("").put("result", toArray(pageOf(searching ? matching(podcasts, search) : podcasts, page)));
            case "get_podcast_episodes":
                return stationPage(filter(episodes, "podcast_id", get(f, "item_id")), page, userId);
            case "get_favourite":
                if (!users.containsKey(userId)) {
                    return reply("-2", "Invalid user").put("result", new JSONArray());
                }
                return stationPage(favouriteStations(userId), page, userId);
            case "get_notification":
                return ok("").put("result", toArray(pageOf(notifications, page)));
            case "favourite":
                return favourite(userId, get(f, "item_id"));
            case "rating":
                return rate(userId, get(f, "item_id"), get(f, "rate"), get(f, "message"));
            case "user_suggest": {
                if (get(f, "name").isEmpty() && get(f, "message").isEmpty()) {
                    return reply("0", "Please enter a title or a description");
                }
                suggestions.add(new JSONObject().put("user_id", userId).put("title", get(f, "name"))
                        .put("message", get(f, "message")).put("image_size", get(f, "image_size")));
                return ok("Thank you for your suggestion");
            }
            case "user_login":
                return login(f);
            case "user_register":
                return register(f);
            case "forgot_pass": {
                JSONObject user = byEmail(get(f, "email"));
                if (user == null) {
                    return reply("0", "Email address not found");
                }
                return ok("Password sent to your email address");
            }
            case "user_profile": {
                JSONObject user = users.get(userId);
                if (user == null) {
                    return reply("-2", "Invalid user");
                }
                return userReply(ok(""), user);
            }
            case "edit_profile":
                return editProfile(f, userId);
            case "account_delete":
                if (users.remove(userId) == null) {
                    return reply("-2", "Invalid user");
                }
                favourites.remove(userId);
                for (Map<String, JSONObject> byUser : ratings.values()) {
                    byUser.remove(userId);
                }
                return ok("Account deleted");
            default:
                return reply("0", "Unknown method: " + method);
        }
    }

    private static String get(Map<String, String> f, String key) {
        String value = f.get(key);
        return value == null ? "" : value;
    }

    private static JSONObject reply(String status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("message", message);
    }

    private static JSONObject ok(String message) throws JSONException {
        return reply("1", message);
    }

    private static List<JSONObject> pageOf(List<JSONObject> list, int page) {
        if (page <= 0) {
            return list;
        }
        int from = (page - 1) * PAGE_SIZE;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    private static JSONArray toArray(List<JSONObject> list) {
        JSONArray array = new JSONArray();
        for (JSONObject o : list) {
            array.put(o);
        }
        return array;
    }

    private static List<JSONObject> filter(List<JSONObject> list, String key, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list) {
            if (o.optString(key).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<JSONObject> matching(List<JSONObject> list, String search) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list) {
            if (o.optString("name").toLowerCase().contains(search)
                    || o.optString("description").toLowerCase().contains(search)) {
                out.add(o);
            }
        }
        return out;
    }

    private List<JSONObject> latest() {
        List<JSONObject> out = new ArrayList<>(stations);
        out.sort(Comparator.comparingInt((JSONObject o) -> o.optInt("id")).reversed());
        return out;
    }

    private List<JSONObject> trending() {
        List<JSONObject> out = new ArrayList<>(stations);
        out.sort(Comparator.comparingInt((JSONObject o) -> o.optInt("views")).reversed());
        return out;
    }

    private List<JSONObject> featured() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : stations) {
            if (o.optBoolean("featured")) {
                out.add(o);
            }
        }
        return out;
    }

    private List<JSONObject> favouriteStations(String userId) {
        Set<String> ids = favourites.getOrDefault(userId, new HashSet<>());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : stations) {
            if (ids.contains(o.optString("id"))) {
                out.add(o);
            }
        }
        return out;
    }

    private List<JSONObject> sectionSource(String source, String userId) {
        switch (source) {
            case "featured":
                return featured();
            case "trending":
                return trending();
            case "categories":
                return categories;
            case "countries":
                return countries;
            case "podcasts":
                return podcasts;
            default:
                return latest();
        }
    }

    /** A station (or episode) with this user's favourite flag and the rating totals. */
    private JSONObject station(JSONObject o, String userId) throws JSONException {
        JSONObject out = new JSONObject(o.toString());
        String id = o.optString("id");
        Map<String, JSONObject> byUser = ratings.getOrDefault(id, new HashMap<>());
        int sum = 0;
        for (JSONObject r : byUser.values()) {
            sum += r.optInt("rate");
        }
        out.put("total_rate", String.valueOf(byUser.size()));
        out.put("avg_rating", String.valueOf(byUser.isEmpty() ? 0 : Math.round((float) sum / byUser.size())));
        JSONObject mine = byUser.get(userId);
        out.put("user_rate", mine == null ? "0" : mine.optString("rate"));
        out.put("user_comment", mine == null ? "" : mine.optString("comment"));
        out.put("is_favourite", favourites.getOrDefault(userId, new HashSet<>()).contains(id));
        return out;
    }

    private JSONObject stationPage(List<JSONObject> list, int page, String userId) throws JSONException {
        JSONArray array = new JSONArray();
        for (JSONObject o : pageOf(list, page)) {
            array.put(station(o, userId));
        }
        return ok("").put("result", array);
    }

    private JSONObject favourite(String userId, String stationId) throws JSONException {
        if (!users.containsKey(userId)) {
            return reply("-2", "Invalid user");
        }
        if (filter(stations, "id", stationId).isEmpty() && filter(episodes, "id", stationId).isEmpty()) {
            return reply("0", "Station not found");
        }
        Set<String> ids = favourites.computeIfAbsent(userId, k -> new HashSet<>());
        if (ids.remove(stationId)) {
            return ok("Removed from Favourite");
        }
        ids.add(stationId);
        return ok("Added to Favourite");
    }

    private JSONObject rate(String userId, String stationId, String rateText, String comment) throws JSONException {
        if (!users.containsKey(userId)) {
            return reply("-2", "Invalid user");
        }
        int rate;
        try {
            rate = Integer.parseInt(rateText.contains(".") ? rateText.substring(0, rateText.indexOf('.')) : rateText);
        } catch (NumberFormatException e) {
            rate = 0;
        }
        if (rate < 1 || rate > 5) {
            return reply("0", "Rating must be from 1 to 5");
        }
        ratings.computeIfAbsent(stationId, k -> new HashMap<>())
                .put(userId, new JSONObject().put("rate", rate).put("comment", comment));
        JSONObject rated = station(new JSONObject().put("id", stationId), userId);
        return ok("Thank you for rating").put("avg_rate", Integer.parseInt(rated.getString("avg_rating")))
                .put("total_rate", rated.getString("total_rate")).put("user_rate", String.valueOf(rate))
                .put("comment", comment);
    }

    private JSONObject byEmail(String email) {
        for (JSONObject user : users.values()) {
            if (!email.isEmpty() && user.optString("email").equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private static JSONObject userReply(JSONObject reply, JSONObject user) throws JSONException {
        for (String key : new String[]{"user_id", "name", "email", "phone", "gender", "image", "auth_id"}) {
            reply.put(key, user.optString(key));
        }
        return reply;
    }

    private JSONObject newUser(Map<String, String> f, String type) throws JSONException {
        String id = String.valueOf(nextUserId++);
        JSONObject user = new JSONObject().put("user_id", id).put("name", get(f, "name"))
                .put("email", get(f, "email")).put("phone", get(f, "phone")).put("gender", get(f, "gender"))
                .put("password", get(f, "password")).put("auth_id", get(f, "auth_id")).put("type", type)
                .put("image", get(f, "image_size").isEmpty() ? "" : "uploads/user_" + id + ".jpg");
        users.put(id, user);
        return user;
    }

    private JSONObject login(Map<String, String> f) throws JSONException {
        if ("Google".equals(get(f, "type"))) {
            String authId = get(f, "auth_id");
            if (authId.isEmpty()) {
                return reply("0", "Missing auth id");
            }
            for (JSONObject user : users.values()) {
                if (authId.equals(user.optString("auth_id"))) {
                    return userReply(ok("Login successfully"), user);
                }
            }
            return userReply(ok("Login successfully"), newUser(f, "Google"));
        }
        JSONObject user = byEmail(get(f, "email"));
        if (user == null) {
            return reply("0", "Email address not found");
        }
        if (!user.optString("password").equals(get(f, "password"))) {
            return reply("0", "Email or password is wrong");
        }
        return userReply(ok("Login successfully"), user);
    }

    private JSONObject register(Map<String, String> f) throws JSONException {
        String email = get(f, "email");
        if (get(f, "name").isEmpty() || get(f, "password").isEmpty()) {
            return reply("0", "Name and password are required");
        }
        if (!EMAIL.matcher(email).matches()) {
            return reply("0", "Invalid email format");
        }
        if (byEmail(email) != null) {
            return reply("0", "Email address already used");
        }
        JSONObject user = newUser(f, get(f, "type").isEmpty() ? "Normal" : get(f, "type"));
        return ok("Registration successful").put("user_id", user.getString("user_id"))
                .put("image", user.getString("image")).put("is_email", "1");
    }

    private JSONObject editProfile(Map<String, String> f, String userId) throws JSONException {
        JSONObject user = users.get(userId);
        if (user == null) {
            return reply("-2", "Invalid user");
        }
        String email = get(f, "email");
        if (!email.isEmpty()) {
            if (!EMAIL.matcher(email).matches()) {
                return reply("0", "Invalid email format");
            }
            JSONObject other = byEmail(email);
            if (other != null && other != user) {
                return reply("0", "Email address already used");
            }
            user.put("email", email);
        }
        if (!get(f, "name").isEmpty()) {
            user.put("name", get(f, "name"));
        }
        user.put("phone", get(f, "phone"));
        if (!get(f, "password").isEmpty()) {
            user.put("password", get(f, "password"));
        }
        if (!get(f, "image_size").isEmpty()) {
            user.put("image", "uploads/user_" + userId + ".jpg");
        }
        return userReply(ok("Profile updated"), user);
    }
}
