/*
 * Connects the HTTP client's callback to the update call: on success the body is parsed into an
 * IdentifyResult and delivered with the status code to the ApiCallback, and on error the exception
 * is forwarded unchanged.
 */
package api.request;

import api.request.model.IdentifyResult;
import network.http.HttpClient;
import network.http.model.Response;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateResponseHandler implements HttpClient.ResponseCallback {
    public final RecApi.ApiCallback<IdentifyResult> callback;

    public UpdateResponseHandler(RecApi.ApiCallback<IdentifyResult> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Parsing runs for any status; whether a non-200 reply is a failure is decided by the
        // ApiCallback that receives it.
        IdentifyResult parsedResponse = (IdentifyResult) IdentifyResult.CREATOR.fromJson(response.getData());
        callback.onResponse(response.getStatusCode(), parsedResponse);
    }

    @Override
    public void onError(Exception exception) {
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        callback.onError(exception);
    }
}
