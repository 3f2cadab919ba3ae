/*
 * Adapts the HTTP client's callback for the check call: a successful response body is parsed into
 * a CheckResult and handed, together with the status code, to the caller's ApiCallback, while
 * exceptions from the client pass through unchanged.
 */
package api.request;

import api.request.model.CheckResult;
import network.http.HttpClient;
import network.http.model.Response;

import kotlin.jvm.internal.Intrinsics;

public final class CheckResponseHandler implements HttpClient.ResponseCallback {
    public final RecApi.ApiCallback<CheckResult> callback;

    public CheckResponseHandler(RecApi.ApiCallback<CheckResult> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Parsing is attempted whatever the status code, so deciding whether a response counts as
        // success is left to the ApiCallback.
        CheckResult parsedResponse = (CheckResult) CheckResult.CREATOR.fromJson(response.getData());
        callback.onResponse(response.getStatusCode(), parsedResponse);
    }

    @Override
    public void onError(Exception exception) {
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        callback.onError(exception);
    }
}
