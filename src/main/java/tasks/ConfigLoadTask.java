/*
 * Fetches the server's app settings and writes them into the static AppConfig before the listener
 * hears the result. Listeners can therefore read the new values inside onActionResult.
 */
package tasks;

import android.content.Context;

import org.json.JSONObject;

import config.AppConfig;
import helpers.AppHelper;
import interfaces.ActionListener;

/**
 * Loads the app config (app_details, sent with AppConfig.appKey), copies it into AppConfig, then
 * reports the success flag, status and message.
 */
public class ConfigLoadTask extends ActionTask {

    public ConfigLoadTask(Context context, ActionListener listener) {
        super(listener, new AppHelper(context).getRequestBody("app_details", 0, "", "", "", "", "", "", "", "", "", "", "", "", null));
        // The app key is added after the helper has built the body; a null key is sent as an empty
        // string.
        body.fields.put("app_key", AppConfig.appKey == null ? "" : AppConfig.appKey);
    }

    @Override
    protected void onPostExecute(JSONObject reply) {
        // Fields are copied only when the reply has status "1"; otherwise AppConfig keeps every
        // current value.
        if (reply != null && "1".equals(status(reply))) {
            // Numeric settings fall back to their current values when missing, while flags and ad
            // strings reset to false or empty.
            AppConfig.appVersion = reply.optInt("app_version", AppConfig.appVersion);
            AppConfig.upgradeEnabled = reply.optBoolean("upgrade_enabled", false);
            AppConfig.maintenanceMode = reply.optBoolean("maintenance", false);
            AppConfig.loginRequired = reply.optBoolean("login_required", false);
            AppConfig.adNetwork = reply.optString("ad_network", "");
            AppConfig.isNativeAd = reply.optBoolean("native_ad", false);
            AppConfig.nativeAdId = reply.optString("native_ad_id", "");
            AppConfig.nativeAdPosition = reply.optInt("native_ad_position", AppConfig.nativeAdPosition);
            AppConfig.recentLimit = reply.optInt("recent_limit", AppConfig.recentLimit);
            AppConfig.maxPage = reply.optInt("max_page", AppConfig.maxPage);
            AppConfig.ironSourceAppKey = reply.optString("ironsource_app_key", "");
        }
        // Calling super last gives the listener the success flag, status and message once
        // AppConfig is updated.
        super.onPostExecute(reply);
    }
}
