/*
 * Sends requests to the service's endpoints and routes each reply to a typed callback. Every
 * public method null-checks its arguments and, except for multipart uploads, turns the request
 * model into a JSON string with the JsonConversionHandler. It then builds a Request for either a
 * fixed relative path or a caller-supplied URL and sends it through the HttpClient. Each call is
 * paired with a response handler of matching result type, which parses the body and reports to the
 * ApiCallback. Both collaborators come from NetworkServiceLocator on first use and are then cached
 * for the life of the RecApi instance, which keeps no other state between calls.
 */
package api.request;

import java.util.List;

import api.json.JsonConversionHandler;
import api.request.model.CheckRequest;
import api.request.model.CheckResult;
import api.request.model.IdentifyRequest;
import api.request.model.IdentifyResult;
import api.request.model.InitRequest;
import api.request.model.InitResult;
import api.request.model.UpdateRequest;
import app.event.model.CustomEvent;
import network.http.HttpClient;
import network.http.model.Param;
import network.http.model.part.BlobPart;
import network.http.model.request.MultipartRequest;
import network.http.model.request.Request;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RecApi {
    /**
     * Holds the property references for httpClient and jsonConversionHandler; the getters read
     * them at index 0 and 1, so the order filled in by the static block must match.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * LazyKt.lazy without a mode synchronizes initialization, so the locator is asked at most once
     * per RecApi instance, even under concurrent calls.
     */
    public final Lazy httpClient$delegate = LazyKt.lazy(HttpClientProvider.INSTANCE);
    public final Lazy jsonConversionHandler$delegate = LazyKt.lazy(JsonConversionProvider.INSTANCE);

    static {
        // property references of the lazily delegated properties
        KProperty[] properties = new KProperty[2];
        // The descriptor strings here are only metadata for the reference; nothing in this class
        // resolves or uses them to find the client.
        PropertyReference1Impl httpClientProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecApi.class), "httpClient", "getHttpClient()Lcom/smartlook/sdk/smartlook/api/client/HttpClient;");
        Reflection.property1(httpClientProperty);
        properties[0] = httpClientProperty;
        PropertyReference1Impl jsonConversionHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecApi.class), "jsonConversionHandler",
                "getJsonConversionHandler()Lcom/smartlook/sdk/smartlook/json/JsonConversionHandler;");
        Reflection.property1(jsonConversionHandlerProperty);
        properties[1] = jsonConversionHandlerProperty;
        $$delegatedProperties = properties;
        new Companion(null);
    }

    /**
     * Posts the serialised CheckRequest to the check path with no query parameters, and
     * CheckResponseHandler turns the reply into a CheckResult.
     */
    public final void check(CheckRequest checkRequest, ApiCallback<CheckResult> callback) {
        Intrinsics.checkParameterIsNotNull(checkRequest, "checkRequest");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        String data = getJsonConversionHandler().toJson(checkRequest);
        Request req = Request.Companion.createForPath(Request.Companion, "rec/check/mobile/", data, 0, null, null,
                28, null);
        getHttpClient().sendRequest(req, new CheckResponseHandler(callback));
    }

    /**
     * Uploads binary parts as a multipart request to an absolute URL with the given query
     * parameters; no JSON conversion happens here, and the callback gets only the status code,
     * with null data, through VoidResponseHandler.
     */
    public final void submitParts(String url, List<? extends BlobPart> parts, List<Param> queries,
            ApiCallback<Void> callback) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(parts, "parts");
        Intrinsics.checkParameterIsNotNull(queries, "queries");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        MultipartRequest request = MultipartRequest.Companion.create(MultipartRequest.Companion, url, parts, queries, null, 8, null);
        getHttpClient().sendRequest(request, new VoidResponseHandler(callback));
    }

    /**
     * Works like check, except the query list is passed through to the request and the reply is
     * parsed as an InitResult.
     */
    public final void init(InitRequest initRequest, List<Param> queries, ApiCallback<InitResult> callback) {
        Intrinsics.checkParameterIsNotNull(initRequest, "initRequest");
        Intrinsics.checkParameterIsNotNull(queries, "queries");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        String data = getJsonConversionHandler().toJson(initRequest);
        Request req = Request.Companion.createForPath(Request.Companion, "rec/init/mobile/", data, 0, queries,
                null, 20, null);
        getHttpClient().sendRequest(req, new InitResponseHandler(callback));
    }

    /**
     * Sends the serialised IdentifyRequest to the identify path without query parameters, and the
     * reply is parsed as an IdentifyResult.
     */
    public final void identify(IdentifyRequest identifyRequest, ApiCallback<IdentifyResult> callback) {
        Intrinsics.checkParameterIsNotNull(identifyRequest, "identifyRequest");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        String data = getJsonConversionHandler().toJson(identifyRequest);
        Request req = Request.Companion.createForPath(Request.Companion, "rec/identify/", data, 0, null, null, 28,
                null);
        getHttpClient().sendRequest(req, new IdentifyResponseHandler(callback));
    }

    /**
     * Built the same way as identify but aimed at the update path; its reply uses the same
     * IdentifyResult type, parsed by UpdateResponseHandler.
     */
    public final void update(UpdateRequest updateRequest, ApiCallback<IdentifyResult> callback) {
        Intrinsics.checkParameterIsNotNull(updateRequest, "updateRequest");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        String data = getJsonConversionHandler().toJson(updateRequest);
        Request req = Request.Companion.createForPath(Request.Companion, "rec/update/", data, 0, null, null, 28,
                null);
        getHttpClient().sendRequest(req, new UpdateResponseHandler(callback));
    }

    /**
     * Serialises the whole event list as one JSON payload sent to a caller-supplied URL rather
     * than a fixed path; nothing checks the list length, so an empty list is still sent.
     */
    public final void sendEvents(String url, List<? extends CustomEvent> events, List<Param> queries,
            ApiCallback<IdentifyResult> callback) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(events, "events");
        Intrinsics.checkParameterIsNotNull(queries, "queries");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        String data = getJsonConversionHandler().toJson(events);
        Request request = Request.Companion.createForUrl(Request.Companion, url, data, 0, queries, null, 20, null);
        getHttpClient().sendRequest(request, new EventsResponseHandler(callback));
    }

    /**
     * The first call runs HttpClientProvider and caches the client, and later calls return that
     * same instance.
     */
    private final HttpClient getHttpClient() {
        Lazy delegate = this.httpClient$delegate;
        KProperty property = $$delegatedProperties[0];
        return (HttpClient) delegate.getValue();
    }

    /**
     * The first call runs JsonConversionProvider, and after that the cached converter is reused
     * for every request this instance builds.
     */
    private final JsonConversionHandler getJsonConversionHandler() {
        Lazy delegate = jsonConversionHandler$delegate;
        KProperty property = $$delegatedProperties[1];
        return (JsonConversionHandler) delegate.getValue();
    }

    /**
     * Receives the outcome of one request: onResponse when the HTTP client reports success, with
     * its status code and parsed data (null for multipart uploads), or onError when the client
     * reports an exception instead.
     */
    public interface ApiCallback<T> {
        void onResponse(int status, T data);

        void onError(Exception exception);
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
