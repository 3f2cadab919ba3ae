/*
 * Function0 returning the TimeTracker that CoreServiceLocator exposes as its application time info
 * handler, looked up anew on each invoke through the shared static instance.
 */
package app.capture.frame;

import app.di.CoreServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionProvider extends Lambda<TimeTracker> implements Function0<TimeTracker> {

    public static final SessionProvider instance = new SessionProvider();

    public SessionProvider() {
        super(0);
    }

    @Override
    public final TimeTracker invoke() {
        return CoreServiceLocator.INSTANCE.getApplicationTimeInfoHandler();
    }
}
