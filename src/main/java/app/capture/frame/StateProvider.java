/*
 * Supplies the video capture handler from the core service locator as a zero-argument Kotlin
 * function, through one shared instance, looking it up on every invoke call.
 */
package app.capture.frame;

import app.di.CoreServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateProvider extends Lambda<VideoCaptureHandler> implements Function0<VideoCaptureHandler> {
    public static final StateProvider instance = new StateProvider();

    @Override
    public final VideoCaptureHandler invoke() {
        return CoreServiceLocator.INSTANCE.getVideoCaptureHandler();
    }

    public StateProvider() {
        super(0);
    }
}
