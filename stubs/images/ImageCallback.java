// Stand-in for Picasso Callback: onSuccess = image shown, hideAdView = load failed.
package images;

public interface ImageCallback {

    void onSuccess();

    void hideAdView();
}
