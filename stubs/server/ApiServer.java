// Stand-in for the app's HTTP API server: a loopback server (JDK com.sun.net.httpserver) serving data.json.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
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
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {

    public static final int PAGE_SIZE = 10;
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    /** Sources whose items are plain data entries rather than stations. */
    private static final Set<String> PLAIN_SOURCES = Set.of("categories", "countries", "podcasts");
    private static final Map<String, String> LIST_KEYS = Map.of("cat_list", "categories", "cou_list", "countries", "get_podcasts", "podcasts");

    private final int port;
    private HttpServer http;
    private JSONObject data;
    private final LinkedHashMap<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, Set<String>> favourites = new HashMap<>(); // user id -> station ids
    private final Map<String, Map<String, JSONObject>> ratings = new HashMap<>(); // station -> user -> {rate, comment}
    public final List<JSONObject> suggestions = new ArrayList<>();
    private int nextUserId = 1;

    public ApiServer() {
        this(0);
    }

    public ApiServer(int port) {
        this.port = port;
    }

    /** Loads the data file, listens on 127.0.0.1 and returns the base URL (ending in "/"). */
    public synchronized String start() throws IOException {
        try {
            data = new JSONObject(readDataFile());
            for (JSONObject user : list("users")) {
                users.put(user.getString("user_id"), user);
                nextUserId = Math.max(nextUserId, user.getInt("user_id") + 1);
            }
        } catch (JSONException e) {
            throw new IOException("bad data file: " + e.getMessage(), e);
        }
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

    /** -Dserver.data, else stubs/server/data.json in the working directory or above the classes. */
    private static String readDataFile() throws IOException {
        List<File> candidates = new ArrayList<>();
        if (System.getProperty("server.data") != null) {
            candidates.add(new File(System.getProperty("server.data")));
        }
        candidates.add(new File("stubs/server/data.json"));
        try {
            for (File dir = new File(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                    dir != null; dir = dir.getParentFile()) {
                candidates.add(new File(dir, "stubs/server/data.json"));
            }
        } catch (Exception ignored) {
        }
        for (File file : candidates) {
            if (file.isFile()) {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
        }
        throw new IOException("stubs/server/data.json not found");
    }

    private List<JSONObject> list(String key) {
        JSONArray array = data.optJSONArray(key);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            out.add(array.optJSONObject(i));
        }
        return out;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            Map<String, String> form = parseForm(exchange);
            synchronized (this) {
                reply = dispatch(form);
            }
        } catch (Exception e) {
            reply = new JSONObject(Map.of("status", "0", "message", "Server error: " + e.getMessage(), "result", new JSONArray()));
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Form fields of a urlencoded or multipart POST; a file part is given as "image_size". */
    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            // ISO-8859-1 keeps one char per byte, so binary parts survive the split.
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String value = part.substring(headerEnd + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                if (headers.contains("filename=\"")) {
                    // Only the byte count of an uploaded file part is kept and its content is
                    // dropped, so the "uploads/user_<id>.jpg" path that this stub later stores for
                    // a user names no saved file.
                    form.put(name + "_size", String.valueOf(value.length()));
                } else {
                    form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return form;
    }

    private JSONObject dispatch(Map<String, String> f) throws JSONException {
        String method = get(f, "method");
        String userId = get(f, "user_id");
        int page = 0;
        try {
            page = Integer.parseInt(get(f, "page"));
        } catch (NumberFormatException ignored) {
        }
        // The app sends spaces of the search text as "%20".
        String search = get(f, "search_text").replace("%20", " ").trim().toLowerCase();
        boolean searching = "search".equals(get(f, "type")) && !search.isEmpty();
        Predicate<JSONObject> found = o -> o.optString("name").toLowerCase().contains(search)
                || o.optString("description").toLowerCase().contains(search);
        boolean knownUser = users.containsKey(userId);
        String id = get(f, "item_id");
        JSONObject invalid = reply("-2", "Invalid user");
        return switch (method) {
            case "app_details" -> {
                JSONObject reply = ok(""), config = data.getJSONObject("config");
                for (java.util.Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    reply.put(key, config.get(key));
                }
                yield reply;
            }
            case "get_home" -> {
                JSONArray sections = new JSONArray();
                for (JSONObject section : list("home")) {
                    String source = section.getString("source");
                    List<JSONObject> first = pageOf(sectionSource(source), 1);
                    JSONArray items = PLAIN_SOURCES.contains(source) ? new JSONArray(first) : stations(first, userId);
                    sections.put(new JSONObject().put("title", section.getString("title"))
                            .put("type", section.getString("type")).put("items", items));
                }
                yield ok("").put("result", sections);
            }
            case "get_latest", "get_recent" -> stationPage(sectionSource("latest"), page, userId);
            case "get_trending" -> stationPage(sectionSource("trending"), page, userId);
            case "get_featured" -> stationPage(sectionSource("featured"), page, userId);
            case "get_cat_radio" -> stationPage(where("stations", "category_id", id), page, userId);
            case "get_country_radio" -> stationPage(where("stations", "country_id", id), page, userId);
            case "get_search_radio" -> stationPage(filter("stations", found), page, userId);
            case "get_search" -> !userId.isEmpty() && !knownUser ? invalid.put("result", new JSONArray())
                    : stationPage(filter("stations", found), 0, userId);
            case "cat_list", "cou_list", "get_podcasts" -> ok("").put("result",
                    new JSONArray(pageOf(filter(LIST_KEYS.get(method), o -> !searching || found.test(o)), page)));
            case "get_podcast_episodes" -> stationPage(where("episodes", "podcast_id", id), page, userId);
            case "get_favourite" -> !knownUser ? invalid.put("result", new JSONArray()) : stationPage(filter("stations",
                    o -> favourites.getOrDefault(userId, Set.of()).contains(o.optString("id"))), page, userId);
            case "get_notification" -> ok("").put("result", new JSONArray(pageOf(list("notifications"), page)));
            case "favourite" -> {
                if (!knownUser) {
                    yield invalid;
                }
                if (Stream.of("stations", "episodes").flatMap(key -> list(key).stream())
                        .noneMatch(o -> o.optString("id").equals(id))) {
                    yield reply("0", "Station not found");
                }
                Set<String> mine = favourites.computeIfAbsent(userId, k -> new HashSet<>());
                if (mine.remove(id)) {
                    yield ok("Removed from Favourite");
                }
                mine.add(id);
                yield ok("Added to Favourite");
            }
            case "rating" -> knownUser ? rate(userId, id, get(f, "rate"), get(f, "message")) : invalid;
            case "user_suggest" -> {
                if (get(f, "name").isEmpty() && get(f, "message").isEmpty()) {
                    yield reply("0", "Please enter a title or a description");
                }
                suggestions.add(new JSONObject().put("user_id", userId).put("title", get(f, "name"))
                        .put("message", get(f, "message")).put("image_size", get(f, "image_size")));
                yield ok("Thank you for your suggestion");
            }
            case "user_login" -> login(f);
            case "user_register" -> register(f);
            // This stub sends no mail: it only checks that some user has this address,
            // case-insensitively, and returns a fixed message.
            case "forgot_pass" -> byField("email", get(f, "email")) == null ? reply("0", "Email address not found") : ok("Password sent to your email address");
            case "user_profile" -> knownUser ? userReply(ok(""), users.get(userId)) : invalid;
            case "edit_profile" -> knownUser ? editProfile(f, userId, users.get(userId)) : invalid;
            case "account_delete" -> {
                if (users.remove(userId) == null) {
                    yield invalid;
                }
                favourites.remove(userId);
                ratings.values().forEach(byUser -> byUser.remove(userId));
                yield ok("Account deleted");
            }
            default -> reply("0", "Unknown method: " + method);
        };
    }

    private static String get(Map<String, String> f, String key) {
        return f.getOrDefault(key, "");
    }

    private static JSONObject reply(String status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("message", message);
    }

    private static JSONObject ok(String message) throws JSONException {
        return reply("1", message);
    }

    private static List<JSONObject> pageOf(List<JSONObject> list, int page) {
        int from = (page - 1) * PAGE_SIZE;
        return page <= 0 ? list : from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    private List<JSONObject> filter(String key, Predicate<JSONObject> keep) {
        List<JSONObject> out = list(key);
        out.removeIf(keep.negate());
        return out;
    }

    private List<JSONObject> where(String key, String field, String value) {
        return filter(key, o -> o.optString(field).equals(value));
    }

    /** Home section / list sources: latest (newest first), trending (most viewed), featured, or a data list. */
    private List<JSONObject> sectionSource(String source) {
        if (PLAIN_SOURCES.contains(source)) {
            return list(source);
        }
        List<JSONObject> out = list("stations");
        switch (source) {
            case "featured":
                out.removeIf(o -> !o.optBoolean("featured"));
                return out;
            case "trending":
                out.sort(Comparator.comparingInt((JSONObject o) -> o.optInt("views")).reversed());
                return out;
            default:
                out.sort(Comparator.comparingInt((JSONObject o) -> o.optInt("id")).reversed());
                return out;
        }
    }

    /** A station (or episode) with this user's favourite flag and the rating totals. */
    private JSONObject station(JSONObject o, String userId) throws JSONException {
        String id = o.optString("id");
        Map<String, JSONObject> byUser = ratings.getOrDefault(id, Map.of());
        JSONObject mine = byUser.get(userId);
        return new JSONObject(o.toString()).put("total_rate", String.valueOf(byUser.size()))
                .put("avg_rating", String.valueOf(average(byUser)))
                .put("user_rate", mine == null ? "0" : mine.optString("rate"))
                .put("user_comment", mine == null ? "" : mine.optString("comment"))
                .put("is_favourite", favourites.getOrDefault(userId, Set.of()).contains(id));
    }

    /** The rounded average of the ratings, 0 when there are none. */
    private static int average(Map<String, JSONObject> byUser) {
        int sum = 0;
        for (JSONObject r : byUser.values()) {
            sum += r.optInt("rate");
        }
        return byUser.isEmpty() ? 0 : Math.round((float) sum / byUser.size());
    }

    private JSONArray stations(List<JSONObject> list, String userId) throws JSONException {
        JSONArray array = new JSONArray();
        for (JSONObject o : list) {
            array.put(station(o, userId));
        }
        return array;
    }

    private JSONObject stationPage(List<JSONObject> list, int page, String userId) throws JSONException {
        return ok("").put("result", stations(pageOf(list, page), userId));
    }

    private JSONObject rate(String userId, String stationId, String rateText, String comment) throws JSONException {
        int rate;
        try {
            rate = Integer.parseInt(rateText.contains(".") ? rateText.substring(0, rateText.indexOf('.')) : rateText);
        } catch (NumberFormatException e) {
            rate = 0;
        }
        if (rate < 1 || rate > 5) {
            return reply("0", "Rating must be from 1 to 5");
        }
        Map<String, JSONObject> byUser = ratings.computeIfAbsent(stationId, k -> new HashMap<>());
        byUser.put(userId, new JSONObject().put("rate", rate).put("comment", comment));
        return ok("Thank you for rating").put("avg_rate", average(byUser))
                .put("total_rate", String.valueOf(byUser.size())).put("user_rate", String.valueOf(rate)).put("comment", comment);
    }

    /** The user whose field has this (non-empty) value; emails match regardless of case. */
    private JSONObject byField(String field, String value) {
        for (JSONObject user : users.values()) {
            String mine = user.optString(field);
            if (!value.isEmpty() && (field.equals("email") ? mine.equalsIgnoreCase(value) : mine.equals(value))) {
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
        JSONObject user = new JSONObject().put("user_id", id).put("type", type)
                .put("image", get(f, "image_size").isEmpty() ? "" : "uploads/user_" + id + ".jpg");
        for (String key : new String[]{"name", "email", "phone", "gender", "password", "auth_id"}) {
            user.put(key, get(f, key));
        }
        users.put(id, user);
        return user;
    }

    private JSONObject login(Map<String, String> f) throws JSONException {
        if ("Google".equals(get(f, "type"))) {
            String authId = get(f, "auth_id");
            if (authId.isEmpty()) {
                return reply("0", "Missing auth id");
            }
            JSONObject user = byField("auth_id", authId);
            return userReply(ok("Login successfully"), user != null ? user : newUser(f, "Google"));
        }
        JSONObject user = byField("email", get(f, "email"));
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
        if (byField("email", email) != null) {
            return reply("0", "Email address already used");
        }
        JSONObject user = newUser(f, get(f, "type").isEmpty() ? "Normal" : get(f, "type"));
        return ok("Registration successful").put("user_id", user.getString("user_id"))
                .put("image", user.getString("image")).put("is_email", "1");
    }

    private JSONObject editProfile(Map<String, String> f, String userId, JSONObject user) throws JSONException {
        String email = get(f, "email");
        if (!email.isEmpty()) {
            if (!EMAIL.matcher(email).matches()) {
                return reply("0", "Invalid email format");
            }
            JSONObject other = byField("email", email);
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
