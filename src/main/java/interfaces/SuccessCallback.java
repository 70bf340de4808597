package interfaces;

/**
 * Told that an image has loaded.
 */
public interface SuccessCallback {
    void onSuccess();
}
