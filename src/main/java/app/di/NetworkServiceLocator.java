/*
 * Keeps the networking services as static singletons. An HttpClient, a RestHandler and a
 * JsonConversionHandler are each wrapped in a synchronized Kotlin Lazy and created on the first
 * getter call, while a WorkQueue is built eagerly when the class loads. The properties array
 * mirrors the three Lazy fields by index, and getSharedHttpClient() is the only static shortcut.
 */
package app.di;

import app.api.RestHandler;
import app.api.WorkQueue;
import app.json.JsonConversionHandler;
import core.api.client.HttpClient;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class NetworkServiceLocator {

    public static final KProperty[] properties;

    // Property references describing the lazily created services below
    static {
        // Size 3 matches the three Lazy fields: index 0 is httpClient, 1 is restHandler and 2 is
        // jsonConversionHandler.
        KProperty[] propertyArray = new KProperty[3];
        PropertyReference1Impl httpClientProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NetworkServiceLocator.class), "httpClient", "getHttpClient()Lcom/smartlook/sdk/smartlook/api/client/HttpClient;");
        Reflection.property1(httpClientProperty);
        propertyArray[0] = httpClientProperty;
        PropertyReference1Impl restHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NetworkServiceLocator.class), "restHandler", "getRestHandler()Lcom/smartlook/sdk/smartlook/api/RestHandler;");
        Reflection.property1(restHandlerProperty);
        propertyArray[1] = restHandlerProperty;
        PropertyReference1Impl jsonConversionHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NetworkServiceLocator.class), "jsonConversionHandler", "getJsonConversionHandler()Lcom/smartlook/sdk/smartlook/json/JsonConversionHandler;");
        Reflection.property1(jsonConversionHandlerProperty);
        propertyArray[2] = jsonConversionHandlerProperty;
        properties = propertyArray;
    }

    public static final NetworkServiceLocator INSTANCE = new NetworkServiceLocator();
    /**
     * Unlike the other services, this one is created during class initialization. The field is
     * neither final nor lazy, so any code can replace the queue, and later readers then see the
     * replacement.
     */
    public static WorkQueue workQueue = new WorkQueue(2);
    public static final Lazy<HttpClient> httpClient = LazyKt.lazy(HttpClientFactory.INSTANCE);
    public static final Lazy<RestHandler> restHandler = LazyKt.lazy(RestHandlerFactory.INSTANCE);
    /**
     * Built by JsonConversionHandlerFactory; every access after the first successful one returns
     * the same converter.
     */
    public static final Lazy<JsonConversionHandler> jsonConversionHandler = LazyKt.lazy(JsonConversionHandlerFactory.INSTANCE);

    public NetworkServiceLocator() {
    }

    public static final HttpClient getSharedHttpClient() {
        return INSTANCE.getHttpClient();
    }

    public final JsonConversionHandler getJsonConversionHandler() {
        return (jsonConversionHandler).getValue();
    }

    public final HttpClient getHttpClient() {
        return (httpClient).getValue();
    }

    public final RestHandler getRestHandler() {
        return (restHandler).getValue();
    }
}
