/*
 * Handles the reply to the init call made by requestSessionOrder. It keeps the request pair, whose
 * second item is the parameter list sent with the call, so that a good reply can be compared with
 * the sid that was actually sent. A failure goes to handleSessionStart, a reply lacking a
 * recording id or sid goes to runInitFallback, and a complete reply goes to handleSidResponse.
 */
package app.session.sync;

import java.util.Iterator;

import api.request.RestCallbackAdapter;
import api.request.model.InitResult;
import app.api.Param;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SessionResponseCallback
  implements RestCallbackAdapter.ResultListener<InitResult>
{
  public final boolean isNew;
  public final SessionSyncManager manager;
  public final Pair requestPair;
  public final String recordOrder;
  
  public SessionResponseCallback(SessionSyncManager manager, boolean isNew, String recordOrder, Pair requestPair)
  {
    this.manager = manager;
    this.isNew = isNew;
    this.recordOrder = recordOrder;
    this.requestPair = requestPair;
  }
  
  @Override
  public void onFailure()
  {
    SessionSyncManager.handleSessionStart(this.manager, this.isNew);
  }
  
  @Override
  public void onSuccess(InitResult initResult)
  {
    Intrinsics.checkParameterIsNotNull(initResult, "responseBody");
    // Both ids are needed downstream, so a reply missing either one counts as a failed init.
    if ((initResult.getRecordingId() == null) || (initResult.getSid() == null))
    {
      SessionSyncManager.runInitFallback(this.manager, this.isNew, this.recordOrder);
      return;
    }
    // find the "sid" parameter that was sent with the request
    Iterator localIterator = ((Iterable)this.requestPair.getSecond()).iterator();
    Object localObject;
    do
    {
      if (!localIterator.hasNext())
      {
        // If no entry has the key "sid", lastSid becomes null.
        localObject = null;
        break;
      }
      localObject = localIterator.next();
    } while (!Intrinsics.areEqual(((Param)localObject).getKey(), "sid"));
    Param localParam = (Param)localObject;
    // Example: with params [lookup=find, sid=abc], the loop stops at the second entry and localSid
    // is abc. Because the search is by key, the order of the list does not matter.
    String localSid = localParam != null ? localParam.getValue() : null;
    SessionSyncManager.handleSidResponse(this.manager, this.isNew, this.recordOrder, initResult, localSid);
  }
}
