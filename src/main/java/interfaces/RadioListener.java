package interfaces;

import callbacks.ListLoadCallback;

/**
 * List-load callback of a station list page (see callbacks.ListLoadCallback).
 */
public interface RadioListener extends ListLoadCallback {
}
