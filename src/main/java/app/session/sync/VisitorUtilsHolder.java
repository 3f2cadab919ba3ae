package app.session.sync;

import app.context.VisitorUtils;
import app.di.CoreServiceLocator;

public final class VisitorUtilsHolder
  extends kotlin.d.b.k<VisitorUtils>
  implements kotlin.d.a.a_2<VisitorUtils>
{
  public static final VisitorUtilsHolder INSTANCE = new VisitorUtilsHolder();
  
  public VisitorUtilsHolder()
  {
    super(0);
  }
  
  @Override
  public final VisitorUtils d()
  {
    return CoreServiceLocator.HandlerFactory.getVisitorUtils();
  }
}
