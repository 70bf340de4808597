package loaders;

import app.tasks.LoadListTask;
import callbacks.ListLoadCallback;
import okhttp3.RequestBody;

/**
 * Loads one page of notifications (get_notification) like any other list.
 */
public class LoadNotificationTask extends LoadListTask {

    public LoadNotificationTask(ListLoadCallback listener, RequestBody body) {
        super(listener, body);
    }
}
