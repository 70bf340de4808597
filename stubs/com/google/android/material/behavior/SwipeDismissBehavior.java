// Stand-in for Material SwipeDismissBehavior: holds the swipe settings (i alpha-start and j alpha-end distance, g swipe direction).
package com.google.android.material.behavior;

public class SwipeDismissBehavior {

    public float i;
    public float j;
    public int g;
}
