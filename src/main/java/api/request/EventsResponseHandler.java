/*
 * Bridges the HTTP client's callback for the events upload: the response body is parsed into an
 * IdentifyResult, the same result type the identify and update calls use, and forwarded with the
 * status code, while errors are passed on unchanged.
 */
package api.request;

import api.request.model.IdentifyResult;
import network.http.HttpClient;
import network.http.model.Response;

import kotlin.jvm.internal.Intrinsics;

public final class EventsResponseHandler implements HttpClient.ResponseCallback {
    public final RecApi.ApiCallback<IdentifyResult> callback;

    public EventsResponseHandler(RecApi.ApiCallback<IdentifyResult> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // No status check happens before parsing, so judging an error status is the receiving
        // ApiCallback's job.
        IdentifyResult parsedResponse = (IdentifyResult) IdentifyResult.CREATOR.fromJson(response.getData());
        callback.onResponse(response.getStatusCode(), parsedResponse);
    }

    @Override
    public void onError(Exception exception) {
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        callback.onError(exception);
    }
}
