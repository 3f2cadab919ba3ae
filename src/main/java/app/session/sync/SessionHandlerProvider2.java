package app.session.sync;

import api.request.RecApi;
import app.di.NetworkServiceLocator;

/**
 * Supplies the rest handler for SessionSyncManager from NetworkServiceLocator each time it is
 * asked.
 */
public final class SessionHandlerProvider2
  extends kotlin.d.b.k<RecApi>
  implements kotlin.d.a.a_2<RecApi>
{
  public static final SessionHandlerProvider2 INSTANCE = new SessionHandlerProvider2();
  
  public SessionHandlerProvider2()
  {
    super(0);
  }
  
  @Override
  public final RecApi d()
  {
    return NetworkServiceLocator.INSTANCE.getRestHandler();
  }
}
