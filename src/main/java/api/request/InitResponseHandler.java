/*
 * Connects the HTTP client's callback to the init call: on success the body is parsed into an
 * InitResult and delivered with the status code to the ApiCallback, and on error the exception is
 * forwarded as is.
 */
package api.request;

import api.request.model.InitResult;
import network.http.HttpClient;
import network.http.model.Response;

import kotlin.jvm.internal.Intrinsics;

public final class InitResponseHandler implements HttpClient.ResponseCallback {
    public final RecApi.ApiCallback<InitResult> callback;

    public InitResponseHandler(RecApi.ApiCallback<InitResult> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // The status code is passed along unjudged next to the parsed result, so a non-success
        // response still goes through parsing here.
        InitResult parsedResponse = (InitResult) InitResult.CREATOR.fromJson(response.getData());
        callback.onResponse(response.getStatusCode(), parsedResponse);
    }

    @Override
    public void onError(Exception exception) {
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        callback.onError(exception);
    }
}
