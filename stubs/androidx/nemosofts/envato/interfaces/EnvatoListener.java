// Stand-in for the nemosofts licence-check listener.
package androidx.nemosofts.envato.interfaces;

public interface EnvatoListener {

    void onUnauthorized(String message);

    void onError();

    void onReconnect();

    void onStartPairing();

    void onConnected();
}
