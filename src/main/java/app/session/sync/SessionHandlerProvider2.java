/*
 * Lazy initializer behind SessionSyncManager's restHandler delegate. invoke returns the network
 * service locator's REST handler, and the lazy wrapper makes that lookup happen once per manager.
 */
package app.session.sync;

import api.request.RecApi;
import app.di.NetworkServiceLocator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionHandlerProvider2
  extends Lambda<RecApi>
  implements Function0<RecApi>
{
  public static final SessionHandlerProvider2 INSTANCE = new SessionHandlerProvider2();
  
  public SessionHandlerProvider2()
  {
    super(0);
  }
  
  @Override
  public final RecApi invoke()
  {
    return NetworkServiceLocator.INSTANCE.getRestHandler();
  }
}
