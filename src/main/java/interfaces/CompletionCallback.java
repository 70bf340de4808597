package interfaces;

/**
 * Result of a single-item action (favourite toggle, report): the success flag, the reply's
 * status and the server's message text. Run through ActionTask, whose result goes to onResult.
 */
public interface CompletionCallback extends ActionListener {
    void onResult(String success, String message, String id);

    @Override
    default void onActionResult(String status, String code, String msg) {
        onResult(status, code, msg);
    }
}
