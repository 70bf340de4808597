package app.interfaces;

import java.util.ArrayList;

import callbacks.ListLoadCallback;

/**
 * Callback of a paged list load, under the names the browse screens use: onStart, then the
 * reply's success flag, verify status and message with the page's items.
 */
public interface CategoryListener extends ListLoadCallback {
    void onEnd(String success, String verifyStatus, String message, ArrayList list);

    @Override
    default void onListLoaded(String success, String verifyStatus, String message, ArrayList list) {
        onEnd(success, verifyStatus, message, list);
    }
}
