package api.request;

import api.request.model.IdentifyResult;
import network.http.HttpClient;
import network.http.model.Response;

import kotlin.jvm.internal.Intrinsics;

public final class IdentifyResponseHandler implements HttpClient.ResponseCallback {
    public final RecApi.ApiCallback<IdentifyResult> callback;

    public IdentifyResponseHandler(RecApi.ApiCallback<IdentifyResult> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Status is forwarded unchecked alongside the parsed body; callers such as
        // RestCallbackAdapter decide whether a non-200 or invalid result is a failure.
        IdentifyResult parsedResponse = (IdentifyResult) IdentifyResult.CREATOR.fromJson(response.getData());
        callback.onResponse(response.getStatusCode(), parsedResponse);
    }

    @Override
    public void onError(Exception exception) {
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        callback.onError(exception);
    }
}
