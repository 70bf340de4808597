package tasks;

import org.json.JSONObject;

import okhttp3.RequestBody;
import interfaces.RatingListener;

/**
 * Rating call: the reply carries the new average rating and the user's rate and comment.
 */
public class RatingTask extends ApiTask {

    public final RatingListener listener;

    public RatingTask(RatingListener listener, RequestBody body) {
        super(body);
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(JSONObject reply) {
        JSONObject r = reply == null ? new JSONObject() : reply;
        listener.onRatingResult(success(reply), status(reply), message(reply), r.optInt("avg_rate", 0),
                r.optString("user_rate"), r.optString("comment"));
    }
}
