package app.analytics.events;

import app.di.CoreServiceLocator;
import app.session.sync.RecordingUploader;

import kotlin.d.a.a_2;
import kotlin.d.b.k;

/**
 * Shared instance whose d() returns CoreServiceLocator's upload API handler at call time.
 */
public final class SessionProvider extends k<RecordingUploader> implements a_2<RecordingUploader> {
    public static final SessionProvider INSTANCE = new SessionProvider();

    public SessionProvider() {
        super(0);
    }

    @Override
    public final RecordingUploader d() {
        return CoreServiceLocator.INSTANCE.getUploadApiHandler();
    }
}
