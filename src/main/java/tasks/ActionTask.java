package tasks;

import org.json.JSONObject;

import okhttp3.RequestBody;
import interfaces.ActionListener;

/**
 * A single action without a list (forgot_pass, edit_profile, account_delete, user_suggest, and
 * through CompletionCallback the favourite toggle and report).
 */
public class ActionTask extends ApiTask {

    public final ActionListener listener;

    public ActionTask(ActionListener listener, RequestBody body) {
        super(body);
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected void onPostExecute(JSONObject reply) {
        listener.onActionResult(success(reply), status(reply), message(reply));
    }
}
