package app.session.sync;

import app.di.CoreServiceLocator;

/**
 * Supplies the SessionSyncManager held by CoreServiceLocator's HandlerFactory each time it is
 * asked.
 */
public final class SessionManagerProvider
  extends kotlin.d.b.k<SessionSyncManager>
  implements kotlin.d.a.a_2<SessionSyncManager>
{
  public static final SessionManagerProvider INSTANCE = new SessionManagerProvider();
  
  public SessionManagerProvider()
  {
    super(0);
  }
  
  @Override
  public final SessionSyncManager d()
  {
    return CoreServiceLocator.HandlerFactory.getSessionSyncManager();
  }
}
