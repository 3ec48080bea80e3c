package com.telvinor.android.requests;

import android.content.Context;
import android.os.Handler;

import com.telvinor.android.requests.result.RequestError;
import com.telvinor.android.requests.result.RequestResult;

/**
 * Receives the answer of a legacy web service request on the main thread of the given context:
 * {@link #onError} when the answer carries an error, {@link #onResult} otherwise.
 */
public abstract class RequestEventHandler {

    private final Handler handler;

    public RequestEventHandler(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public abstract void onResult(RequestResult result);

    public abstract void onError(RequestError error);

    /** Called from the request's thread with what the parser read. */
    public void handle(final RequestResult result) {
        handler.post(() -> {
            if (result.getRequestError() != null) {
                onError(result.getRequestError());
            } else {
                onResult(result);
            }
        });
    }
}
