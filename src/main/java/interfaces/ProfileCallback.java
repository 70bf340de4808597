package interfaces;

/**
 * Load callback of the profile image: onSuccess when it loaded, hideProfileImage when it failed.
 */
public interface ProfileCallback extends SuccessCallback {
    void hideProfileImage();
}
