package app.handler;

/**
 * The object registered with a NavigationView to be told of drawer item selections. The view's
 * menu callback, MultiCallback.onMenuItemSelected, reads it and does the work for it, so
 * it declares no method of its own.
 */
public interface NavigationListener {
}
