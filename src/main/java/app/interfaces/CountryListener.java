package app.interfaces;

import callbacks.ListLoadCallback;

/**
 * List-load callback of the countries list (see callbacks.ListLoadCallback).
 */
public interface CountryListener extends ListLoadCallback {
}
