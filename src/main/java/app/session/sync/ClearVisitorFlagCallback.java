/*
 * Handles the reply to the update call sent by sendPendingSession. A success clears the stored
 * session flag, and a failure leaves the flag as it was.
 */
package app.session.sync;

import api.request.RestCallbackAdapter;
import api.request.model.IdentifyResult;
import app.context.Storage;
import kotlin.jvm.internal.Intrinsics;

public final class ClearVisitorFlagCallback
  implements RestCallbackAdapter.ResultListener<IdentifyResult>
{
  @Override
  public void onFailure() {}
  
  @Override
  public void onSuccess(IdentifyResult result)
  {
    Intrinsics.checkParameterIsNotNull(result, "responseBody");
    Storage.instance.setSessionFlag(false);
  }
}
