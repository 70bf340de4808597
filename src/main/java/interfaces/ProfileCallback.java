package interfaces;

import images.ImageCallback;

/**
 * Load callback of the profile image: onSuccess when it loaded, hideProfileImage when it failed.
 */
public interface ProfileCallback extends SuccessCallback, ImageCallback {
    void hideProfileImage();

    /** The image loader's failure call. */
    @Override
    default void hideAdView() {
        hideProfileImage();
    }
}
