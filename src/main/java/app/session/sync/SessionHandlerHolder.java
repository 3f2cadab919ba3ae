/*
 * Function0 singleton that fetches the REST handler from the network service locator each time it
 * is invoked. This shape lets it serve as a LazyKt.lazy initializer.
 */
package app.session.sync;

import api.request.RecApi;
import app.di.NetworkServiceLocator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionHandlerHolder
  extends Lambda<RecApi>
  implements Function0<RecApi>
{
  public static final SessionHandlerHolder INSTANCE = new SessionHandlerHolder();
  
  public SessionHandlerHolder()
  {
    super(0);
  }
  
  @Override
  public final RecApi invoke()
  {
    return NetworkServiceLocator.INSTANCE.getRestHandler();
  }
}
