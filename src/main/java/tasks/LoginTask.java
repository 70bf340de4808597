/*
 * Runs a login or profile request and flattens the reply into one LoginListener callback, with
 * onStart before the request goes out.
 */
package tasks;

import org.json.JSONObject;

import okhttp3.RequestBody;

/**
 * Login (or profile) call: user_login / user_profile, reply with the user's details.
 */
public class LoginTask extends ApiTask {

    public final LoginListener listener;

    /**
     * The int argument is neither stored nor read.
     */
    public LoginTask(LoginListener listener, RequestBody body, int unused) {
        super(body);
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected void onPostExecute(JSONObject reply) {
        // On a failed call an empty object stands in, so every user field arrives as an empty
        // string instead of throwing.
        JSONObject user = reply == null ? new JSONObject() : reply;
        listener.onLoginResult(success(reply), status(reply), message(reply), user.optString("user_id"),
                user.optString("name"), user.optString("email"), user.optString("phone"),
                user.optString("gender"), user.optString("image"));
    }
}
