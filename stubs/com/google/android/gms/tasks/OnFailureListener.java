// Stand-in for Play Services Tasks OnFailureListener: told when a task fails.
package com.google.android.gms.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
