package app.session.sync;

import app.context.VisitorUtils;
import app.di.CoreServiceLocator;

/**
 * Supplies visitor utils for SessionSyncManager from CoreServiceLocator's HandlerFactory each time
 * it is asked.
 */
public final class VisitorUtilsProvider
  extends kotlin.d.b.k<VisitorUtils>
  implements kotlin.d.a.a_2<VisitorUtils>
{
  public static final VisitorUtilsProvider INSTANCE = new VisitorUtilsProvider();
  
  public VisitorUtilsProvider()
  {
    super(0);
  }
  
  @Override
  public final VisitorUtils d()
  {
    return CoreServiceLocator.HandlerFactory.getVisitorUtils();
  }
}
