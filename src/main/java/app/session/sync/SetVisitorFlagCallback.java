package app.session.sync;

import api.request.AnrTrackingHandler;
import api.request.model.IdentifyResult;
import app.context.Storage;

/**
 * Sets the visitor flag after a successful identify call; a failure leaves it unchanged.
 */
public final class SetVisitorFlagCallback
  implements AnrTrackingHandler.ResultListener<IdentifyResult>
{
  @Override
  public void onFailure() {}
  
  @Override
  public void onSuccess(IdentifyResult paramIdentifyResult)
  {
    kotlin.d.b.j.b(paramIdentifyResult, "responseBody");
    Storage.instance.setVisitorFlag(true);
  }
}
