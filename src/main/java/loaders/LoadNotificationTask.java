package loaders;

import app.tasks.LoadListTask;
import callbacks.ListLoadCallback;
import cl.f0_2;

/**
 * Loads one page of notifications (get_notification) like any other list.
 */
public class LoadNotificationTask extends LoadListTask {

    public LoadNotificationTask(ListLoadCallback listener, f0_2 body) {
        super(listener, body);
    }
}
