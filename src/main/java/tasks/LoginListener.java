package tasks;

import events.StartListener;

/**
 * Result of a login or profile request: the success flag, the reply's status and message, and the
 * user's details.
 */
public interface LoginListener extends StartListener {
    void onLoginResult(String success, String status, String message, String userId, String name,
                       String email, String phone, String gender, String image);
}
