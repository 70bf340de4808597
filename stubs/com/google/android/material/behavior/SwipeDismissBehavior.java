// Stand-in for Material SwipeDismissBehavior: holds the swipe settings (alpha start and end distances, swipe direction).
package com.google.android.material.behavior;

public class SwipeDismissBehavior {

    public float alphaStartSwipeDistance;
    public float alphaEndSwipeDistance;
    public int swipeDirection;
}
