package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.interfaces.ItemActionListener;
import okhttp3.RequestBody;
import lantevik.landalia.activity.SignInActivity;
import prefs.AppPrefs;

/**
 * The app helper: network check, the API request builder, banner slots and the item click that
 * opens an item once the (never shown) interstitial is done.
 */
public class AppHelper {

    public final Context context;
    public ItemActionListener listener;

    public AppHelper(Context context) {
        this.context = context;
    }

    public AppHelper(Context context, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isConnected() {
        return isNetworkAvailable();
    }

    /**
     * Builds the request of one API action. Slots: page, item id, message,
     * search text, rate, user id, name, email, phone, gender, password, auth id, type, image.
     */
    public RequestBody getRequestBody(String method, int page, String itemId, String message, String searchText,
                               String rate, String userId, String name, String email, String phone,
                               String gender, String password, String authId, String type, File image) {
        RequestBody body = new RequestBody(image);
        body.fields.put("method", method);
        body.fields.put("page", String.valueOf(page));
        body.fields.put("item_id", itemId);
        body.fields.put("message", message);
        body.fields.put("search_text", searchText);
        body.fields.put("rate", rate);
        body.fields.put("user_id", userId);
        body.fields.put("name", name);
        body.fields.put("email", email);
        body.fields.put("phone", phone);
        body.fields.put("gender", gender);
        body.fields.put("password", password);
        body.fields.put("auth_id", authId);
        body.fields.put("type", type);
        return body;
    }

    public RequestBody getApiRequest(String method, int page, String itemId, String message, String searchText,
                              String rate, String userId, String name, String email, String phone,
                              String gender, String password, String authId, String type, File image) {
        return getRequestBody(method, page, itemId, message, searchText, rate, userId, name, email, phone, gender, password, authId, type, image);
    }

    public RequestBody login(String method, int page, String itemId, String message, String searchText,
                      String rate, String userId, String name, String email, String phone,
                      String gender, String password, String authId, String type, File image) {
        return getRequestBody(method, page, itemId, message, searchText, rate, userId, name, email, phone, gender, password, authId, type, image);
    }

    public RequestBody buildParams(String method, int page, String itemId, String message, String searchText,
                            String rate, String userId, String name, String email, String phone,
                            String gender, String password, String authId, String type, File image) {
        return getRequestBody(method, page, itemId, message, searchText, rate, userId, name, email, phone, gender, password, authId, type, image);
    }

    /** Ads are unpaid here: the banner slot stays empty. */
    public void showBannerAd(LinearLayout container) {
        if (container != null) {
            container.removeAllViews();
        }
    }

    public void loadAd(LinearLayout container) {
        showBannerAd(container);
    }

    /** No interstitial is ever loaded, so the item opens at once. */
    public void handleItemClick(int position, String type) {
        if (listener != null) {
            listener.onItemClick(position, type);
        }
    }

    /**
     * Signs the user out (after the account was deleted) and opens the sign-in screen in place of
     * the current one.
     */
    public void logout() {
        AppPrefs prefs = new AppPrefs(context);
        prefs.setLogged(false);
        prefs.setAutoLogin(false);
        Intent intent = new Intent(context, SignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "");
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * A file path for a picked image: the path of a file URI, the media store's data column, or
     * else a copy of the content in the cache directory.
     */
    public String getPathFromUri(Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return "";
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
