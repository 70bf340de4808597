package interfaces;

import events.StartListener;

/**
 * Result of a single-item action (favourite toggle, report): the success flag, the reply's
 * status and the server's message text.
 */
public interface CompletionCallback extends StartListener {
    void onResult(String success, String message, String id);
}
