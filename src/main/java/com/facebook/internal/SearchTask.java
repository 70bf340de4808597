package com.facebook.internal;

import org.json.JSONObject;

import app.interfaces.SearchListener;
import okhttp3.RequestBody;
import tasks.ApiTask;

/**
 * The search request (get_search, not paged). The listener gets the reply's status ("1", or "-2"
 * for an unknown user), "0" when the server could not be reached.
 */
public class SearchTask extends ApiTask {

    public final SearchListener listener;

    public SearchTask(SearchListener listener, RequestBody body) {
        super(body);
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected void onPostExecute(JSONObject reply) {
        listener.onEnd(status(reply), message(reply), parseList(body.method(), reply));
    }
}
