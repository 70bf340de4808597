package app.tasks;

import org.json.JSONObject;

import callbacks.ListLoadCallback;
import okhttp3.RequestBody;
import tasks.ApiTask;

/**
 * The list loader of every paged list screen: one page of the body's action, parsed into the
 * action's item class.
 */
public class LoadListTask extends ApiTask {

    public ListLoadCallback listener;

    public LoadListTask(ListLoadCallback listener, RequestBody body) {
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
