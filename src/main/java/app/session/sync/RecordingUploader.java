/*
 * Uploads a session's recording and its event batches through a RestHandler, then clears local
 * files and cache state. uploadRecording builds a RecordingDataBundle of multipart parts with
 * query parameters, and uploadEventsBatch builds an EventsBatchBundle of events. Both return early
 * when mobile data is not allowed and no network is reported. Both also treat any build failure as
 * a cue to clean up rather than send. isNew goes to the inherited SessionCacheAccess lookups to
 * pick CacheHandler or SessionHandler state, and it selects the cleanup branch. Code outside the
 * class reaches the private cleanup methods through the static access methods.
 */
package app.session.sync;

import app.session.network.UrlBuilder;
import app.session.network.request.QueryParam;
import app.session.network.request.part.FilePart;
import app.session.network.request.part.Part;
import app.session.network.request.part.StringPart;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import app.event.model.CustomEvent;
import app.recording.data.RecordData;
import api.request.RestCallbackAdapter;
import sdk.recorder.core.base.api.RestHandler;
import sdk.recorder.core.base.api.Server;
import api.request.model.CheckResult;
import sdk.recorder.core.base.api.model.EventsRequest;
import api.request.model.InitResult;
import sdk.recorder.core.base.json.JsonConversionHandler;
import app.context.FileUtils;
import sdk.recorder.core.base.util.Logger;
import app.context.SessionIdProvider;
import app.context.Storage;
import app.context.VisitorUtils;
import sdk.support.text.base.MessageBuilder;

public final class RecordingUploader extends SessionCacheAccess {

    public static final class ConstructorMarker {
        public ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Value holder for an events upload: the endpoint URL, the events to send and the query
     * parameters.
     */
    public static final class EventsBatchBundle {
        public final String url;
        public final List<CustomEvent> events;
        public final List<QueryParam> queries;

        /**
         * Null arguments are rejected by the Kotlin parameter checks. The wildcard events list is
         * cast so callers can pass a list of any CustomEvent subtype.
         */
        public EventsBatchBundle(String url, List<? extends CustomEvent> events, List<QueryParam> queries) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intrinsics.checkParameterIsNotNull(events, "events");
            Intrinsics.checkParameterIsNotNull(queries, "queries");
            this.url = url;
            this.events = (List<CustomEvent>) events;
            this.queries = queries;
        }

        public final String getUrl() {
            return url;
        }

        public final List<CustomEvent> getEvents() {
            return events;
        }

        public final List<QueryParam> getQueries() {
            return queries;
        }

        /**
         * Combines field hashes as (url*31 + events)*31 + queries, with int wraparound on
         * overflow. With hashes 1, 2 and 3 this gives (31+2)*31+3 = 1026, which stays consistent
         * with equals.
         */
        @Override
        public int hashCode() {
            String url = this.url;
            int hash = (url != null ? url.hashCode() : 0) * 31;
            List<CustomEvent> events = this.events;
            hash = (hash + (events != null ? events.hashCode() : 0)) * 31;
            List<QueryParam> queries = this.queries;
            return hash + (queries != null ? queries.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Because the class is final, instanceof matches only this type. Each field then goes
            // through null-safe areEqual, so the lists compare element by element.
            if (!(other instanceof EventsBatchBundle)) {
                return false;
            }
            EventsBatchBundle bundle = (EventsBatchBundle) other;
            return Intrinsics.areEqual(url, bundle.url)
                    && Intrinsics.areEqual(events, bundle.events)
                    && Intrinsics.areEqual(queries, bundle.queries);
        }

        @Override
        public String toString() {
            return MessageBuilder.build("EventsBatchBundle(url=").append(url).append(", events=").append(events)
                    .append(", queries=").append(queries).append(")").toString();
        }
    }

    /**
     * Base type for the failures raised by buildRecordingBundle and buildEventsBundle. The upload
     * methods catch these along with any other Exception and clean up instead of sending.
     */
    public abstract static class UploadException extends Exception {
    }

    /**
     * Raised when the session file in the recording folder reads as null.
     */
    public static final class MissingPathException extends UploadException {
    }

    /**
     * Raised when the duration file text is null or empty; non-numeric text fails later in
     * Long.parseLong instead.
     */
    public static final class InvalidDurationException extends UploadException {
    }

    /**
     * Raised when a check response, init response, rid, sid or visitor id is missing.
     */
    public static final class MissingStateException extends UploadException {
    }

    /**
     * Value holder for a recording upload: the endpoint URL, the multipart parts and the query
     * parameters, as assembled by buildRecordingBundle.
     */
    public static final class RecordingDataBundle {
        public final String url;
        public final List<Part> parts;
        public final List<QueryParam> queries;

        public RecordingDataBundle(String url, List<? extends Part> parts, List<QueryParam> queries) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intrinsics.checkParameterIsNotNull(parts, "parts");
            Intrinsics.checkParameterIsNotNull(queries, "queries");
            this.url = url;
            this.parts = (List<Part>) parts;
            this.queries = queries;
        }

        public final String getUrl() {
            return url;
        }

        public final List<Part> getParts() {
            return parts;
        }

        public final List<QueryParam> getQueries() {
            return queries;
        }

        /**
         * Uses the same 31-multiplier scheme as EventsBatchBundle, over url, parts and queries.
         */
        @Override
        public int hashCode() {
            String url = this.url;
            int hash = (url != null ? url.hashCode() : 0) * 31;
            List<Part> parts = this.parts;
            hash = (hash + (parts != null ? parts.hashCode() : 0)) * 31;
            List<QueryParam> queries = this.queries;
            return hash + (queries != null ? queries.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RecordingDataBundle)) {
                return false;
            }
            RecordingDataBundle bundle = (RecordingDataBundle) other;
            return Intrinsics.areEqual(url, bundle.url)
                    && Intrinsics.areEqual(parts, bundle.parts)
                    && Intrinsics.areEqual(queries, bundle.queries);
        }

        @Override
        public String toString() {
            return MessageBuilder.build("RecordingDataBundle(url=").append(url).append(", parts=").append(parts)
                    .append(", queries=").append(queries).append(")").toString();
        }
    }

    /**
     * Simple class name, used as the log tag by every message this class writes.
     */
    public static final String TAG;
    /**
     * Each getter reads its delegate with an index into $$delegatedProperties, so the field and
     * that index must stay paired.
     */
    public final Lazy jsonConversionHandler$delegate;
    public final Lazy recorderApiHandler$delegate;
    public final Lazy restHandler$delegate;

    public final Lazy server$delegate;
    public final Lazy visitorUtils$delegate;

    /**
     * Cleanup after uploadRecording fails to build its bundle. For an existing session, the folder
     * is removed only if no data or video files remain. For a new session, the cached session is
     * reset with true.
     */
    private final void cleanupSessionUpload(boolean isNew, String sessionName) {
        if (!isNew) {
            deleteSessionFiles(sessionName);
        } else {
            getCacheHandler().resetSession(true);
        }
    }

    /**
     * Only new sessions touch the cache; for an existing session this does nothing.
     */
    private final void discardSession(boolean isNew) {
        if (isNew) {
            getCacheHandler().discard();
        }
    }

    /**
     * Logs the failed events call. A new session's cached state is discarded; for an existing
     * session nothing is deleted.
     */
    private final void fallbackEventsUpload(boolean isNew) {
        String tAG = TAG;
        Intrinsics.checkExpressionValueIsNotNull(tAG, "TAG");
        Logger.logError(-1, tAG, "Upload events batch rest call failed -> fallback");
        if (isNew) {
            getCacheHandler().discard();
        }
    }

    /**
     * Handles an events response. A new session deletes the batch file, if one was given, and
     * finishes the cache upload. An existing session logs, then deletes the batch file, or the
     * individual event files when no batch file was passed.
     */
    private final void processRecordingResponse(boolean isNew, File file, File[] eventFiles) {
        if (isNew) {
            if (file != null) {
                FileUtils.delete(file);
            }
            getCacheHandler().finishUpload();
        } else {
            String tAG = TAG;
            Intrinsics.checkExpressionValueIsNotNull(tAG, "TAG");
            Logger.log(-1, tAG, "Upload events batch response batchPath=[" + file + "]");
            if (file != null) {
                FileUtils.delete(file);
            } else {
                FileUtils.folders.deleteFiles(eventFiles);
            }
        }
    }

    /**
     * Removes the recording's video folder and video-cache folder, both resolved with
     * recordingOrder as the extra path segment, then logs the video folder path.
     */
    private final void cleanupVideoFolder(String sessionId, boolean isNew, String recordingOrder) {
        File videoFolder = FileUtils.getVideoFolder(true, false, sessionId, recordingOrder);
        File videoCacheFolder = FileUtils.folders.getVideoCacheFolder(true, false, sessionId, new String[]{recordingOrder});
        FileUtils.delete(videoFolder);
        FileUtils.delete(videoCacheFolder);
        String Tag = TAG;
        Logger.log(-1, Tag, MessageBuilder.buildChecked(Tag, "TAG", "videoFolderPath=[").append(videoFolder.getPath()).append(']').toString());
        // An existing session also drops its session folder when empty. resetVideo runs only if
        // getVisitorId still returns an id afterwards, and deleteSessionFiles deletes that id
        // whenever it removes the folder.
        if (!isNew) {
            deleteSessionFiles(sessionId);
            if (getVisitorUtils().getVisitorId(sessionId) != null) {
                getCacheHandler().resetVideo();
            }
        } else {
            // A new session resets the cached session with false here, against true after a failed
            // build in cleanupSessionUpload.
            getCacheHandler().resetSession(false);
        }
    }

    /**
     * Removes the whole session folder and its visitor id only when both the data and video
     * folders hold no files. Otherwise nothing is deleted, so a session with remaining files stays
     * on disk.
     */
    public final void deleteSessionFiles(String sessionId) {
        Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
        if (!FileUtils.hasFiles(FileUtils.getDataFolder(true, false, sessionId, new String[0]))
                && !FileUtils.hasFiles(FileUtils.getVideoFolder(true, false, sessionId, new String[0]))) {
            FileUtils.delete(FileUtils.getSessionFolder(true, false, sessionId, new String[0]));
            getVisitorUtils().deleteVisitorId(sessionId);
        }
    }

    /**
     * Delete errors are swallowed so that finishUpload still runs when deletion throws.
     */
    private final void deleteFileSafely(File file) {
        try {
            if (file != null) {
                FileUtils.delete(file);
            }
        } catch (Exception e2) {
            // no-op
        }
        getCacheHandler().finishUpload();
    }

    /**
     * Reads the recording's duration file and trims surrounding whitespace, so text " 1500\n"
     * yields 1500. Non-digit text throws NumberFormatException, which the caller's catch also
     * handles.
     */
    private final long readDuration(String sessionName, String recordingOrder) throws InvalidDurationException {
        String readText = FileUtils.readText(FileUtils.getDurationFile(false, sessionName, recordingOrder));

        if (readText == null || readText.length() == 0) {
            throw new InvalidDurationException();
        }
        return Long.parseLong(StringsKt.trim(readText).toString());
    }

    /**
     * Returns the raw session text, which is used both verbatim as event_data and as JSON for
     * record_data. Null text aborts the build.
     */
    private final String readSessionFile(String sessionName, String recordingOrder) throws MissingPathException {
        String readText = FileUtils.readText(FileUtils.folders.getSessionFileInFolder(false, sessionName, recordingOrder));
        if (readText == null) {
            throw new MissingPathException();
        }
        return readText;
    }

    /**
     * The upload proceeds when the connection settings allow mobile data or isNetworkAvailable
     * reports true; missing settings count as not allowed. On a skip, a new session's cache is
     * discarded and an existing session's files are left untouched.
     */
    private final boolean shouldSkipUpload(boolean isNew) {
        CheckResult.ConnectionSettings connectionSettings = Storage.INSTANCE.getConnectionSettings();
        if (connectionSettings != null && connectionSettings.isMobileAllowed() || SessionIdProvider.isNetworkAvailable())
            return false;
        String tAG = TAG;
        Intrinsics.checkExpressionValueIsNotNull(tAG, "TAG");
        Logger.log(-1, tAG, "Cannot upload recording data -> no WIFI && mobile not allowed");
        if (isNew) {
            getCacheHandler().discard();
        }
        return true;
    }

    static {
        new ConstructorMarker(null);
        TAG = RecordingUploader.class.getSimpleName();
    }

    /**
     * Each delegate gets a provider INSTANCE as its initializer, so no service is looked up until
     * its getter first runs.
     */
    public RecordingUploader() {
        this.server$delegate = LazyKt.lazy(ConfigProvider.INSTANCE);
        this.recorderApiHandler$delegate = LazyKt.lazy(SessionManagerProvider.INSTANCE);
        this.restHandler$delegate = LazyKt.lazy(SessionHandlerHolder.INSTANCE);
        this.jsonConversionHandler$delegate = LazyKt.lazy(RecordHandlerProvider.INSTANCE);
        this.visitorUtils$delegate = LazyKt.lazy(VisitorUtilsHolder.INSTANCE);
    }

    /**
     * Steps run in order: network check, then the full bundle build, then sendPendingSession
     * before submitParts. Any Exception during the build, including whatever buildRecordDataPart
     * rethrows, runs cleanupSessionUpload and sends nothing.
     */
    public final void uploadRecording(String sessionName, boolean isNew, String recordingOrder) {
        Intrinsics.checkParameterIsNotNull(sessionName, "sessionName");
        Intrinsics.checkParameterIsNotNull(recordingOrder, "recordingOrder");
        if (shouldSkipUpload(isNew)) {
            return;
        }
        RecordingDataBundle buildRecordingBundle;
        try {
            buildRecordingBundle = buildRecordingBundle(isNew, sessionName, recordingOrder);
        } catch (Exception unused) {
            cleanupSessionUpload(isNew, sessionName);
            return;
        }
        getRecorderApiHandler().sendPendingSession();
        getRestHandler().submitParts(buildRecordingBundle.getUrl(), buildRecordingBundle.getParts(), buildRecordingBundle.getQueries(), new FileUploadTaskCallback(this, sessionName, isNew, recordingOrder));
    }

    /**
     * A build failure deletes only the batch file and finishes the upload; the files in eventFiles
     * are left as they are. On success both are handed to FileUploadCallback.
     */
    public final void uploadEventsBatch(File file, File[] eventFiles, EventsRequest eventsRequest, boolean isNew, String recordingOrder, String sessionName) {
        // file may be null, which deleteFileSafely and processRecordingResponse both handle;
        // eventFiles is not checked here.
        Intrinsics.checkParameterIsNotNull(eventsRequest, "eventsRequest");
        Intrinsics.checkParameterIsNotNull(recordingOrder, "recordingOrder");
        Intrinsics.checkParameterIsNotNull(sessionName, "sessionName");
        if (shouldSkipUpload(isNew)) {
            return;
        }
        EventsBatchBundle buildEventsBundle;
        try {
            buildEventsBundle = buildEventsBundle(eventsRequest, isNew, recordingOrder, sessionName);
        } catch (Exception unused) {
            deleteFileSafely(file);
            return;
        }
        getRecorderApiHandler().sendPendingSession();
        // The events go through a RestCallbackAdapter wrapping FileUploadCallback, which is given
        // the same file and eventFiles that processRecordingResponse takes.
        getRestHandler().sendEvents(buildEventsBundle.getUrl(), buildEventsBundle.getEvents(), buildEventsBundle.getQueries(), new RestCallbackAdapter(new FileUploadCallback(this, isNew, file, eventFiles)));
    }

    /**
     * The session file is read before the duration, so a missing session file fails first; state
     * is then resolved by session name. Parts are built before the rid and visitor id checks, so
     * part-building errors surface first. Example: duration 1500 and visitor id v1 give queries
     * group, rid, vid=v1, serverHost and duration=1500.
     */
    private final RecordingDataBundle buildRecordingBundle(boolean isNew, String sessionName, String recordingOrder) throws MissingPathException, InvalidDurationException, MissingStateException {
        String readSessionFile = readSessionFile(sessionName, recordingOrder);
        long l = readDuration(sessionName, recordingOrder);
        CheckResult resolveSessionByName = resolveSessionByName(isNew, sessionName);
        InitResult initResponse = resolveRecordingInSession(isNew, recordingOrder, sessionName);
        if (resolveSessionByName == null || initResponse == null) {
            throw new MissingStateException();
        }
        // The upload URL comes from the check response's feature-setting URL, not from the events
        // URL that buildEventsBundle uses.
        String url = UrlBuilder.INSTANCE.buildRecordingUrl(resolveSessionByName.getFeatureSetting().getUrl());
        // Parts go in the order video_data, event_data, record_data. The same session text feeds
        // event_data verbatim and record_data after parsing.
        List<Part> mutableListOf = CollectionsKt.listOf(
                buildVideoPart(sessionName, recordingOrder),
                buildEventPart(readSessionFile),
                buildRecordDataPart(recordingOrder, readSessionFile)
        );

        String group = resolveSessionByName.getConnection().getGroup();
        String rid = initResponse.getRid();
        if (rid == null) {
            throw new MissingStateException();
        }
        String vid = getVisitorUtils().getVisitorId(sessionName);
        if (vid == null) {
            throw new MissingStateException();
        }
        List<QueryParam> listOf = CollectionsKt.listOf(
                new QueryParam("group", group),
                new QueryParam("rid", rid),
                new QueryParam("vid", vid),
                new QueryParam("serverHost", getServer().getHost()),
                new QueryParam("duration", l)
        );
        return new RecordingDataBundle(
                url,
                mutableListOf,
                listOf
        );
    }

    /**
     * Unlike the recording path, state comes from resolveSession and resolveRecording, which do
     * not take sessionName; only the visitor id lookup uses it.
     */
    private final EventsBatchBundle buildEventsBundle(EventsRequest eventsRequest, boolean isNew, String recordingOrder, String sessionName) throws MissingStateException {
        CheckResult resolveSession = resolveSession(isNew);
        InitResult initResponse = resolveRecording(isNew, recordingOrder);
        if (resolveSession == null || initResponse == null) {
            throw new MissingStateException();
        }
        String buildEventsUrl = UrlBuilder.INSTANCE.buildEventsUrl(resolveSession.getEvents().getUrl());
        ArrayList<CustomEvent> events = eventsRequest.getEvents();
        String rid = initResponse.getRid();
        if (rid == null) {
            throw new MissingStateException();
        }
        String sid = initResponse.getSid();
        if (sid == null) {
            throw new MissingStateException();
        }
        String vid = getVisitorUtils().getVisitorId(sessionName);
        if (vid == null) {
            throw new MissingStateException();
        }
        // Query parameters are rid, sid, vid, the stored API key and the connection group; sid is
        // required here but not for recordings.
        List<QueryParam> listOf = CollectionsKt.listOf(new QueryParam("rid", rid), new QueryParam("sid", sid), new QueryParam("vid", vid), new QueryParam("key", Storage.INSTANCE.getApiKey()), new QueryParam("group", resolveSession.getConnection().getGroup()));
        return new EventsBatchBundle(buildEventsUrl, events, listOf);
    }

    /**
     * Parses the session text as JSON into RecordData keyed by recordingUid, then serializes it
     * through the JSON handler. Parse errors and any other Throwable are rethrown unchanged via
     * sneakyThrow.
     */
    private final StringPart buildRecordDataPart(String recordingUid, String sessionData) {
        try {
            RecordData parse = RecordData.Companion.parse(recordingUid, new JSONObject(sessionData));
            return new StringPart("record_data", getJsonConversionHandler().serialize(parse));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Points at the recording's video file; whether the file exists is not checked here.
     */
    private final FilePart buildVideoPart(String sessionName, String recordingOrder) {
        File videoFile = FileUtils.getVideoFile(false, sessionName, recordingOrder);
        return new FilePart("video_data", videoFile);
    }

    private final StringPart buildEventPart(String sessionData) {
        return new StringPart("event_data", sessionData);
    }

    private final JsonConversionHandler getJsonConversionHandler() {
        Lazy lazy = this.jsonConversionHandler$delegate;
        KProperty kProperty = $$delegatedProperties[3];
        return (JsonConversionHandler) lazy.getValue();
    }

    private final RecorderApiHandler getRecorderApiHandler() {
        Lazy lazy = this.recorderApiHandler$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (RecorderApiHandler) lazy.getValue();
    }

    private final RestHandler getRestHandler() {
        Lazy lazy = this.restHandler$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (RestHandler) lazy.getValue();
    }

    private final Server getServer() {
        Lazy lazy = this.server$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (Server) lazy.getValue();
    }

    private final VisitorUtils getVisitorUtils() {
        Lazy lazy = this.visitorUtils$delegate;
        KProperty kProperty = $$delegatedProperties[4];
        return (VisitorUtils) lazy.getValue();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * These static bridges let code outside this class call the private cleanup methods on the
     * given instance. The parameter named recorderApiHandler is the uploader itself.
     */
    public static final void access$cleanupVideoFolder(RecordingUploader recorderApiHandler, String sessionName, boolean isNew, String recordingOrder) {
        recorderApiHandler.cleanupVideoFolder(sessionName, isNew, recordingOrder);
    }

    public static final void access$discardSession(RecordingUploader recorderApiHandler, boolean isNew) {
        recorderApiHandler.discardSession(isNew);
    }

    public static final void access$fallbackEventsUpload(RecordingUploader recorderApiHandler, boolean isNew) {
        recorderApiHandler.fallbackEventsUpload(isNew);
    }

    public static final void access$processRecordingResponse(RecordingUploader recorderApiHandler, boolean isNew, File batchFile, File[] eventFiles) {
        recorderApiHandler.processRecordingResponse(isNew, batchFile, eventFiles);
    }

    /**
     * Reflective property references in the order server, recorderApiHandler, restHandler,
     * jsonConversionHandler, visitorUtils; each getter reads the entry at its own index.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecordingUploader.class), "server", "getServer()Lcom/smartlook/sdk/smartlook/api/Server;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecordingUploader.class), "recorderApiHandler", "getRecorderApiHandler()Lcom/smartlook/sdk/smartlook/api/handlers/RecorderApiHandler;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecordingUploader.class), "restHandler", "getRestHandler()Lcom/smartlook/sdk/smartlook/api/RestHandler;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecordingUploader.class), "jsonConversionHandler", "getJsonConversionHandler()Lcom/smartlook/sdk/smartlook/json/JsonConversionHandler;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecordingUploader.class), "visitorUtils", "getVisitorUtils()Lcom/smartlook/sdk/smartlook/util/VisitorUtils;"))};

}
