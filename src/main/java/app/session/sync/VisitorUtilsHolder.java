package app.session.sync;

import app.context.VisitorUtils;
import app.di.CoreServiceLocator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 singleton that returns the visitor helper from the core service locator's handler
 * factory on each invoke. This shape lets it serve as a lazy initializer.
 */
public final class VisitorUtilsHolder
  extends Lambda<VisitorUtils>
  implements Function0<VisitorUtils>
{
  public static final VisitorUtilsHolder INSTANCE = new VisitorUtilsHolder();
  
  public VisitorUtilsHolder()
  {
    super(0);
  }
  
  @Override
  public final VisitorUtils invoke()
  {
    return CoreServiceLocator.HandlerFactory.getVisitorUtils();
  }
}
