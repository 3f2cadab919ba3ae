/*
 * Gives subclasses lazily resolved cache and session handlers and picks which handler answers each
 * session or recording lookup. Every lookup takes isNew: true reads from the CacheHandler, false
 * from the SessionHandler. The ByName and InSession variants read the named session through
 * getMemoryCachedSession, while the plain ones ask the SessionHandler directly. Handlers come from
 * CoreServiceLocator through the two providers, fetched on first getter call.
 */
package app.session.sync;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import sdk.recorder.core.base.analytics.CacheHandler;
import app.session.SessionHandler;
import api.request.model.CheckResult;
import api.request.model.InitResult;

public abstract class SessionCacheAccess {

    public final Lazy sessionHandler$delegate;
    public final Lazy cacheHandler$delegate;


    /**
     * Only the delegates are built here; no handler is looked up until a getter runs.
     */
    public SessionCacheAccess() {
        this.sessionHandler$delegate = LazyKt.lazy(SessionHandlerProvider.INSTANCE);
        this.cacheHandler$delegate = LazyKt.lazy(CacheHandlerProvider.INSTANCE);
    }

    public final CheckResult resolveSession(boolean isNew) {
        if (isNew) {
            return getCacheHandler().getCheckResponse();
        }
        return getSessionHandler().getCheckResponse();
    }

    public final CheckResult resolveSessionByName(boolean isNew, String sessionName) {
        Intrinsics.checkParameterIsNotNull(sessionName, "sessionName");
        // For an existing session, the lookup goes through the memory-cached copy of the named
        // session, not the handler's own check response.
        CheckResult checkResult = isNew ? getCacheHandler().getCheckResponse() :getSessionHandler().getMemoryCachedSession(sessionName).getCheckResponse();
        return checkResult;

    }

    public final InitResult resolveRecording(boolean isNew, String recordingOrder) {
        Intrinsics.checkParameterIsNotNull(recordingOrder, "recordingOrder");
        return isNew ? getCacheHandler().getInitResponse(recordingOrder) : getSessionHandler().getInitResponse(recordingOrder);
    }

    public final InitResult resolveRecordingInSession(boolean isNew, String recordingOrder, String sessionName) {
        Intrinsics.checkParameterIsNotNull(recordingOrder, "recordingOrder");
        Intrinsics.checkParameterIsNotNull(sessionName, "sessionName");
        return isNew ? getCacheHandler().getInitResponse(recordingOrder) : getSessionHandler().getMemoryCachedSession(sessionName).getInitResponse(recordingOrder);
    }

    public final CacheHandler getCacheHandler() {
        Lazy lazy = this.cacheHandler$delegate;
        // Index 1 in $$delegatedProperties is the cacheHandler reference, matching the array's
        // order.
        KProperty kProperty = $$delegatedProperties[1];
        return (CacheHandler) lazy.getValue();
    }

    public final SessionHandler getSessionHandler() {
        Lazy lazy = this.sessionHandler$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (SessionHandler) lazy.getValue();
    }

    /**
     * Property references in the order sessionHandler, cacheHandler; the getters index into the
     * array by that order.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SessionCacheAccess.class), "sessionHandler", "getSessionHandler()Lcom/smartlook/sdk/smartlook/analytics/SessionHandler;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SessionCacheAccess.class), "cacheHandler", "getCacheHandler()Lcom/smartlook/sdk/smartlook/analytics/CacheHandler;"))};

}
