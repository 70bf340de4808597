package tasks;

/**
 * Told the result of a finished task.
 */
public interface OnSuccessListener {
    void onSuccess(Object result);
}
