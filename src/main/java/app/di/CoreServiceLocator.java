/*
 * Holds the core services as process-wide singletons that are each built on first use rather than
 * when the class loads. Every service sits in a public static kotlin.Lazy made from a
 * zero-argument factory object, and the matching instance getter on INSTANCE calls getValue(),
 * which runs that factory once and then returns the same object. Some services also get a static
 * getShared… shortcut that just delegates to INSTANCE. A parallel properties array, filled in the
 * static block, holds one property reference per Lazy field in the same order.
 */
package app.di;

import app.SdkApi;
import app.analytics.CacheHandler;
import app.analytics.SessionHandler;
import app.network.monitor.NetworkMonitor;
import app.analytics.error.ANRTrackingHandler;
import app.analytics.error.CrashTrackingHandler;
import app.analytics.events.EventTracker;
import app.analytics.identify.IdentifyHandler;
import app.capture.frame.ScreenLifecycleHandler;
import app.capture.frame.TimeTracker;
import app.capture.frame.VideoCaptureHandler;
import app.analytics.video.handlers.capture.BlueprintScreenshotHandler;
import app.capture.view.NativeScreenshotHandler;
import app.analytics.video.handlers.capture.NoRenderingScreenshotProvider;
import app.capture.view.WireframeScreenshotHandler;
import app.context.VisitorUtils;
import app.interceptors.helpers.InterceptHelper;
import core.api.handlers.RecorderApiHandler;
import core.api.handlers.UploadApiHandler;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CoreServiceLocator {

    /**
     * Twenty property references, one per Lazy service field below; slot i describes the i-th Lazy
     * field declared (0 is sdkApi, 19 is connectionTrackingHandler).
     */
    public static final KProperty[] properties;

    // Property references describing the lazily created services below
    static {
        // Runs before INSTANCE and the Lazy fields are assigned, because Java runs static
        // initializers in textual order. The size 20 must equal the number of slots written below:
        // too small throws ArrayIndexOutOfBoundsException during class initialization, and too
        // large leaves null slots.
        KProperty[] propertyArray = new KProperty[20];
        // Each reference pairs the owning class, a property name and a JVM getter signature; the
        // name in this first slot differs from the Java field name sdkApi, while the later names
        // match their fields.
        PropertyReference1Impl sdkApiProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "smartlookApi", "getSmartlookApi()Lcom/smartlook/sdk/smartlook/SmartlookApi;");
        // Reflection.property1 passes the reference through Kotlin's reflection factory; its
        // return value is discarded, and the original object is what gets stored.
        Reflection.property1(sdkApiProperty);
        // The slot index is the only link between a reference and its Lazy field, so reordering
        // either list breaks the pairing.
        propertyArray[0] = sdkApiProperty;
        PropertyReference1Impl recorderApiHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "recorderApiHandler", "getRecorderApiHandler()Lcom/smartlook/sdk/smartlook/api/handlers/RecorderApiHandler;");
        Reflection.property1(recorderApiHandlerProperty);
        propertyArray[1] = recorderApiHandlerProperty;
        PropertyReference1Impl uploadApiHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "uploadApiHandler", "getUploadApiHandler()Lcom/smartlook/sdk/smartlook/api/handlers/UploadApiHandler;");
        Reflection.property1(uploadApiHandlerProperty);
        propertyArray[2] = uploadApiHandlerProperty;
        PropertyReference1Impl crashTrackingHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "crashTrackingHandler", "getCrashTrackingHandler()Lcom/smartlook/sdk/smartlook/analytics/error/CrashTrackingHandler;");
        Reflection.property1(crashTrackingHandlerProperty);
        propertyArray[3] = crashTrackingHandlerProperty;
        PropertyReference1Impl anrTrackingHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "anrTrackingHandler", "getAnrTrackingHandler()Lcom/smartlook/sdk/smartlook/analytics/error/ANRTrackingHandler;");
        Reflection.property1(anrTrackingHandlerProperty);
        propertyArray[4] = anrTrackingHandlerProperty;
        PropertyReference1Impl trackerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "tracker", "getTracker()Lcom/smartlook/sdk/smartlook/analytics/event/TrackingHandler;");
        Reflection.property1(trackerProperty);
        propertyArray[5] = trackerProperty;
        PropertyReference1Impl screenLifecycleHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "screenLifecycleHandler", "getScreenLifecycleHandler()Lcom/smartlook/sdk/smartlook/analytics/video/handlers/ScreenLifecycleHandler;");
        Reflection.property1(screenLifecycleHandlerProperty);
        propertyArray[6] = screenLifecycleHandlerProperty;
        PropertyReference1Impl videoCaptureHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "videoCaptureHandler", "getVideoCaptureHandler()Lcom/smartlook/sdk/smartlook/analytics/video/handlers/VideoCaptureHandler;");
        Reflection.property1(videoCaptureHandlerProperty);
        propertyArray[7] = videoCaptureHandlerProperty;
        PropertyReference1Impl noRenderingScreenshotHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "noRenderingScreenshotHandler", "getNoRenderingScreenshotHandler()Lcom/smartlook/sdk/smartlook/analytics/video/handlers/screenCapture/NoRenderingScreenshotHandler;");
        Reflection.property1(noRenderingScreenshotHandlerProperty);
        propertyArray[8] = noRenderingScreenshotHandlerProperty;
        PropertyReference1Impl nativeScreenshotHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "nativeScreenshotHandler", "getNativeScreenshotHandler()Lcom/smartlook/sdk/smartlook/analytics/video/handlers/screenCapture/NativeScreenshotHandler;");
        Reflection.property1(nativeScreenshotHandlerProperty);
        propertyArray[9] = nativeScreenshotHandlerProperty;
        PropertyReference1Impl blueprintScreenshotHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "blueprintScreenshotHandler", "getBlueprintScreenshotHandler()Lcom/smartlook/sdk/smartlook/analytics/video/handlers/screenCapture/BlueprintScreenshotHandler;");
        Reflection.property1(blueprintScreenshotHandlerProperty);
        propertyArray[10] = blueprintScreenshotHandlerProperty;
        PropertyReference1Impl iconBlueprintScreenshotHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "iconBlueprintScreenshotHandler", "getIconBlueprintScreenshotHandler()Lcom/smartlook/sdk/smartlook/analytics/video/handlers/screenCapture/BlueprintScreenshotHandler;");
        Reflection.property1(iconBlueprintScreenshotHandlerProperty);
        propertyArray[11] = iconBlueprintScreenshotHandlerProperty;
        PropertyReference1Impl wireframeScreenshotHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "wireframeScreenshotHandler", "getWireframeScreenshotHandler()Lcom/smartlook/sdk/smartlook/analytics/video/handlers/screenCapture/WireframeScreenshotHandler;");
        Reflection.property1(wireframeScreenshotHandlerProperty);
        propertyArray[12] = wireframeScreenshotHandlerProperty;
        PropertyReference1Impl applicationTimeInfoHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "applicationTimeInfoHandler", "getApplicationTimeInfoHandler()Lcom/smartlook/sdk/smartlook/analytics/video/handlers/ApplicationTimeInfoHandler;");
        Reflection.property1(applicationTimeInfoHandlerProperty);
        propertyArray[13] = applicationTimeInfoHandlerProperty;
        PropertyReference1Impl sessionHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "sessionHandler", "getSessionHandler()Lcom/smartlook/sdk/smartlook/analytics/SessionHandler;");
        Reflection.property1(sessionHandlerProperty);
        propertyArray[14] = sessionHandlerProperty;
        PropertyReference1Impl cacheHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "cacheHandler", "getCacheHandler()Lcom/smartlook/sdk/smartlook/analytics/CacheHandler;");
        Reflection.property1(cacheHandlerProperty);
        propertyArray[15] = cacheHandlerProperty;
        PropertyReference1Impl identifyHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "identifyHandler", "getIdentifyHandler()Lcom/smartlook/sdk/smartlook/analytics/identify/IdentifyHandler;");
        Reflection.property1(identifyHandlerProperty);
        propertyArray[16] = identifyHandlerProperty;
        PropertyReference1Impl visitorUtilsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "visitorUtils", "getVisitorUtils()Lcom/smartlook/sdk/smartlook/util/VisitorUtils;");
        Reflection.property1(visitorUtilsProperty);
        propertyArray[17] = visitorUtilsProperty;
        PropertyReference1Impl interceptHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "interceptHandler", "getInterceptHandler()Lcom/smartlook/sdk/smartlook/interceptors/helpers/InterceptHelper;");
        Reflection.property1(interceptHandlerProperty);
        propertyArray[18] = interceptHandlerProperty;
        // Last slot, index 19; adding a service means growing the array and appending a reference
        // in the same position as its new Lazy field.
        PropertyReference1Impl connectionTrackingHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreServiceLocator.class), "connectionTrackingHandler", "getConnectionTrackingHandler()Lcom/smartlook/sdk/smartlook/analytics/connection/ConnectionTrackingHandler;");
        Reflection.property1(connectionTrackingHandlerProperty);
        propertyArray[19] = connectionTrackingHandlerProperty;
        // The static field is assigned only after all twenty slots are set.
        properties = propertyArray;
    }

    /**
     * The shared instance that every static getShared… method delegates to. Its constructor does
     * nothing, so creating it before the Lazy fields are assigned does no harm: the getters read
     * those fields only when they are called.
     */
    public static final CoreServiceLocator INSTANCE = new CoreServiceLocator();
    /**
     * Kotlin's lazy() without a mode argument synchronizes initialization. The first getValue() on
     * any thread runs the factory's invoke() under a lock, and later calls return the cached
     * object. If the factory throws, nothing is cached and the next access tries again.
     */
    public static final Lazy<SdkApi> sdkApi = LazyKt.lazy(SdkApiFactory.INSTANCE);
    public static final Lazy<RecorderApiHandler> recorderApiHandler = LazyKt.lazy(RecorderApiHandlerFactory.INSTANCE);
    public static final Lazy<UploadApiHandler> uploadApiHandler = LazyKt.lazy(UploadApiHandlerFactory.INSTANCE);
    public static final Lazy<CrashTrackingHandler> crashTrackingHandler = LazyKt.lazy(CrashTrackingHandlerFactory.INSTANCE);
    public static final Lazy<ANRTrackingHandler> anrTrackingHandler = LazyKt.lazy(AnrTrackingHandlerFactory.INSTANCE);
    /**
     * Named tracker but holds an EventTracker; slot 5 of properties uses the same name.
     */
    public static final Lazy<EventTracker> tracker = LazyKt.lazy(EventTrackerFactory.INSTANCE);
    public static final Lazy<ScreenLifecycleHandler> screenLifecycleHandler = LazyKt.lazy(ScreenLifecycleHandlerFactory.INSTANCE);
    public static final Lazy<VideoCaptureHandler> videoCaptureHandler = LazyKt.lazy(VideoCaptureHandlerFactory.INSTANCE);
    /**
     * The field and getter say ScreenshotHandler, while the stored type is
     * NoRenderingScreenshotProvider.
     */
    public static final Lazy<NoRenderingScreenshotProvider> noRenderingScreenshotHandler = LazyKt.lazy(NoRenderingScreenshotProviderFactory.INSTANCE);
    public static final Lazy<NativeScreenshotHandler> nativeScreenshotHandler = LazyKt.lazy(NativeScreenshotHandlerFactory.INSTANCE);
    /**
     * This and the next field are separate Lazy holders of the same BlueprintScreenshotHandler
     * type, filled by different factories, so the plain and icon variants are created and cached
     * independently.
     */
    public static final Lazy<BlueprintScreenshotHandler> blueprintScreenshotHandler = LazyKt.lazy(BlueprintScreenshotHandlerFactory.INSTANCE);
    public static final Lazy<BlueprintScreenshotHandler> iconBlueprintScreenshotHandler = LazyKt.lazy(IconBlueprintScreenshotHandlerFactory.INSTANCE);
    public static final Lazy<WireframeScreenshotHandler> wireframeScreenshotHandler = LazyKt.lazy(WireframeScreenshotHandlerFactory.INSTANCE);
    /**
     * Exposed under the applicationTimeInfoHandler name although the object is a TimeTracker.
     */
    public static final Lazy<TimeTracker> applicationTimeInfoHandler = LazyKt.lazy(TimeTrackerFactory.INSTANCE);
    public static final Lazy<SessionHandler> sessionHandler = LazyKt.lazy(SessionHandlerFactory.INSTANCE);
    public static final Lazy<CacheHandler> cacheHandler = LazyKt.lazy(CacheHandlerFactory.INSTANCE);
    public static final Lazy<IdentifyHandler> identifyHandler = LazyKt.lazy(IdentifyHandlerFactory.INSTANCE);
    public static final Lazy<VisitorUtils> visitorUtils = LazyKt.lazy(VisitorUtilsFactory.INSTANCE);
    public static final Lazy<InterceptHelper> interceptHandler = LazyKt.lazy(InterceptHelperFactory.INSTANCE);
    /**
     * Named connectionTrackingHandler but holds a NetworkMonitor;
     * getSharedConnectionTrackingHandler() returns this same instance.
     */
    public static final Lazy<NetworkMonitor> connectionTrackingHandler = LazyKt.lazy(NetworkMonitorFactory.INSTANCE);

    /**
     * Public, so more instances can be made, but all of them read the same static Lazy fields and
     * therefore share the same service objects.
     */
    public CoreServiceLocator() {
    }

    /**
     * Static shortcuts exist for ten of the twenty services. The crash, ANR, screenshot, time,
     * identify and intercept services can only be reached through INSTANCE. The first call in a
     * process triggers creation through the factory, and later calls return that same object.
     */
    public static final SdkApi getSharedSdkApi() {
        return INSTANCE.getSdkApi();
    }

    public static final RecorderApiHandler getSharedRecorderApiHandler() {
        return INSTANCE.getRecorderApiHandler();
    }

    public static final UploadApiHandler getSharedUploadApiHandler() {
        return INSTANCE.getUploadApiHandler();
    }

    public static final EventTracker getSharedTracker() {
        return INSTANCE.getTracker();
    }

    public static final SessionHandler getSharedSessionHandler() {
        return INSTANCE.getSessionHandler();
    }

    public static final ScreenLifecycleHandler getSharedScreenLifecycleHandler() {
        return INSTANCE.getScreenLifecycleHandler();
    }

    public static final VideoCaptureHandler getSharedVideoCaptureHandler() {
        return INSTANCE.getVideoCaptureHandler();
    }

    public static final CacheHandler getSharedCacheHandler() {
        return INSTANCE.getCacheHandler();
    }

    public static final VisitorUtils getSharedVisitorUtils() {
        return INSTANCE.getVisitorUtils();
    }

    public static final NetworkMonitor getSharedConnectionTrackingHandler() {
        return INSTANCE.getConnectionTrackingHandler();
    }


    /**
     * Every instance getter has this shape. The first call may run the factory, and other threads
     * asking for the same service wait on the lock until it finishes; an exception from the
     * factory propagates out of the getter.
     */
    public final SdkApi getSdkApi() {
        return (sdkApi).getValue();
    }

    public final RecorderApiHandler getRecorderApiHandler() {
        return (recorderApiHandler).getValue();
    }

    public final UploadApiHandler getUploadApiHandler() {
        return (uploadApiHandler).getValue();
    }

    public final CrashTrackingHandler getCrashTrackingHandler() {
        return (crashTrackingHandler).getValue();
    }

    public final ANRTrackingHandler getAnrTrackingHandler() {
        return (anrTrackingHandler).getValue();
    }

    /**
     * The getter name keeps the property name tracker, not the EventTracker type.
     */
    public final EventTracker getTracker() {
        return (tracker).getValue();
    }

    public final ScreenLifecycleHandler getScreenLifecycleHandler() {
        return (screenLifecycleHandler).getValue();
    }

    public final VideoCaptureHandler getVideoCaptureHandler() {
        return (videoCaptureHandler).getValue();
    }

    /**
     * Returns NoRenderingScreenshotProvider despite the handler-style name.
     */
    public final NoRenderingScreenshotProvider getNoRenderingScreenshotHandler() {
        return (noRenderingScreenshotHandler).getValue();
    }

    public final NativeScreenshotHandler getNativeScreenshotHandler() {
        return (nativeScreenshotHandler).getValue();
    }

    public final BlueprintScreenshotHandler getBlueprintScreenshotHandler() {
        return (blueprintScreenshotHandler).getValue();
    }

    /**
     * Reads iconBlueprintScreenshotHandler, not blueprintScreenshotHandler, so the two getters
     * never share one cached holder.
     */
    public final BlueprintScreenshotHandler getIconBlueprintScreenshotHandler() {
        return (iconBlueprintScreenshotHandler).getValue();
    }

    public final WireframeScreenshotHandler getWireframeScreenshotHandler() {
        return (wireframeScreenshotHandler).getValue();
    }

    /**
     * Returns the TimeTracker stored under the applicationTimeInfoHandler name.
     */
    public final TimeTracker getApplicationTimeInfoHandler() {
        return (applicationTimeInfoHandler).getValue();
    }

    public final SessionHandler getSessionHandler() {
        return (sessionHandler).getValue();
    }

    public final CacheHandler getCacheHandler() {
        return (cacheHandler).getValue();
    }

    public final IdentifyHandler getIdentifyHandler() {
        return (identifyHandler).getValue();
    }

    public final VisitorUtils getVisitorUtils() {
        return (visitorUtils).getValue();
    }

    public final InterceptHelper getInterceptHandler() {
        return (interceptHandler).getValue();
    }

    public final NetworkMonitor getConnectionTrackingHandler() {
        return (connectionTrackingHandler).getValue();
    }
}
