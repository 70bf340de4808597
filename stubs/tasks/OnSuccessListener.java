// Stand-in for Play Services Tasks OnSuccessListener.
package tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
