/*
 * Supplies the JsonConversionHandler held by NetworkServiceLocator as a no-argument function,
 * which RecApi hands to a lazy delegate so the converter is fetched only when the first request is
 * serialised.
 */
package api.request;

import api.json.JsonConversionHandler;
import app.di.NetworkServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JsonConversionProvider extends Lambda<JsonConversionHandler> implements Function0<JsonConversionHandler> {
    public static final JsonConversionProvider INSTANCE = new JsonConversionProvider();

    @Override
    public final JsonConversionHandler invoke() {
        return NetworkServiceLocator.INSTANCE.getJsonConversionHandler();
    }

    public JsonConversionProvider() {
        // The arity of 0 matches Function0, since invoke takes no arguments.
        super(0);
    }
}
