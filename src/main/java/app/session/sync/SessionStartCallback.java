package app.session.sync;

import api.request.RestCallbackAdapter;
import api.request.model.CheckResult;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sorts the check response into three outcomes by the sid and the allowed flag.
 */
public final class SessionStartCallback
  implements RestCallbackAdapter.ResultListener<CheckResult>
{
  public final boolean isNew;
  public final SessionSyncManager manager;
  public final String sessionName;
  
  public SessionStartCallback(SessionSyncManager paramSessionSyncManager, boolean paramBoolean, String paramString)
  {
    this.manager = paramSessionSyncManager;
    this.isNew = paramBoolean;
    this.sessionName = paramString;
  }
  
  @Override
  public void onFailure()
  {
    SessionSyncManager.handleSessionStart(this.manager, this.isNew);
  }
  
  @Override
  public void onSuccess(CheckResult paramCheckResult)
  {
    Intrinsics.checkParameterIsNotNull(paramCheckResult, "responseBody");
    // No sid and not allowed: the result is only stored, with no retry and no init call.
    if ((paramCheckResult.getSid() == null) && (!paramCheckResult.isAllowed())) {
      SessionSyncManager.handleCheckResult(this.manager, paramCheckResult, this.isNew);
    } else if (paramCheckResult.getSid() == null) {
      // No sid but allowed is treated like a failed call.
      SessionSyncManager.handleSessionStart(this.manager, this.isNew);
    } else {
      SessionSyncManager.handleSessionResponse(this.manager, this.isNew, paramCheckResult, this.sessionName);
    }
  }
}
