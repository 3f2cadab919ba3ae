/*
 * Handles calls whose reply body is not needed, such as multipart uploads: only the status code
 * reaches the ApiCallback, and errors are forwarded unchanged.
 */
package api.request;

import network.http.HttpClient;
import network.http.model.Response;

import kotlin.jvm.internal.Intrinsics;

public final class VoidResponseHandler implements HttpClient.ResponseCallback {
    public final RecApi.ApiCallback<Void> callback;

    public VoidResponseHandler(RecApi.ApiCallback<Void> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // The body is never read, so data is always null and callers must judge the outcome from
        // the status code alone.
        callback.onResponse(response.getStatusCode(), null);
    }

    @Override
    public void onError(Exception exception) {
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        callback.onError(exception);
    }
}
