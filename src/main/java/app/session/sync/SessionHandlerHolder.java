package app.session.sync;

import api.request.RecApi;
import app.di.NetworkServiceLocator;

/**
 * Returns the same NetworkServiceLocator rest handler that SessionHandlerProvider2 returns.
 */
public final class SessionHandlerHolder
  extends kotlin.d.b.k<RecApi>
  implements kotlin.d.a.a_2<RecApi>
{
  public static final SessionHandlerHolder INSTANCE = new SessionHandlerHolder();
  
  public SessionHandlerHolder()
  {
    super(0);
  }
  
  @Override
  public final RecApi d()
  {
    return NetworkServiceLocator.INSTANCE.getRestHandler();
  }
}
