// Stand-in for Play Core ReviewInfo: what a successful review request hands back.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
