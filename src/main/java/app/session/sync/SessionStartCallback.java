/*
 * Routes the reply to the check call made by startSession. A failure, or a reply without a sid
 * that is still allowed, goes to the check fallback. A reply that has no sid and is not allowed is
 * only stored. A reply with a sid starts the full session flow.
 */
package app.session.sync;

import api.request.RestCallbackAdapter;
import api.request.model.CheckResult;
import kotlin.jvm.internal.Intrinsics;

public final class SessionStartCallback
  implements RestCallbackAdapter.ResultListener<CheckResult>
{
  public final boolean isNew;
  public final SessionSyncManager manager;
  public final String sessionName;
  
  public SessionStartCallback(SessionSyncManager manager, boolean isNew, String sessionName)
  {
    this.manager = manager;
    this.isNew = isNew;
    this.sessionName = sessionName;
  }
  
  @Override
  public void onFailure()
  {
    SessionSyncManager.handleSessionStart(this.manager, this.isNew);
  }
  
  @Override
  public void onSuccess(CheckResult checkResult)
  {
    Intrinsics.checkParameterIsNotNull(checkResult, "responseBody");
    // The sid is tested first, so a reply that has a sid goes to handleSessionResponse whatever
    // isAllowed returns.
    if ((checkResult.getSid() == null) && (!checkResult.isAllowed())) {
      SessionSyncManager.handleCheckResult(this.manager, checkResult, this.isNew);
    } else if (checkResult.getSid() == null) {
      SessionSyncManager.handleSessionStart(this.manager, this.isNew);
    } else {
      SessionSyncManager.handleSessionResponse(this.manager, this.isNew, checkResult, this.sessionName);
    }
  }
}
