package handler;

import app.handler.NavigationListener;

/**
 * The drawer item listener that MainActivity registers with its NavigationView (see
 * app.handler.NavigationListener).
 */
public interface NavigationItemListener extends NavigationListener {
}
