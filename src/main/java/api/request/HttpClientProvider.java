/*
 * Supplies the HttpClient held by NetworkServiceLocator as a no-argument function, so RecApi can
 * fetch the client lazily on first use rather than when it is constructed.
 */
package api.request;

import app.di.NetworkServiceLocator;
import network.http.HttpClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HttpClientProvider extends Lambda<HttpClient> implements Function0<HttpClient> {
    public static final HttpClientProvider INSTANCE = new HttpClientProvider();

    @Override
    public final HttpClient invoke() {
        return NetworkServiceLocator.INSTANCE.getHttpClient();
    }

    public HttpClientProvider() {
        // The arity of 0 matches Function0, since invoke takes no arguments.
        super(0);
    }
}
