/*
 * Zero-argument factory that NetworkServiceLocator hands to Kotlin's lazy(), so a
 * JsonConversionHandler is built only when first requested and then cached by that Lazy.
 */
package app.di;

import app.json.JsonConversionHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JsonConversionHandlerFactory extends Lambda<JsonConversionHandler> implements Function0<JsonConversionHandler> {

    public static final JsonConversionHandlerFactory INSTANCE = new JsonConversionHandlerFactory();

    public JsonConversionHandlerFactory() {
        super(0);
    }

    @Override
    public final JsonConversionHandler invoke() {
        return new JsonConversionHandler();
    }
}
