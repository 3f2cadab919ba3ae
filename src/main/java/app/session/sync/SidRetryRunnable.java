package app.session.sync;

/**
 * Delayed init retry posted by checkInitFallback. It keeps the record order of the failed attempt
 * and retries only while a current session exists and the handler is not stopped.
 */
public final class SidRetryRunnable
  implements Runnable
{
  public final SessionSyncManager manager;
  public final String recordOrder;
  
  public SidRetryRunnable(SessionSyncManager manager, String recordOrder)
  {
    this.manager = manager;
    this.recordOrder = recordOrder;
  }
  
  @Override
  public final void run()
  {
    // The condition is checked again because the session may have stopped during the TIMEOUT_MS
    // delay.
    if ((this.manager.getSessionHandler().getCurrentSession() != null) && (!this.manager.getSessionHandler().isStopped())) {
      this.manager.getSessionHandler().retryInit(this.recordOrder);
    }
  }
}
