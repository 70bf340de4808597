package interfaces;

/**
 * Result of a rating request: success flag, status, message, the new average rating, and the
 * user's rate and comment. It has no onStart: a rating task tells its listener only the result.
 */
public interface RatingListener {
    void onRatingResult(String status, String code, String msg, int rating, String rate, String comment);
}
