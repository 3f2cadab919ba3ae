/*
 * Zero-argument function object that, each time it is invoked, fetches the upload API handler from
 * the core service locator; the shared INSTANCE serves as that supplier.
 */
package app.analytics.events;

import app.di.CoreServiceLocator;
import app.session.sync.RecordingUploader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionProvider extends Lambda<RecordingUploader> implements Function0<RecordingUploader> {
    public static final SessionProvider INSTANCE = new SessionProvider();

    public SessionProvider() {
        super(0);
    }

    @Override
    public final RecordingUploader invoke() {
        return CoreServiceLocator.INSTANCE.getUploadApiHandler();
    }
}
