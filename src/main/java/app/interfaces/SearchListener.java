package app.interfaces;

import java.util.ArrayList;

import events.StartListener;

/**
 * Callback of the unpaged search load: onStart, then the success flag, message and items.
 */
public interface SearchListener extends StartListener {
    void onEnd(String success, String message, ArrayList list);
}
