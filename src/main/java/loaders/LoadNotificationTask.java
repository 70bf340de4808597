package loaders;

import org.json.JSONObject;

import callbacks.ListLoadCallback;
import cl.f0_2;
import tasks.ApiTask;

/**
 * Loads one page of notifications (get_notification).
 */
public class LoadNotificationTask extends ApiTask {

    public final ListLoadCallback listener;

    public LoadNotificationTask(ListLoadCallback listener, f0_2 body) {
        super(body);
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected void onPostExecute(JSONObject reply) {
        listener.onListLoaded(success(reply), status(reply), message(reply), parseList(body.method(), reply));
    }
}
