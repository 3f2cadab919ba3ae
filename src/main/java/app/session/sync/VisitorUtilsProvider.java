package app.session.sync;

import app.context.VisitorUtils;
import app.di.CoreServiceLocator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Initializer for SessionSyncManager's visitorUtils delegate. invoke returns the core service
 * locator's visitor helper, and the Lazy wrapper makes that lookup happen once per manager.
 */
public final class VisitorUtilsProvider
  extends Lambda<VisitorUtils>
  implements Function0<VisitorUtils>
{
  public static final VisitorUtilsProvider INSTANCE = new VisitorUtilsProvider();
  
  public VisitorUtilsProvider()
  {
    super(0);
  }
  
  @Override
  public final VisitorUtils invoke()
  {
    return CoreServiceLocator.HandlerFactory.getVisitorUtils();
  }
}
