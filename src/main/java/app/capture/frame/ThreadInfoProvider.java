/*
 * Function0 that fetches ThreadInfo from CoreServiceLocator each time it is invoked; the shared
 * static instance avoids creating a new supplier per caller.
 */
package app.capture.frame;

import app.di.CoreServiceLocator;
import base.android.sdk.core.system.thread.ThreadInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThreadInfoProvider extends Lambda<ThreadInfo> implements Function0<ThreadInfo> {

    public static final ThreadInfoProvider instance = new ThreadInfoProvider();

    public ThreadInfoProvider() {
        super(0);
    }

    @Override
    public final ThreadInfo invoke() {
        return CoreServiceLocator.INSTANCE.getThreadInfo();
    }
}
