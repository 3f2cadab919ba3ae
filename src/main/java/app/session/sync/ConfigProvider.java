package app.session.sync;

import api.request.WorkQueue;
import app.di.NetworkServiceLocator;

/**
 * Returns the static work queue field of NetworkServiceLocator as it is at call time.
 */
public final class ConfigProvider
  extends kotlin.d.b.k<WorkQueue>
  implements kotlin.d.a.a_2<WorkQueue>
{
  public static final ConfigProvider INSTANCE = new ConfigProvider();
  
  public ConfigProvider()
  {
    super(0);
  }
  
  @Override
  public final WorkQueue d()
  {
    return NetworkServiceLocator.workQueue;
  }
}
