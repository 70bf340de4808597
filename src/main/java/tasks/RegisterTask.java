/*
 * Sends a registration request and reports its outcome to a SignUpCallback, calling onStart before
 * the request.
 */
package tasks;

import org.json.JSONObject;

import okhttp3.RequestBody;
import interfaces.SignUpCallback;

/**
 * Registration call (user_register, optional profile image).
 */
public class RegisterTask extends ApiTask {

    public final SignUpCallback listener;

    public RegisterTask(SignUpCallback listener, RequestBody body) {
        super(body);
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected void onPostExecute(JSONObject reply) {
        // On a failed call, user id, image and is_email all come back empty, while success and
        // status read "0".
        JSONObject user = reply == null ? new JSONObject() : reply;
        listener.onSignUpResult(success(reply), status(reply), message(reply), user.optString("user_id"),
                user.optString("image"), user.optString("is_email"));
    }
}
