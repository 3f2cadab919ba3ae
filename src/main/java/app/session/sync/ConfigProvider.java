/*
 * Singleton zero-argument function that returns the work queue held by the network service
 * locator, in the Function0 form that LazyKt.lazy accepts as an initializer.
 */
package app.session.sync;

import api.request.WorkQueue;
import app.di.NetworkServiceLocator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigProvider
  extends Lambda<WorkQueue>
  implements Function0<WorkQueue>
{
  public static final ConfigProvider INSTANCE = new ConfigProvider();
  
  public ConfigProvider()
  {
    super(0);
  }
  
  @Override
  public final WorkQueue invoke()
  {
    return NetworkServiceLocator.workQueue;
  }
}
