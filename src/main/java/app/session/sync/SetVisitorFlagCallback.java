/*
 * Handles the reply to the identify call from uploadSessionData. A success sets the visitor flag
 * in storage. A failure does nothing, so the flag keeps its previous value.
 */
package app.session.sync;

import api.request.RestCallbackAdapter;
import api.request.model.IdentifyResult;
import app.context.Storage;
import kotlin.jvm.internal.Intrinsics;

public final class SetVisitorFlagCallback
  implements RestCallbackAdapter.ResultListener<IdentifyResult>
{
  @Override
  public void onFailure() {}
  
  @Override
  public void onSuccess(IdentifyResult result)
  {
    Intrinsics.checkParameterIsNotNull(result, "responseBody");
    Storage.instance.setVisitorFlag(true);
  }
}
