package interfaces;

import events.StartListener;

/**
 * Result of a registration request.
 */
public interface SignUpCallback extends StartListener {
    void onSignUpResult(String success, String id, String message, String user_id, String profile_url, String is_email);
}
