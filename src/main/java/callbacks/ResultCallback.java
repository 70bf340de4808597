package callbacks;

/**
 * Result callback of an API list task (the list-load callback, see ListLoadCallback).
 */
public interface ResultCallback extends ListLoadCallback {
}
