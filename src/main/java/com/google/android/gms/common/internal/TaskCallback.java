/*
 * One callback serves two tasks, told apart by kind, with the target cast to the screen it belongs
 * to. Kind 26 does nothing on its action result. For kind 27, onStart shows only the spinner while
 * the list is still empty. onListLoaded treats the target as NotificationActivity. It appends the
 * page, creates the adapter on first data, sets the empty message on failure or an empty page, and
 * clears the loading flag.
 */
package com.google.android.gms.common.internal;

import android.view.View;

import com.elmondal.radiosa.R;

import java.util.ArrayList;

import app.landalia.callback.ActionCallback;
import callbacks.ListLoadCallback;
import home.NotificationAdapter;
import interfaces.ActionListener;
import lantevik.landalia.activity.NotificationActivity;

/**
 * The app's merged task callback. Kinds: 26 the config reload of MainActivity (ConfigLoadTask
 * has already copied the reply into AppConfig), 27 one page of NotificationActivity's list.
 */
public final class TaskCallback implements ActionListener, ListLoadCallback {

    public int kind;
    public Object target;

    public TaskCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStart() {
        switch (kind) {
            case 27:
                NotificationActivity activity = (NotificationActivity) target;
                // Later pages keep the current rows on screen; the full-screen spinner shows only
                // for the first load.
                if (activity.notifications.isEmpty()) {
                    activity.emptyView.setVisibility(View.GONE);
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.progressBar.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActionResult(String success, String status, String message) {
        // Kind 26: the config fields are already refreshed; nothing else changes on screen.
    }

    @Override
    public final void onListLoaded(String success, String status, String message, ArrayList list) {
        NotificationActivity activity = (NotificationActivity) target;
        if (success.equals("1")) {
            // A refused session ("-1") opens the unauthorized-access dialog and leaves the list
            // unchanged.
            if (status.equals("-1")) {
                new ActionCallback(activity, activity.getString(R.string.err_unauthorized_access), message);
            } else if (list.isEmpty()) {
                // No more pages: paging stays off until a retry.
                activity.emptyMessage = activity.getString(R.string.no_notification);
                activity.updateListVisibility();
                return;
            } else {
                activity.notifications.addAll(list);
                // The adapter is built once, on the first non-empty page. Later pages only notify
                // it, since it wraps the same notifications list.
                if (activity.adapter == null) {
                    activity.adapter = new NotificationAdapter(activity, activity.notifications);
                    activity.recyclerView.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                activity.updateListVisibility();
            }
        } else {
            // An unreachable server sets the connection error as the empty message; rows already
            // loaded stay in notifications.
            activity.emptyMessage = activity.getString(R.string.err_server_not_connected);
            activity.updateListVisibility();
        }
        // Reached on every path except the empty-page return, so loading is turned back on.
        activity.isLoading = Boolean.FALSE;
    }
}
