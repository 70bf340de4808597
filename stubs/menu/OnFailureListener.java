// Stand-in for Play Services Tasks OnFailureListener: told when a task fails.
package menu;

public interface OnFailureListener {

    void onFailure(Exception e);
}
