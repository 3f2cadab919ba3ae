/*
 * Decides whether an intercepted network request gets recorded, based on the current settings
 * check result, and passes recorded requests as events to a session handler that is created
 * lazily. interceptOk and interceptError differ only in the result label they pass to recordEvent.
 * Both read the check result from Storage.settingsDispatcher on every call, so a change in
 * settings applies from the next request on. When no check result exists or network recording is
 * off, the request is dropped and only an error is logged.
 */
package app.network.interceptor;

import app.session.SessionHandler;
import api.request.model.CheckResult;
import app.context.Logger;
import app.context.Storage;
import app.network.event.NetworkEvent;
import app.network.parser.RequestParser;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class InterceptHelper {
    public static final KProperty[] delegatedProperties;
    public static final String TAG;
    /**
     * The handler comes from SessionHandlerFactory on first access, not at construction;
     * LazyKt.lazy defaults to synchronized mode, so the factory runs at most once per instance.
     */
    public final Lazy sessionHandler = LazyKt.lazy(SessionHandlerFactory.INSTANCE);
    public final Lazy tracker = LazyKt.lazy(TrackerFactory.INSTANCE);

    static {
        // Property references backing the lazy delegates
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl sessionHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InterceptHelper.class), "sessionHandler",
                "getSessionHandler()Lcom/smartlook/sdk/smartlook/analytics/SessionHandler;");
        Reflection.property1(sessionHandlerProperty);
        properties[0] = sessionHandlerProperty;
        PropertyReference1Impl trackerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InterceptHelper.class), "tracker",
                "getTracker()Lcom/smartlook/sdk/smartlook/analytics/event/TrackingHandler;");
        Reflection.property1(trackerProperty);
        properties[1] = trackerProperty;
        // Order matters: index 0 is sessionHandler and index 1 is tracker, and getSessionHandler
        // reads delegatedProperties[0].
        delegatedProperties = properties;
        new Companion(null);
        TAG = InterceptHelper.class.getSimpleName();
    }

    public final void interceptError(long startTime, long endTime, RequestParser requestParser) {
        Intrinsics.checkParameterIsNotNull(requestParser, "requestParser");
        CheckResult result = Storage.settingsDispatcher.getCheckResult();
        // A null check result, meaning settings are not yet available, is handled the same as
        // recordNetwork being false.
        if (result != null && result.isRecordNetwork()) {
            recordEvent(startTime, endTime, "error", requestParser);
        } else {
            String tag = InterceptHelper.TAG;
            Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
            Logger.e(10, tag, "Cannot intercept because recordNetwork != true");
        }
    }

    public final void interceptOk(long startTime, long endTime, RequestParser requestParser) {
        Intrinsics.checkParameterIsNotNull(requestParser, "requestParser");
        CheckResult result = Storage.settingsDispatcher.getCheckResult();
        if (result != null && result.isRecordNetwork()) {
            // The same gate as in interceptError; only the label "ok" differs.
            recordEvent(startTime, endTime, "ok", requestParser);
        } else {
            String tag = InterceptHelper.TAG;
            Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
            Logger.e(10, tag, "Cannot intercept because recordNetwork != true");
        }
    }

    /**
     * Wraps both timestamps, the label and the parser into one NetworkEvent; the first call here
     * also resolves the lazy session handler.
     */
    private final void recordEvent(long startTime, long endTime, String result, RequestParser requestParser) {
        NetworkEvent event = new NetworkEvent(startTime, endTime, result, requestParser);
        getSessionHandler().onInterceptedRequest(event);
    }

    public final SessionHandler getSessionHandler() {
        Lazy delegate = sessionHandler;
        KProperty property = delegatedProperties[0];
        // The first getValue call runs SessionHandlerFactory; later calls return the cached
        // handler.
        return (SessionHandler) delegate.getValue();
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
