package tasks;

import org.json.JSONObject;

import cl.f0_2;
import interfaces.CompletionCallback;

/**
 * A single-item action (favourite toggle, report): success flag, status and the server's message.
 */
public class ResultTask extends ApiTask {

    public final CompletionCallback listener;

    public ResultTask(CompletionCallback listener, f0_2 body) {
        super(body);
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected void onPostExecute(JSONObject reply) {
        listener.onResult(success(reply), status(reply), message(reply));
    }
}
