/*
 * Drives the server handshake for a recording session: a check call, then an identify upload and
 * an init call, plus an update call for pending session data. startSession sends the check.
 * SessionStartCallback hands a usable reply to onSessionStarted, which stores it, uploads visitor
 * data and calls resumeSession. The init reply then returns through SessionResponseCallback to
 * onInitResult. At every step the isNew flag picks the target: the cache handler for a new
 * session, the session handler otherwise. For an existing running session, a failed check or init
 * is retried after TIMEOUT_MS. The static methods let the callback classes reach the private
 * handlers.
 */
package app.session.sync;

import android.os.Handler;

import api.request.RestCallbackAdapter;
import api.request.RecApi;
import api.request.model.CheckRequest;
import api.request.model.CheckResult;
import api.request.model.IdentifyRequest;
import api.request.model.InitRequest;
import api.request.model.InitResult;
import api.request.model.UpdateRequest;
import app.api.Param;
import app.context.JsonFormatter;
import app.context.Logger;
import app.context.Storage;
import app.context.Tracker;
import app.context.VisitorUtils;
import app.session.CachedSession;
import app.session.record.RecordingSettings;
import app.util.StringBuilderHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class SessionSyncManager
  extends SessionCacheAccess
{
  /**
   * Property metadata for restHandler and visitorUtils, in that order. The two getters index into
   * it with 0 and 1.
   */
  public static final KProperty[] $$delegatedProperties;
  /**
   * Delay before a fallback retry runs: four seconds, which is 4000 ms.
   */
  public static final long TIMEOUT_MS;
  public static final String TAG = SessionSyncManager.class.getSimpleName();
  /**
   * The REST handler is resolved on first use through SessionHandlerProvider2 and then reused by
   * every call this manager makes.
   */
  public final Lazy restHandler$delegate = LazyKt.lazy(SessionHandlerProvider2.INSTANCE);
  /**
   * The visitor helper is resolved once through VisitorUtilsProvider and is used to read and write
   * visitor ids by session name.
   */
  public final Lazy visitorUtils$delegate = LazyKt.lazy(VisitorUtilsProvider.INSTANCE);
  
  static
  {
    // property metadata for the two lazy delegates
    KProperty[] localProperties = new KProperty[2];
    PropertyReference1Impl localRestHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SessionSyncManager.class), "restHandler",
        "getRestHandler()Lcom/smartlook/sdk/smartlook/api/RestHandler;");
    Reflection.property1(localRestHandlerProperty);
    localProperties[0] = localRestHandlerProperty;
    PropertyReference1Impl localVisitorUtilsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SessionSyncManager.class), "visitorUtils",
        "getVisitorUtils()Lcom/smartlook/sdk/smartlook/util/VisitorUtils;");
    Reflection.property1(localVisitorUtilsProperty);
    localProperties[1] = localVisitorUtilsProperty;
    $$delegatedProperties = localProperties;
    // A Companion is built here, but the instance is not kept.
    new Companion(null);
    TIMEOUT_MS = TimeUnit.SECONDS.toMillis(4L);
  }
  
  /**
   * Bridge used by the callback classes to reach the private check fallback.
   */
  public static final void handleSessionStart(SessionSyncManager manager, boolean isNew)
  {
    manager.checkRestCallFallback(isNew);
  }
  
  /**
   * For a new session, the cache handler is told that the request failed and nothing is retried.
   * For an existing session, a FallbackRetryRunnable is posted only if a current session exists
   * and the handler is not stopped, and it checks both conditions again when it fires.
   */
  private final void checkRestCallFallback(boolean isNew)
  {
    Object localObject = TAG;
    Intrinsics.checkExpressionValueIsNotNull(localObject, "TAG");
    Logger.error(-1, (String)localObject, "Check rest call failed and trying to fallback!");
    if (isNew)
    {
      getCacheHandler().onRequestFailed();
      return;
    }
    if ((getSessionHandler().getCurrentSession() != null) && (!getSessionHandler().isStopped())) {
      postDelayedRetry(createFallbackRunnable());
    }
  }
  
  private final Runnable createFallbackRunnable()
  {
    return new FallbackRetryRunnable(this);
  }
  
  /**
   * Returns null, in which case requestSessionOrder sends nothing, when there is no stored check
   * result for this flag or no visitor id for sessionName. The parameter list is always
   * lookup=find followed by sid.
   */
  private final Pair<InitRequest, List<Param>> buildInitRequest(boolean isNew, String sessionName)
  {
    CheckResult localCheckResult = getCheckResult(isNew);
    if (localCheckResult != null)
    {
      String localSid;
      if (isNew)
      {
        localSid = getCacheHandler().getSid();
      }
      else
      {
        // An existing session uses the session handler's sid. If that is null, it uses the sid of
        // the last init result that onInitResult stored.
        localSid = getSessionHandler().getSid();
        if (localSid == null)
        {
          InitResult localInitResult = Storage.getLastInitResult();
          if (localInitResult != null) {
            localSid = localInitResult.getSid();
          } else {
            localSid = null;
          }
        }
      }
      String localApiKey = Storage.instance.getApiKey();
      String localVisitorId = getVisitorUtils().getVisitorId(sessionName);
      if (localVisitorId != null)
      {
        CheckResult.RecordingInfo localRecordingInfo = localCheckResult.getRecordingInfo();
        // The recording value is null when the check result carries no recording info.
        String localRecordingValue = localRecordingInfo != null ? localRecordingInfo.getValue() : null;
        InitRequest localInitRequest = new InitRequest(localApiKey, localVisitorId, localRecordingValue);
        Param[] localParams = new Param[2];
        localParams[0] = new Param("lookup", "find");
        // A null sid is sent as an empty value, so the sid key is always present for
        // SessionResponseCallback to find.
        localParams[1] = new Param("sid", localSid == null ? "" : localSid);
        List<Param> localList = CollectionsKt.listOf(localParams);
        return new Pair<>(localInitRequest, localList);
      }
    }
    return null;
  }
  
  /**
   * True when the visitor id or uid is null or empty, when the SDK is disabled, or when the stored
   * session state is absent or not recording. Example: a uid of length 0 returns true, and
   * uploadSessionData then skips the identify call.
   */
  private final boolean needsNewSession()
  {
    Object localObject = getVisitorUtils();
    String str = getSessionHandler().getSessionName();
    Intrinsics.checkExpressionValueIsNotNull(str, "sessionHandler.sessionName");
    CharSequence localVisitorId = ((VisitorUtils)localObject).getVisitorId(str);
    CharSequence localUid = Storage.instance.getUid();
    if ((localVisitorId == null) || (localVisitorId.length() == 0) || (localUid == null) || (localUid.length() == 0) || (Storage.instance.isSdkDisabled())) {
      return true;
    }
    CheckResult.SessionState localSessionState = Storage.instance.getSessionState();
    if (!(localSessionState != null ? localSessionState.isRecording() : false)) {
      return true;
    }
    return false;
  }
  
  /**
   * Sends the check request with the api key, the visitor id for sessionName, the uid and the user
   * agent. SessionStartCallback handles the reply.
   */
  public final void startSession(boolean isNew, String sessionName)
  {
    Intrinsics.checkParameterIsNotNull(sessionName, "sessionName");
    CharSequence localCharSequence = "";
    Object localObject;
    if (StringsKt.isBlank(localCharSequence)) {
      localObject = null;
    } else {
      localObject = "";
    }
    localObject = new CheckRequest(Storage.instance.getApiKey(), getVisitorUtils().getVisitorId(sessionName), Storage.instance.getUid(), Storage.instance.getUserAgent(), (String)localObject);
    getRestHandler().check((CheckRequest)localObject, new RestCallbackAdapter(new SessionStartCallback(this, isNew, sessionName)));
  }
  
  /**
   * Same as requestSessionOrder with record order "0".
   */
  public final void resumeSession(boolean isNew, String sessionName)
  {
    Intrinsics.checkParameterIsNotNull(sessionName, "sessionName");
    requestSessionOrder(isNew, sessionName, "0");
  }
  
  /**
   * Bridges for SessionStartCallback and SessionResponseCallback. Each one forwards its arguments
   * unchanged to a private method.
   */
  public static final void handleSessionResponse(SessionSyncManager manager, boolean isNew, CheckResult checkResult, String sessionName)
  {
    manager.onSessionStarted(isNew, checkResult, sessionName);
  }
  
  /**
   * Same shape as checkRestCallFallback, but it posts a SidRetryRunnable that keeps recordOrder,
   * so the retried init uses the failed call's order rather than "0".
   */
  private final void checkInitFallback(boolean isNew, String recordOrder)
  {
    Object localObject = TAG;
    Intrinsics.checkExpressionValueIsNotNull(localObject, "TAG");
    Logger.error(-1, (String)localObject, "Init rest call failed and trying to fallback!");
    if (isNew)
    {
      getCacheHandler().onRequestFailed();
      return;
    }
    if ((getSessionHandler().getCurrentSession() != null) && (!getSessionHandler().isStopped())) {
      postDelayedRetry(createRetryRunnable(recordOrder));
    }
  }
  
  /**
   * An update is sent only if storage says one is required, the current session and its visitor
   * exist, and buildSessionPayload finds both ids non-empty.
   */
  public final void sendPendingSession()
  {
    CachedSession localCachedSession = getSessionHandler().getCurrentSession();
    if (!isSessionInvalid(localCachedSession))
    {
      // isSessionInvalid returned false, so the session here is not null.
      Intrinsics.checkExpressionValueIsNotNull(localCachedSession, "session");
      UpdateRequest localUpdateRequest = buildSessionPayload(localCachedSession);
      if (localUpdateRequest != null) {
        getRestHandler().update(localUpdateRequest, new RestCallbackAdapter(new ClearVisitorFlagCallback()));
      }
    }
  }
  
  public static final void runInitFallback(SessionSyncManager manager, boolean isNew, String recordOrder)
  {
    manager.checkInitFallback(isNew, recordOrder);
  }
  
  public static final void handleSidResponse(SessionSyncManager manager, boolean isNew, String recordOrder, InitResult initResult, String lastSid)
  {
    manager.onInitResult(isNew, recordOrder, initResult, lastSid);
  }
  
  public static final void handleCheckResult(SessionSyncManager manager, CheckResult checkResult, boolean isNew)
  {
    manager.storeCheckResult(checkResult, isNew);
  }
  
  /**
   * The visitor id is set from the returned visitor id first, because uploadSessionData and
   * resumeSession both read it back by session name.
   */
  private final void onSessionStarted(boolean isNew, CheckResult checkResult, String sessionName)
  {
    // The result is stored before anything else reads it, and buildInitRequest later fetches it
    // again through getCheckResult.
    Storage.instance.saveCheckResult(checkResult);
    String localVisitorId = checkResult.getVisitorId();
    if (localVisitorId != null) {
      getVisitorUtils().setVisitorId(localVisitorId, sessionName);
    }
    // Recording settings and the tracked session name both come from the identify result inside
    // this check result.
    RecordingSettings.apply(checkResult.getIdentifyResult());
    Tracker.INSTANCE.trackSession(checkResult.getIdentifyResult().getSessionName());
    // This may send an identify call, or it may return early when needsNewSession holds. Either
    // way, the init call below still goes out.
    uploadSessionData();
    if (!isNew) {
      getSessionHandler().applyCheckResult(checkResult);
    } else {
      getCacheHandler().applyCheckResult(checkResult);
    }
    resumeSession(isNew, sessionName);
  }
  
  /**
   * The whole pair goes to SessionResponseCallback so that its reply can be matched against the
   * sid that was sent.
   */
  public final void requestSessionOrder(boolean isNew, String sessionName, String recordOrder)
  {
    Intrinsics.checkParameterIsNotNull(sessionName, "sessionName");
    Intrinsics.checkParameterIsNotNull(recordOrder, "recordOrder");
    Pair localj = buildInitRequest(isNew, sessionName);
    if (localj != null) {
      getRestHandler().init((InitRequest)localj.getFirst(), (List)localj.getSecond(), new RestCallbackAdapter(new SessionResponseCallback(this, isNew, recordOrder, localj)));
    }
  }
  
  private final boolean isSessionInvalid(CachedSession session)
  {
    // The checks run in order, so the null check on the session guards the getVisitor call. A true
    // result means the update is skipped.
    return (!Storage.instance.isSessionUpdateRequired()) || (session == null) || (session.getVisitor() == null);
  }
  
  /**
   * Builds an identify request from the formatted user properties and user agent, the visitor id
   * for the current session name, and the uid. A successful reply sets the visitor flag.
   */
  public final void uploadSessionData()
  {
    try
    {
      if (needsNewSession()) {
        return;
      }
      JSONObject localJSONObject = JsonFormatter.instance.format(Storage.instance.getUserProperties(), Storage.instance.getUserAgent(), true);
      VisitorUtils localVisitorUtils = getVisitorUtils();
      String localSessionName = getSessionHandler().getSessionName();
      Intrinsics.checkExpressionValueIsNotNull(localSessionName, "sessionHandler.sessionName");
      String localVisitorId = localVisitorUtils.getVisitorId(localSessionName);
      // A null id here throws a NullPointerException. needsNewSession has already returned early
      // for a null or empty id read the same way.
      if (localVisitorId == null)
      {
        Intrinsics.throwNpe();
        throw null;
      }
      String localUid = Storage.instance.getUid();
      IdentifyRequest localIdentifyRequest = new IdentifyRequest(localVisitorId, localUid, localJSONObject);
      RecApi localRecApi = getRestHandler();
      SetVisitorFlagCallback localCallback = new SetVisitorFlagCallback();
      localRecApi.identify(localIdentifyRequest, new RestCallbackAdapter(localCallback));
    }
    catch (Throwable localThrowable)
    {
      // Any throwable, checked ones included, propagates unchanged. sneakyThrow throws itself, so
      // the outer throw is never reached.
      throw sneakyThrow(localThrowable);
    }
  }
  
  /**
   * Used when a check reply has no sid and recording is not allowed. It saves and applies the
   * result but makes no identify or init call.
   */
  private final void storeCheckResult(CheckResult checkResult, boolean isNew)
  {
    Storage.instance.saveCheckResult(checkResult);
    if (!isNew) {
      getSessionHandler().applyCheckResult(checkResult);
    } else {
      getCacheHandler().applyCheckResult(checkResult);
    }
  }
  
  private final void onInitResult(boolean isNew, String recordOrder, InitResult initResult, String lastSid)
  {
    // A different sid is logged but not rejected. Example: sent abc and received xyz gives the log
    // text lastSid=[abc] newSid=[xyz].
    if (!Intrinsics.areEqual(lastSid, initResult.getSid()))
    {
      String localTag = TAG;
      Logger.error(1, localTag,
          StringBuilderHelper.checkedBuilder(localTag, "TAG", "Server returned different SID: lastSid=[")
          .append(lastSid == null ? "null" : lastSid).append("] newSid=[").append(initResult.getSid()).append(']').toString());
    }
    if (!isNew)
    {
      // Only an existing session persists the init result. buildInitRequest later reads it back as
      // the fallback sid.
      Storage.saveInitResult(initResult);
      getSessionHandler().applyInitResult(initResult, recordOrder);
    }
    else
    {
      getCacheHandler().applyInitResult(initResult, recordOrder);
    }
  }
  
  private final Runnable createRetryRunnable(String recordOrder)
  {
    return new SidRetryRunnable(this, recordOrder);
  }
  
  /**
   * Returns null unless the session id and the visitor id are both non-null and non-empty. The
   * payload and metadata come from storage, not from the session.
   */
  private final UpdateRequest buildSessionPayload(CachedSession session)
  {
    String localSessionId = session.getSessionId();
    String localVisitorId = session.getVisitor().getVisitorId();
    if ((localSessionId != null) && (localSessionId.length() != 0) && (localVisitorId != null) && (localVisitorId.length() != 0)) {
      return new UpdateRequest(localVisitorId, localSessionId, Storage.instance.getUpdatePayload(), Storage.instance.getUpdateMetadata());
    }
    return null;
  }
  
  private final void postDelayedRetry(Runnable retry)
  {
    // new Handler() binds to the current thread's Looper, so the retry runs on that thread after
    // 4000 ms.
    new Handler().postDelayed(retry, TIMEOUT_MS);
  }
  
  private final RecApi getRestHandler()
  {
    Lazy lazy = this.restHandler$delegate;
    KProperty property = $$delegatedProperties[0];
    // On the first call, Lazy.getValue runs SessionHandlerProvider2. Every later call returns the
    // same handler.
    return (RecApi)lazy.getValue();
  }
  
  private final VisitorUtils getVisitorUtils()
  {
    Lazy lazy = this.visitorUtils$delegate;
    KProperty property = $$delegatedProperties[1];
    // Resolved once through VisitorUtilsProvider, then the same instance is returned.
    return (VisitorUtils)lazy.getValue();
  }
  
  // rethrows any throwable unchanged, checked ones included
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
  {
    throw (T)throwable;
  }
  
  /**
   * Holds no members. It is constructed once in the static initializer.
   */
  public static final class Companion
  {
    public Companion() {}
    
    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
}
