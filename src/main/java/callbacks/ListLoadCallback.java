package callbacks;

import java.util.ArrayList;

import events.StartListener;

/**
 * Callback of a paged list load: onStart before the request, then the reply's success flag
 * ("1" = reached the server), verify status ("-1" = refused) and message, with the page's items.
 */
public interface ListLoadCallback extends StartListener {
    void onListLoaded(String success, String verifyStatus, String message, ArrayList list);
}
