/*
 * Turns RecApi's raw status-and-data callback into a listener with just two outcomes. A result
 * goes to onSuccess only if the status is exactly 200, the result is non-null and its validity
 * flag is set. Every other response, and every reported exception, ends in onFailure with no
 * further detail.
 */
package api.request;

import api.request.model.ValidatedRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes a valid response with status 200 to the listener, reports a failure otherwise.
 *
 * @param <T> response type
 */
public final class RestCallbackAdapter<T extends ValidatedRequest> implements RecApi.ApiCallback<T> {
    public final ResultListener<T> listener;

    static {
        new Companion(null);
    }

    public RestCallbackAdapter(ResultListener<T> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void onResponse(int status, T data) {
        // Example: a 201 with a valid body and a 200 whose result has valid false both reach
        // onFailure, and the null check covers a result that parsing did not produce.
        if (status == 200 // check valid status
                && data != null && data.isValid()) { // check valid server data
            listener.onSuccess(data);
        } else {
            listener.onFailure();
        }
    }

    @Override
    public void onError(Exception exception) {
        // The exception is dropped, so the listener learns only that the call failed, not why.
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        listener.onFailure();
    }

    public interface ResultListener<T> {
        void onFailure();

        void onSuccess(T data);
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
