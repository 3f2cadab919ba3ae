/*
 * Delayed task that SessionSyncManager posts after a failed check call. When it runs, it asks the
 * session handler to retry init with record order "0".
 */
package app.session.sync;

public final class FallbackRetryRunnable
  implements Runnable
{
  public final SessionSyncManager manager;
  
  public FallbackRetryRunnable(SessionSyncManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public final void run()
  {
    // The session is checked again here because it may have ended or been stopped during the
    // delay.
    if ((this.manager.getSessionHandler().getCurrentSession() != null) && (!this.manager.getSessionHandler().isStopped())) {
      this.manager.getSessionHandler().retryInit("0");
    }
  }
}
