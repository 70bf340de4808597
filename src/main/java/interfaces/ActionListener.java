package interfaces;

import events.StartListener;

/**
 * Result of a single API action (app config, forgot password, logout, profile edit): the
 * success flag, the reply's code and its message.
 */
public interface ActionListener extends StartListener {
    void onActionResult(String status, String code, String msg);
}
