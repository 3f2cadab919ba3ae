package app.session.sync;

import app.di.NetworkServiceLocator;
import app.json.JsonConversionHandler;

/**
 * Supplies the JSON conversion handler held by NetworkServiceLocator each time it is asked.
 */
public final class RecordHandlerProvider
  extends kotlin.d.b.k<JsonConversionHandler>
  implements kotlin.d.a.a_2<JsonConversionHandler>
{
  public static final RecordHandlerProvider INSTANCE = new RecordHandlerProvider();
  
  public RecordHandlerProvider()
  {
    super(0);
  }
  
  @Override
  public final JsonConversionHandler d()
  {
    return NetworkServiceLocator.INSTANCE.getJsonConversionHandler();
  }
}
