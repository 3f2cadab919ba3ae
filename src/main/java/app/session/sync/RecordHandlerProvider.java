/*
 * Singleton zero-argument function that returns the JSON conversion handler from the network
 * service locator. Each invoke asks the locator again, so a surrounding lazy delegate is what
 * caches the result.
 */
package app.session.sync;

import app.di.NetworkServiceLocator;
import app.json.JsonConversionHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecordHandlerProvider
  extends Lambda<JsonConversionHandler>
  implements Function0<JsonConversionHandler>
{
  public static final RecordHandlerProvider INSTANCE = new RecordHandlerProvider();
  
  public RecordHandlerProvider()
  {
    super(0);
  }
  
  @Override
  public final JsonConversionHandler invoke()
  {
    return NetworkServiceLocator.INSTANCE.getJsonConversionHandler();
  }
}
