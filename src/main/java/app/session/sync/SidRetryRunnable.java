package app.session.sync;

/**
 * The string stored here is whatever checkInitFallback received, which is the record order.
 */
public final class SidRetryRunnable
  implements Runnable
{
  public final SessionSyncManager manager;
  public final String sessionName;
  
  public SidRetryRunnable(SessionSyncManager paramSessionSyncManager, String paramString)
  {
    this.manager = paramSessionSyncManager;
    this.sessionName = paramString;
  }
  
  @Override
  public final void run()
  {
    if ((this.manager.getSessionHandler().getCurrentSession() != null) && (!this.manager.getSessionHandler().isStopped())) {
      this.manager.getSessionHandler().retryInit(this.sessionName);
    }
  }
}
