/*
 * Collects analytics events (custom, timed, trace, crash, selector and view) into an in-memory
 * queue and writes them to per-session event files, uploading them while a record is being
 * captured. Each tracking call first checks canTrack, then attaches the session and user
 * properties, which are loaded from Dispatcher and cached until they change. Events reach disk in
 * three ways: a background task every 20 seconds, an immediate flush once the queue passes 100
 * events, and the public flush, which also uploads every record folder of the session. Timed
 * events wait in a map under generated ids until they are stopped or cancelled, and only then
 * enter the queue. The queue is always swapped out under the tracker's lock, so adding and
 * draining do not interleave.
 */
package app.analytics.events

import android.os.Bundle
import api.handlers.UploadApiHandler
import app.analytics.SessionHandler
import app.analytics.events.model.CrashEvent
import app.analytics.events.model.CustomEvent
import app.analytics.events.model.SelectorEvent
import app.analytics.events.model.TimedCustomEvent
import app.analytics.events.model.TraceEvent
import app.analytics.events.model.ViewEvent
import app.analytics.recording.data.ViewSelector
import app.context.CustomPropertiesUtil
import app.context.Dispatcher
import app.context.ErrorReporter
import app.context.FileUtils
import app.context.IdGenerator
import app.context.Logger
import app.context.executors.Scheduler
import app.upload.model.AnalyticsData
import com.smartlook.sdk.smartlook.analytics.video.model.annotation.ViewState
import com.smartlook.sdk.smartlook.analytics.video.model.annotation.ViewType
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class EventTracker {

    companion object {
        private val TAG = EventTracker::class.java.simpleName

        /**
         * Used both as the initial delay and as the period of the background flush, so the first
         * automatic flush runs 20000 ms after the first event.
         */
        private val flushIntervalMillis:Long = TimeUnit.SECONDS.toMillis(20) // 20 seconds
    }

    private val uploadApiHandler: UploadApiHandler by lazy { UploadApiHandler() }

    private val sessionHandler: SessionHandler by lazy { SessionHandler() }

    private var flushExecutor: ScheduledThreadPoolExecutor? = null
    /**
     * Set by flush(true) and cleared only by resetSessionFinished; while a session is started, it
     * makes canTrack return false.
     */
    private var sessionFinished = false

    /**
     * Cache of session and user properties combined. save*Properties and clearProperties set it
     * back to null, so it is rebuilt on the next event.
     */
    private var mergedProperties: JSONObject? = null
    private var sessionProperties: JSONObject? = null
    private var userProperties: JSONObject? = null

    /**
     * Replaced with a fresh list on each drain rather than cleared, so a drained list can be
     * written out without copying it again.
     */
    private var eventQueue = ArrayList<CustomEvent>()
    /**
     * Keyed by the id that startTimedCustomEvent returns; an entry leaves the map only when it is
     * stopped or cancelled.
     */
    private val timedEvents = HashMap<String, TimedEvent>()

    /**
     * Writes the pending queue under the given key, then walks each record folder of the current
     * session and uploads its events. The folder itself is passed to the upload only when the
     * session is finishing; otherwise null is passed.
     */
    fun flush(isSessionFinished: Boolean, ignoreVideoDownload:Boolean, key:String) {

        Logger.log(-1, TAG, String.format("Flushing events: isSessionFinished=[%b]", isSessionFinished))

        // Marking the session finished before draining means that, for a started session, later
        // tracking calls are refused and no new events reach the queue being written.
        if (isSessionFinished) {
            sessionFinished = true
            shutdownFlushExecutor()
        }

        flushEventsForSession(drainEventQueue(), key)

        val sessionAnalyticsFiles = FileUtils.getAnalyticsDir(true, true, sessionHandler.getSessionName()).listFiles()

        // Iterate through the analytics folders of the current session
        for (i in 0 until (sessionAnalyticsFiles?.size ?: 0)) {
            val analyticsFolder = FileUtils.getAnalyticsDir(true, true, sessionHandler.getSessionName(), sessionAnalyticsFiles[i].name)

            val events = FileUtils.readEvents(analyticsFolder)
            val cachedEventsFiles = ArrayList<File>()
            cachedEventsFiles.addAll(sessionAnalyticsFiles[i].listFiles())

            Logger.log(-1, TAG, "flush(): just before loadAnalyticsEventsFromFolder: isSessionFinished=[$isSessionFinished]")
            // A folder is skipped when ignoreVideoDownload is set or it holds no events, even if
            // cached event files are present in it.
            if (!ignoreVideoDownload && events.isNotEmpty()) {
                Logger.log(-1, TAG, String.format("flush(): analyticsFolderPath=[%s]", analyticsFolder.path))
                ErrorReporter.logList(-1, TAG, cachedEventsFiles, "flush(): cachedEventsFiles=[%s]")

                // The folder name is treated as the record identifier for both the upload check
                // and the upload call.
                if (sessionHandler.canUploadRecord(sessionAnalyticsFiles[i].name) && sessionHandler.isRecording()) {
                    uploadApiHandler.upload(if (isSessionFinished) analyticsFolder else null, cachedEventsFiles.toTypedArray(), AnalyticsData(events), false, sessionAnalyticsFiles[i].name, sessionHandler.getSessionName())
                }
            }
        }
    }

    /**
     * Runs on the background executor and from enqueueEvent once the queue passes 100 events. It
     * always targets the memory-cached session for the empty key, unlike flush, which takes a key
     * from its caller.
     */
    private fun flushEventQueue() {
        if (eventQueue.isEmpty()) {
            return
        }

        val eventsToFlush = drainEventQueue()

        if (sessionHandler.shouldCacheEvents()) {
            writeCachedEventsFile(eventsToFlush, sessionHandler.getMemoryCachedSession("").sessionName)
        }

        val eventsFile = writeEventsFile(eventsToFlush, sessionHandler.getMemoryCachedSession("").sessionName)

        // Uploads only the events file just written, with no cached files, and uses the current
        // record index as the record name.
        if (sessionHandler.isRecordReady() && sessionHandler.isRecording()) {
            uploadApiHandler.upload(eventsFile, null, AnalyticsData(eventsToFlush), false, sessionHandler.getRecordIndex().toString(), sessionHandler.getSessionName())
        }
    }

    /**
     * Drains nothing itself. An empty list writes no files, so calling it with nothing pending is
     * harmless.
     */
    private fun flushEventsForSession(eventsToFlush: ArrayList<CustomEvent>, key: String) {
        if (eventsToFlush.isNotEmpty()) {
            if (sessionHandler.shouldCacheEvents()) {
                writeCachedEventsFile(eventsToFlush, key)
            }

            writeEventsFile(eventsToFlush, key)
        }
    }

    private fun canTrack(): Boolean {
        // This reads as !started || (recording && !finished && allowed). Before a session starts,
        // tracking is therefore accepted whatever the tracking mode or the finished flag; after
        // that, all three conditions must hold.
        return !sessionHandler.isSessionStarted() || sessionHandler.isRecording() && !sessionFinished && isEventTrackingAllowed()
    }

    fun isEventTrackingAllowed(): Boolean {
        val trackingMode = Dispatcher.getTrackingMode()
        // Both modes allow events; only full_tracking passes isFullTracking.
        return trackingMode == "full_tracking" || trackingMode == "ignore_user_interaction"
    }

    fun isFullTracking(): Boolean {
        return Dispatcher.getTrackingMode() == "full_tracking"
    }

    fun stopTimedCustomEvent(eventId:String) {
        stopTimedCustomEvent(eventId, null as JSONObject?)
    }

    fun stopTimedCustomEvent(eventId:String, bundle:Bundle?) {
        stopTimedCustomEvent(eventId, CustomPropertiesUtil.fromBundle(bundle))
    }

    fun stopTimedCustomEvent(eventId:String, properties:JSONObject?) {
        Logger.log(-1, TAG, "stopTimedCustomEvent(): eventId=[$eventId] canTrack=[${canTrack()}]")
        // An unknown or already-finished id is ignored silently, as is any call made while
        // tracking is refused. A refused call also leaves the timed event in the map.
        if (canTrack() && timedEvents.containsKey(eventId)) {
            val timedEvent = timedEvents.remove(eventId)!!
            // The list holds the properties given at start, then those given at stop, then the
            // merged session and user properties. How clashing keys are resolved is left to
            // CustomPropertiesUtil.combine.
            val eventProperties = CustomPropertiesUtil.combine(listOf(timedEvent.eventProperties, properties, getMergedProperties()), false)
            // Elapsed wall-clock time since the TimedEvent was built. For example, a start at 1000
            // ms and a stop at 3500 ms gives a duration of 2500.
            val duration = System.currentTimeMillis() - timedEvent.startTime
            enqueueEvent(TimedCustomEvent(timedEvent.eventName, duration, eventProperties))
        }
    }

    fun track(eventName:String) {
        track(eventName, null as JSONObject?)
    }

    fun track(eventName:String, bundle:Bundle?) {
        track(eventName, CustomPropertiesUtil.fromBundle(bundle))
    }

    fun track(eventName:String, properties:JSONObject?) {
        Logger.log(-1, TAG, "track(): eventName=[$eventName] canTrack=[${canTrack()}]")
        if (canTrack()) {
            val eventProperties = CustomPropertiesUtil.combine(listOf(properties, getMergedProperties()), false)
            enqueueEvent(CustomEvent(eventName, eventProperties))
        }
    }

    fun trackTrace(startTrace:String) {
        if (canTrack()) {
            enqueueEvent(TraceEvent(startTrace, getMergedProperties()))
        }
    }

    fun startTimedCustomEvent(eventName:String): String? {
        return startTimedCustomEvent(eventName, null as JSONObject?)
    }

    fun startTimedCustomEvent(eventName:String, bundle:Bundle?): String? {
        return startTimedCustomEvent(eventName, CustomPropertiesUtil.fromBundle(bundle))
    }

    /**
     * Returns null when tracking is refused. Callers must then have no id to stop or cancel later.
     */
    fun startTimedCustomEvent(eventName:String, properties:JSONObject?): String? {
        Logger.log(-1, TAG, "startTimedCustomEvent(): eventName=[$eventName] canTrack=[${canTrack()}]")
        if (canTrack()) {
            val timedEventId = IdGenerator.newId()
            // Only the properties passed now are stored; the session and user properties are
            // merged in when the event is stopped or cancelled.
            timedEvents[timedEventId] = TimedEvent(eventName, properties)
            return timedEventId
        }
        return null
    }

    fun cancelTimedCustomEvent(eventId:String, reason:String) {
        cancelTimedCustomEvent(eventId, reason, null as JSONObject?)
    }

    fun cancelTimedCustomEvent(eventId:String, reason:String, bundle:Bundle?) {
        cancelTimedCustomEvent(eventId, reason, CustomPropertiesUtil.fromBundle(bundle))
    }

    fun cancelTimedCustomEvent(eventId:String, reason:String, properties:JSONObject?) {
        Logger.log(-1, TAG, "cancelTimedCustomEvent(): eventId=[$eventId]canTrack=[${canTrack()}]")
        if (canTrack() && timedEvents.containsKey(eventId)) {
            val timedEvent = timedEvents.remove(eventId)!!
            val eventProperties = CustomPropertiesUtil.combine(listOf(timedEvent.eventProperties, properties, getMergedProperties()), false)
            val duration = System.currentTimeMillis() - timedEvent.startTime
            // Built the same way as a stopped event, plus the reason. A cancelled event still
            // enters the queue, with its duration up to the moment of cancellation.
            enqueueEvent(TimedCustomEvent(timedEvent.eventName, duration, eventProperties, reason))
        }
    }

    fun trackCrash(crashStackTrace: String, screenName: String, crashProperties: JSONObject) {
        if (canTrack()) {
            // Reads the session and user properties directly instead of using the merged cache,
            // then combines them with the crash properties.
            val eventProperties = CustomPropertiesUtil.combine(listOf(crashProperties, loadSessionProperties(), loadUserProperties()), false)
            enqueueEvent(CrashEvent(crashStackTrace, screenName, eventProperties))
        }
    }

    fun trackSelector(type: String, selector: ViewSelector) {
        if (canTrack()) {
            enqueueEvent(SelectorEvent(type, selector, getMergedProperties()))
        }
    }

    fun trackView(id: String, screenName: String, time: Long, @ViewType viewType: String, @ViewState viewState: String) {
        if (canTrack()) {
            // Converts the state string with ViewEvent.parseState and adds type properties made
            // from viewType to the shared properties.
            enqueueEvent(ViewEvent(id, screenName, time, ViewEvent.parseState(viewState), getViewProperties(viewType)))
        }
    }

    private fun getViewProperties(viewType: String): JSONObject? {
        return CustomPropertiesUtil.combine(listOf(ViewEvent.createTypeProperties(viewType), getMergedProperties()), false)
    }

    private fun getMergedProperties(): JSONObject? {
        // If both sources are null and combine returns null, the merge is retried on every call
        // until one of them exists.
        if (mergedProperties == null) {
            mergedProperties = CustomPropertiesUtil.combine(listOf(loadSessionProperties(), loadUserProperties()), false)
        }
        return mergedProperties
    }

    private fun loadUserProperties(): JSONObject? {
        // A failed read or parse is logged and leaves the field null, so the next call tries to
        // load it again.
        if (userProperties == null) {
            try {
                val userPropertiesString = Dispatcher.getUserProperties()

                if (userPropertiesString != null) {
                    userProperties = JSONObject(userPropertiesString)
                }
            } catch (ex: Exception) {
                ErrorReporter.logException(-1, TAG, ex)
            }
        }
        return userProperties
    }

    private fun loadSessionProperties(): JSONObject? {
        if (sessionProperties == null) {
            try {
                val sessionPropertiesString = Dispatcher.getSessionProperties()

                if (sessionPropertiesString != null) {
                    sessionProperties = JSONObject(sessionPropertiesString)
                }
            } catch (ex: Exception) {
                ErrorReporter.logException(-1, TAG, ex)
            }
        }
        return sessionProperties
    }

    @Throws(JSONException::class)
    fun addProperties(properties: JSONObject?, isUserProperty: Boolean) {
        // A null argument changes nothing and does not call validate.
        if (properties == null) return

        // Can throw JSONException before anything is merged, in which case the stored properties
        // are left unchanged.
        CustomPropertiesUtil.validate(properties)

        if (isUserProperty) {
            // The merge starts from the loaded or persisted value, so new keys add to the existing
            // ones; saving then drops the merged cache.
            userProperties = CustomPropertiesUtil.mergeProperties(loadUserProperties(), properties, isUserProperty)
            saveUserProperties()
        } else {
            sessionProperties = CustomPropertiesUtil.mergeProperties(loadSessionProperties(), properties, isUserProperty)
            saveSessionProperties()
        }
    }

    fun removeProperty(propertyKey: String) {
        // Loading first makes sure a key that is persisted but not yet in memory is still removed.
        // The key is removed from both the session and the user properties.
        loadSessionProperties()
        loadUserProperties()

        val sessionProperties = this.sessionProperties
        if (sessionProperties != null) {
            sessionProperties.remove(propertyKey)
            saveSessionProperties()
        }

        val userProperties = this.userProperties
        if (userProperties != null) {
            userProperties.remove(propertyKey)
            saveUserProperties()
        }
    }

    /**
     * Clears both the in-memory caches and the persisted copies, so the next load finds nothing to
     * restore.
     */
    fun clearProperties() {
        mergedProperties = null
        sessionProperties = null
        userProperties = null
        Dispatcher.clearProperties()
    }

    private fun saveUserProperties() {
        mergedProperties = null
        // Resetting mergedProperties first makes the next event see the updated user properties.
        Dispatcher.saveUserProperties(userProperties.toString())
    }

    private fun saveSessionProperties() {
        mergedProperties = null
        Dispatcher.saveSessionProperties(sessionProperties.toString())
    }

    // MARK: - Canceling timed events

    fun cancelAllTimedEvents(reason:String) {
        Logger.log(-1, TAG, "Canceling all timed events because of: $reason")

        // Iterate over a copy of the ids, canceling removes the event from the map
        for (eventId in ArrayList(timedEvents.keys)) {
            cancelTimedCustomEvent(eventId, reason)
        }
    }

    /**
     * Deletes the session's analytics and cached-event directories and discards queued events.
     * Timed events still in progress are kept.
     */
    fun clearSessionEvents() {
        val sessionName = sessionHandler.getSessionName()
        FileUtils.delete(FileUtils.getAnalyticsDir(true, false, sessionName))
        FileUtils.delete(FileUtils.getCachedEventsDir(true, false, sessionName))
        eventQueue = ArrayList<CustomEvent>()
    }

    fun resetSessionFinished() {
        sessionFinished = false
    }

    // MARK: - Flush

    private fun writeCachedEventsFile(eventsToFlush: ArrayList<CustomEvent>, key: String): File {
        // The target path comes from the session name and record index of the memory-cached
        // session for the key. The same key therefore always targets the same record's file.
        val cachedEventsFile =
                FileUtils.getCachedEventsFile(true, sessionHandler.getMemoryCachedSession(key).sessionName,
                        sessionHandler.getMemoryCachedSession(key).recordIndex)
        FileUtils.writeEvents(cachedEventsFile, eventsToFlush)
        return cachedEventsFile
    }

    private fun writeEventsFile(eventsToFlush: ArrayList<CustomEvent>, key: String): File {
        val eventsFile =
                FileUtils.getEventsFile(true, sessionHandler.getMemoryCachedSession(key).sessionName,
                        sessionHandler.getMemoryCachedSession(key).recordIndex)
        FileUtils.writeEvents(eventsFile, eventsToFlush)
        return eventsFile
    }

    /**
     * The add is done under the same lock as drainEventQueue. The size check afterwards runs
     * outside it, on the caller's thread.
     */
    private fun enqueueEvent(event:CustomEvent) {
        synchronized(this) {
            eventQueue.add(event)
        }

        // Only the first call creates the executor; after that, each new task is built and
        // dropped, because every task just calls flushEventQueue.
        scheduleFlush(createFlushTask())

        // The 101st queued event causes a synchronous write, and possibly an upload, on the
        // tracking caller's thread.
        if (eventQueue.size > 100) {
            flushEventQueue()
        }
    }

    // Returns the cached events of the given record followed by the queued events, keeping only valid ones
    fun getWholeSessionEventsStack(sessionKey:String, recordOrder:Int) : ArrayList<CustomEvent> {
        Logger.log(-1, TAG, "getWholeSessionEventsStack(): sessionKey=[$sessionKey] recordOrder=[$recordOrder]")

        val queuedEvents = drainEventQueue()
        // The drained queue is also persisted to the events file for the key, even when it is
        // empty.
        writeEventsFile(queuedEvents, sessionKey)

        val cachedEventsFile = FileUtils.getCachedEventsDir(true, false, sessionKey, recordOrder.toString())
        val allEvents = FileUtils.readEvents(cachedEventsFile)
        FileUtils.delete(cachedEventsFile)
        allEvents.addAll(queuedEvents)

        val filteredResult : ArrayList<CustomEvent>

        filteredResult = ArrayList<CustomEvent>()

        for (event: CustomEvent in allEvents) {
            if (event.isValid()) {
                filteredResult.add(event)
            }
        }

        return ArrayList<CustomEvent>(filteredResult)
    }

    // MARK: - Background Thread

    private fun createFlushTask(): Runnable {
        return Runnable { flushEventQueue() }
    }

    /**
     * The executor passed arguments 2 and "event" runs the task at a fixed rate. After
     * shutdownFlushExecutor sets the field to null, the next enqueued event starts a new executor.
     */
    private fun scheduleFlush(runnable: Runnable) {
        if (flushExecutor == null) {
            val executor = Scheduler.newScheduledExecutor(2, "event")

            executor.scheduleAtFixedRate(
                    runnable,
                    flushIntervalMillis,
                    flushIntervalMillis,
                    TimeUnit.MILLISECONDS)

            flushExecutor = executor
        }
    }

    private fun shutdownFlushExecutor() {
        // shutdown lets a flush that is already running finish, but stops further periodic runs.
        flushExecutor?.shutdown()
        flushExecutor = null
    }

    private fun drainEventQueue(): ArrayList<CustomEvent> {
        val drainedEventQueue: ArrayList<CustomEvent>
        // The lock is taken on the tracker, not on the list that is replaced here, so enqueueEvent
        // cannot add to the list while it is copied and swapped.
        synchronized(this@EventTracker) {
            drainedEventQueue = ArrayList<CustomEvent>(eventQueue)
            eventQueue = ArrayList<CustomEvent>()
        }
        return drainedEventQueue
    }

    /**
     * Holds a timed event between start and stop: its name, its start properties and the creation
     * time.
     */
    class TimedEvent internal constructor(val eventName:String, val eventProperties:JSONObject?) {
        val startTime:Long

        init {
            // Taken at construction, so the duration includes any time the event waited before it
            // was put in the map.
            this.startTime = System.currentTimeMillis()
        }
    }

}
