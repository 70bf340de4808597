/*
 * Base class of the request tasks. Subclasses supply the start and result callbacks, while this
 * class runs the HTTP POST and turns the JSON reply into flags and model objects. execute calls
 * onPreExecute first, runs request on a shared daemon pool, then passes the result back to the
 * main looper. The static helpers map a null reply to "0", "0" and "", so callbacks need no null
 * checks.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.items.ItemCountry;
import app.items.ItemPodcast;
import okhttp3.RequestBody;
import config.AppConfig;
import items.CategoryItem;
import model.HomeSection;
import model.NotificationItem;
import model.RadioStation;

/**
 * One API call: onPreExecute on the calling thread, the POST to AppConfig.SERVER_URL + "api" on a
 * background thread, onPostExecute with the JSON reply (null when the call failed) on the main
 * looper.
 */
public abstract class ApiTask {

    /**
     * A cached pool reuses idle threads and creates new ones on demand, so calls do not queue
     * behind each other. Daemon threads do not keep the process alive.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "api-task");
        thread.setDaemon(true);
        return thread;
    });

    public final RequestBody body;

    protected ApiTask(RequestBody body) {
        this.body = body;
    }

    /**
     * params is never read; the body given to the constructor is what gets sent. onPreExecute runs
     * on the caller's thread before the background work starts, so listeners always see it before
     * the result.
     */
    public void execute(String... params) {
        onPreExecute();
        EXECUTOR.execute(() -> {
            JSONObject reply = request(body);
            // onPostExecute is posted to the main thread, so result callbacks can touch views.
            new Handler(Looper.getMainLooper()).post(() -> onPostExecute(reply));
        });
    }

    protected abstract void onPreExecute();

    protected abstract void onPostExecute(JSONObject reply);

    /** POSTs the body and parses the reply; null on any failure. */
    public static JSONObject request(RequestBody body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(AppConfig.SERVER_URL + "api").openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", body.contentType());
            try (OutputStream out = connection.getOutputStream()) {
                body.writeTo(out);
            }
            // Any status other than 200, including other 2xx codes, counts as a failure, and the
            // body is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    buffer.write(buf, 0, n);
                }
            }
            // The reply must be a JSON object. An array or malformed text throws here and ends up
            // as null below.
            return new JSONObject(new String(buffer.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // disconnect runs on both the success and failure paths, after try-with-resources
                // has closed the streams.
                connection.disconnect();
            }
        }
    }

    public static String success(JSONObject reply) {
        // Only reports whether a JSON reply arrived; the server's own outcome is in status.
        return reply == null ? "0" : "1";
    }

    public static String status(JSONObject reply) {
        return reply == null ? "0" : reply.optString("status", "0");
    }

    public static String message(JSONObject reply) {
        return reply == null ? "" : reply.optString("message", "");
    }

    /** The reply's "result" array as items of the class the action lists. */
    public static ArrayList parseList(String method, JSONObject reply) {
        // A null reply, or one without a result array, gives an empty list, never null.
        return parseArray(method, reply == null ? null : reply.optJSONArray("result"));
    }

    public static ArrayList parseArray(String method, JSONArray array) {
        ArrayList list = new ArrayList();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped, so the list can be shorter than the
            // array.
            if (o != null) {
                list.add(parseItem(method, o));
            }
        }
        return list;
    }

    public static Object parseItem(String method, JSONObject o) {
        switch (method) {
            case "cat_list":
                return new CategoryItem(o.optString("id"), o.optString("name"), o.optString("image"));
            case "cou_list":
                return new ItemCountry(o.optString("id"), o.optString("name"), o.optString("image"));
            case "get_podcasts":
                return new ItemPodcast(o.optString("id"), o.optString("name"), o.optString("image"));
            case "get_notification":
                return new NotificationItem(o.optString("id"), o.optString("title"), o.optString("message"),
                        o.optString("image"), o.optString("date"));
            case "get_home": {
                String type = o.optString("type");
                // Example: a section of type "country" parses its items through cou_list as
                // ItemCountry. An unknown type falls back to get_latest, which reaches the default
                // branch and builds RadioStation items.
                String itemMethod = type.equals("category") ? "cat_list" : type.equals("country") ? "cou_list"
                        : type.equals("podcast") ? "get_podcasts" : "get_latest";
                return new HomeSection(o.optString("title"), type, parseArray(itemMethod, o.optJSONArray("items")));
            }
            default:
                // Every method not listed above builds stations. Rating fields default to "0" and
                // the favourite flag to false when absent.
                return new RadioStation(o.optString("id"), o.optString("name"), o.optString("url"),
                        o.optString("image"), o.optString("description"), o.optString("category_name"),
                        o.optString("avg_rating", "0"), o.optString("total_rate", "0"), o.optString("user_rate", "0"),
                        o.optString("user_comment"), o.optBoolean("is_favourite", false));
        }
    }
}
