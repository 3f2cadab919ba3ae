/*
 * Zero-argument function that returns the SessionSyncManager held by the core service locator's
 * handler factory. It has the Function0 shape so that it can back a lazy property.
 */
package app.session.sync;

import app.di.CoreServiceLocator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionManagerProvider
  extends Lambda<SessionSyncManager>
  implements Function0<SessionSyncManager>
{
  public static final SessionManagerProvider INSTANCE = new SessionManagerProvider();
  
  public SessionManagerProvider()
  {
    super(0);
  }
  
  @Override
  public final SessionSyncManager invoke()
  {
    return CoreServiceLocator.HandlerFactory.getSessionSyncManager();
  }
}
