package app.tasks;

import org.json.JSONObject;

import java.util.ArrayList;

import app.interfaces.CategoryListener;
import callbacks.ListLoadCallback;
import cl.f0_2;
import tasks.ApiTask;

/**
 * The list loader of every paged list screen: one page of the body's action, parsed into the
 * action's item class.
 */
public class LoadListTask extends ApiTask {

    public CategoryListener categoryListener;
    public ListLoadCallback listener;

    public LoadListTask(CategoryListener listener, f0_2 body) {
        super(body);
        this.categoryListener = listener;
    }

    public LoadListTask(ListLoadCallback listener, f0_2 body) {
        super(body);
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (categoryListener != null) {
            categoryListener.onStart();
        } else {
            listener.onStart();
        }
    }

    @Override
    protected void onPostExecute(JSONObject reply) {
        ArrayList list = parseList(body.method(), reply);
        if (categoryListener != null) {
            categoryListener.onEnd(success(reply), status(reply), message(reply), list);
        } else {
            listener.onListLoaded(success(reply), status(reply), message(reply), list);
        }
    }
}
