package app.interfaces;

import java.util.ArrayList;

import events.StartListener;

/**
 * Callback of a paged list load, under the names the browse screens use: onStart, then the
 * reply's success flag, verify status and message with the page's items.
 */
public interface CategoryListener extends StartListener {
    void onEnd(String success, String verifyStatus, String message, ArrayList list);
}
