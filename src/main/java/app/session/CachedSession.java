/*
 * Holds the in-memory event buffers of one recording session and turns them into numbered record
 * files. Each tracking call appends to a list unless isLocked is set. saveSession locks, builds a
 * SessionRecord from the lists, writes it to the file for the current recordCounter, then
 * increments the counter and, unless closing, starts the next record with fresh lists. Check and
 * init responses from the server are kept per session and per record key and also written to
 * files. Each stored init response triggers a request for the lowest missing key, so keys
 * 0..recordCounter are filled one at a time.
 */
package app.session;

import app.analytics.touch.ViewIdentifier;
import app.analytics.touch.ViewSize;
import app.context.base.EventBase;
import app.context.ErrorReporter;
import app.context.FileUtils;
import app.context.IdGenerator;
import app.context.Logger;
import app.context.SessionIdProvider;
import app.context.Storage;
import app.di.CoreServiceLocator;
import app.jank.JankTracker;
import app.network.events.NetworkEvent;
import app.network.monitor.event.ConnectionEvent;
import app.recording.config.RecordingConfig;
import app.recording.config.RecordingSupport;
import app.recording.data.ElementSelector;
import app.recording.data.KeyboardEvent;
import app.recording.data.MultitouchEvent;
import app.recording.data.OrientationEvent;
import app.recording.data.ScrollEvent;
import app.recording.data.SessionRecord;
import app.recording.data.ViewEvent;
import app.recording.data.ViewStateEvent;
import api.request.model.CheckResult;
import api.request.model.InitResult;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.smartlook.sdk.smartlook.analytics.video.model.annotation.ViewState;
import com.smartlook.sdk.smartlook.analytics.video.model.annotation.ViewType;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class CachedSession {

    /**
     * Screen start/stop events added by trackEvent; replaced with an empty list after each
     * non-closing save.
     */
    public ArrayList<ViewEvent> activeViews = new ArrayList<>();
    /**
     * Replaced with an empty list after each non-closing save, like the other plain event lists.
     */
    public ArrayList<ElementSelector> selectors = new ArrayList<>(); //focus events + clicks
    public ArrayList<KeyboardEvent> keyboardEvents = new ArrayList<>();
    public ArrayList<MultitouchEvent> multitouches = new ArrayList<>();
    public ArrayList<OrientationEvent> orientationEvents = new ArrayList<>(); // orientation events
    public ArrayList<NetworkEvent> interceptedRequests = new ArrayList<>(); // intercepted requests
    /**
     * Fed by both addTimedEvent and addTouchEvent; unlike the plain lists it is rebuilt through
     * EventBase.carryOverLast after a save.
     */
    public ArrayList<ConnectionEvent> timedEvents = new ArrayList<>();
    public ArrayList<ViewStateEvent> viewEvents = new ArrayList<>();
    public ArrayList<ScrollEvent> scrollEvents = new ArrayList<>();

    /**
     * Held weakly so the session does not keep a finished activity alive; getActivity returns null
     * once it is collected.
     */
    public WeakReference<Activity> activityRef = null;

    public String sessionName;
    /**
     * Zero means the session has not started; startSessionIfNeeded sets it once, and saveSession
     * moves it to the save time so each record measures its own duration.
     */
    public long start = 0;
    /**
     * Zero means not yet set for the current record; setVideoStart keeps only the first value, and
     * saveSession resets it to 0.
     */
    public long videoStart = 0;
    /**
     * Set by onFocus and read by addFocusEvent; before any onFocus call it is 0, so a focus
     * duration then equals the whole current epoch time in milliseconds.
     */
    public long lastFocusTime = 0;

    public CheckResult checkResponse;
    /**
     * Keyed by record counter as a decimal string ("0", "1", ...), matching the keys used for init
     * files and requests.
     */
    public HashMap<String, InitResult> initResponses = new HashMap<>();
    public String responseId = null;
    public boolean isClosing = false;
    /**
     * Index of the record being collected; it becomes the next record's key only after saveSession
     * has written the current one.
     */
    public int recordCounter = 0;
    public boolean isBackgroundSession = false;

    // Start times of tracked views
    public HashMap<String, Long> activityStartTimes = new HashMap<>();

    /**
     * True only while saveSession builds its record; every add method and trackEvent caller path
     * that checks it drops the event instead of queuing it.
     */
    public AtomicBoolean isLocked = new AtomicBoolean(false);

    /**
     * The generated name is the key for this session's files, server requests and the handler's
     * cache.
     */
    public CachedSession(boolean isBackgroundSession) {
        sessionName = IdGenerator.generate();
        this.isBackgroundSession = isBackgroundSession;
    }

    /**
     * The start view event is recorded before the activity reference is updated. The stored
     * connection, view-state and scroll values are then re-added with the current time, and
     * orientation is read from the activity's display.
     */
    public void onActivityStart(Activity activity) {
        trackEvent(ViewIdentifier.ofActivity(activity), "activity", "start");
        activityRef = new WeakReference<>(activity);
        addTimedEvent();
        addViewEvent();
        addDelayedEvent();
        addOrientationEvent(activity, System.currentTimeMillis());
    }

    public void addFocusEvent(ElementSelector views) {
        if (isLocked.get()) return;

        // Duration is the time since the last onFocus call. Example: onFocus at 10000 and this
        // call at 12500 give 2500.
        views.setDuration(System.currentTimeMillis() - lastFocusTime);
        selectors.add(views);
        CoreServiceLocator.getSharedTracker().trackSelector("focus", views);
    }

    public void addClickEvent(ElementSelector views){
        if (isLocked.get()) return;

        selectors.add(views);
        // The selector is already queued, so a tracker failure is only reported and does not undo
        // it.
        try {
            CoreServiceLocator.getSharedTracker().trackSelector("click", views);
        } catch (Exception ignored) {
            ErrorReporter.logException(-1, "d", ignored);
        }
    }

    /**
     * Requires both an init response for that record key and the current video conditions.
     */
    public boolean canRecordVideoAt(int key) {
        return hasResponseAt(key) && canRecordVideo();
    }

    //Getters
    public int getRecordCounter() {
        return recordCounter;
    }

    public String getSessionName() {
        return sessionName;
    }

    public long getStart() {
        return start;
    }

    public String getResponseId() {
        return responseId;
    }

    public long getVideoStart() {
        return videoStart;
    }

    public boolean isBackgroundSession() {
        return isBackgroundSession;
    }

    /**
     * A missing check response counts as allowed, so events are collected before the server
     * answers; storage must still be available.
     */
    public boolean isSessionAllowed() {
        return (checkResponse == null || checkResponse.isRecordingAllowed()) &&
                FileUtils.isStorageAvailable();
    }

    public boolean isClosing() {
        return isClosing;
    }

    /**
     * Checks the init response for the record currently being collected, not for earlier ones.
     */
    public boolean hasInitResponse() {
        return checkResponse != null && initResponses.get(String.valueOf(recordCounter)) != null;
    }

    /**
     * JELLY_BEAN_MR2 is API level 18, so older devices never record video regardless of the
     * server's answer.
     */
    public boolean canRecordVideo() {
        final int MIN_API = Build.VERSION_CODES.JELLY_BEAN_MR2;
        return (checkResponse == null || checkResponse.isVideoAllowed()) &&
                Build.VERSION.SDK_INT >= MIN_API &&
                FileUtils.isStorageAvailable() &&
                RecordingSupport.getSupported(1) != null;
    }

    /**
     * Only the first call does anything, because start stays non-zero afterwards. That call
     * registers the session, asks the server for a check response and resets the view start times.
     */
    public void startSessionIfNeeded() {
        long timestamp = System.currentTimeMillis();

        if (start == 0) {
            Logger.log(-1, "d", "First start setup");
            CoreServiceLocator.getSharedVisitorUtils().registerSession(sessionName);
            CoreServiceLocator.getSharedRecorderApiHandler().requestCheck(false, sessionName);
            activityStartTimes = new HashMap<>();
            start = timestamp;
        }
    }

    @Override
    public String toString() {
        return "SessionInstance{" +
                "activeViews=" + activeViews +
                ", selectors=" + selectors +
                ", keyboard_events" + keyboardEvents +
                ", multitouches=" + multitouches +
                ", orientation_events=" + orientationEvents +
                ", intercepted_Requests=" + interceptedRequests +
                ", weakActivity=" + activityRef +
                ", sessionName='" + sessionName + '\'' +
                ", start=" + start +
                ", videoStart=" + videoStart +
                ", checkResponse=" + checkResponse +
                ", initResponses=" + initResponses +
                ", isClosing=" + isClosing +
                ", recordCounter=" + recordCounter +
                ", isBackgroundSession=" + isBackgroundSession +
                '}';
    }

    /**
     * Same test as hasResponseAt, taking the record key already as a string.
     */
    public boolean hasResponse(String key) {
        return checkResponse != null && initResponses.get(key) != null;
    }

    public Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * The duration is computed before a new start time is stored, so a start event always gets -1.
     * A later event for the same identifier is measured from the latest start. Example: start at
     * 1000 and stop at 4000 give 3000.
     */
    public void trackEvent(String identifier, @ViewType String type, @ViewState String state) {
        long currentTimeMillis = System.currentTimeMillis();
        long duration = computeDuration(currentTimeMillis, identifier, state);

        if (state.equals("start")) {
            activityStartTimes.put(identifier, currentTimeMillis);
        }

        ViewEvent viewEvent = new ViewEvent(currentTimeMillis, identifier, type, state, duration);
        activeViews.add(viewEvent);
        CoreServiceLocator.getSharedTracker().trackScreenView(viewEvent.getEventId(), identifier,
                duration, type, state);
    }

    /**
     * A start state, or an identifier with no recorded start, yields -1.
     */
    private long computeDuration(Long currentTimeMillis, String identifier,
                                 @ViewState String state) {
        if (state.equals("start")) return -1;

        long createTime = 0;

        try {
            // Unboxing a missing map entry throws NullPointerException; catching it leaves
            // createTime at 0, which maps to -1 below.
            createTime = activityStartTimes.get(identifier);
        } catch (NullPointerException ignored) {
        }

        return createTime != 0 ? currentTimeMillis - createTime : -1;
    }

    /**
     * Returns the rotation of the last orientation event in degrees, or 0 when there is none.
     */
    public int getRotation() {
        int orientationValue = 0;

        if (orientationEvents.size() > 0) {
            // Stored values 1 and 3 (Surface.ROTATION_90 and ROTATION_270) become 90 and 270; any
            // value outside the four constants leaves 0.
            switch (orientationEvents.get(orientationEvents.size() - 1).getRotation()) {
                case Surface.ROTATION_0:
                    orientationValue = 0;
                    break;
                case Surface.ROTATION_90:
                    orientationValue = 90;
                    break;
                case Surface.ROTATION_180:
                    orientationValue = 180;
                    break;
                case Surface.ROTATION_270:
                    orientationValue = 270;
                    break;
            }
        }

        return orientationValue;
    }

    /**
     * The parameter is not read. Without a check response the check is requested for this
     * session's own name; otherwise the lowest missing init response is requested.
     */
    public void onSessionNameChanged(String sessionName) {
        //if didnt check in, request check
        if (checkResponse == null) {
            CoreServiceLocator.getSharedRecorderApiHandler().requestCheck(false, this.sessionName);
        } else {
            requestMissingResponses();
        }
    }

    /**
     * Record keys are looked up as decimal strings, so 2 checks the entry "2".
     */
    public boolean hasResponseAt(int recordCounter) {
        return checkResponse != null && initResponses.get(String.valueOf(recordCounter)) != null;
    }

    /**
     * Scans keys 0 through recordCounter inclusive and requests only the first missing one.
     * Example: recordCounter 2 with only "0" stored requests "1". The next putInitResponse calls
     * this again, which moves on to "2".
     */
    private void requestMissingResponses() {
        for (int i = 0; i <= recordCounter; i++) {
            String key = String.valueOf(i);
            if (initResponses.get(key) == null) {
                CoreServiceLocator.getSharedRecorderApiHandler().requestInit(false, sessionName, key);
                break;
            }
        }
    }

    /**
     * The connection event uses the current value from SessionIdProvider and the current time.
     */
    private void addTimedEvent() {
        if (isLocked.get()) return;

        long systemTimeMillis = System.currentTimeMillis();
        EventBase.addEvent(timedEvents, new ConnectionEvent(SessionIdProvider.getValue(), systemTimeMillis));
    }

    /**
     * Re-adds the last scroll value kept in Storage, stamped with the current time.
     */
    private void addDelayedEvent() {
        if (isLocked.get()) return;

        EventBase.addEvent(scrollEvents, new ScrollEvent(Storage.getLastScroll(),
                System.currentTimeMillis()));
    }

    /**
     * Re-adds the view state kept in Storage, stamped with the current time.
     */
    private void addViewEvent() {
        if (isLocked.get()) return;

        EventBase.addEvent(viewEvents, new ViewStateEvent(Storage.getViewState(),
                System.currentTimeMillis()));
    }

    /**
     * The display rotation is mapped to the stored value: ROTATION_90 stores 1 and ROTATION_270
     * stores 3. The display is read before the lock check, so a locked call still queries the
     * window manager.
     */
    public void addOrientationEvent(Activity activity, long timestamp) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int orientationValue = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                orientationValue = 0;
                break;
            case Surface.ROTATION_90  :
                orientationValue = 1;
                break;
            case Surface.ROTATION_180:
                orientationValue = 0;
                break;
            case Surface.ROTATION_270:
                orientationValue = 3;
                break;
        }

        if (isLocked.get()) return;

        EventBase.addEvent(orientationEvents, new OrientationEvent(timestamp,
                orientationValue));
    }

    /**
     * Clears the tracker's session events when the check response forbids recording or storage is
     * unavailable.
     */
    private void flushEvents() {
        if (!isSessionAllowed()) {
            CoreServiceLocator.getSharedTracker().clearSession();
        }
    }

    /**
     * The value is stored as passed, without the Surface mapping used by addOrientationEvent. It
     * is dropped for any fixed requested orientation and while locked.
     */
    public void addRequestedOrientationEvent(Activity activity, int value, long timestamp) {
        //only orientations that follow the sensor are tracked
        if ((activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED &&
                        activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR &&
                        activity.getRequestedOrientation() !=
                                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)
                || isLocked.get()) {
            return;
        }

        EventBase.addEvent(orientationEvents, new OrientationEvent(timestamp, value));

    }

    /**
     * Starts the timer that the next addFocusEvent measures from, and also records this selector.
     */
    public void onFocus(ElementSelector views) {
        if (isLocked.get()) return;

        lastFocusTime = System.currentTimeMillis();
        selectors.add(views);
        CoreServiceLocator.getSharedTracker().trackSelector("focus", views);
    }

    public void addMultitouchEvent(MultitouchEvent multitouchEvent) {
        if (isLocked.get()) return;

        multitouches.add(multitouchEvent);
    }

    public void addKeyboardEvent(KeyboardEvent event) {
        if (isLocked.get()) return;

        keyboardEvents.add(event);
    }

    public void addInterceptedRequest(NetworkEvent networkEvent) {
        if (isLocked.get()) return;

        interceptedRequests.add(networkEvent);
    }

    /**
     * Writes into timedEvents, the same list that addTimedEvent fills on activity start.
     */
    public void addTouchEvent(ConnectionEvent timedEvent) {
        if (isLocked.get()) return;

        timedEvents.add(timedEvent);
    }

    public void addViewStateEvent(ViewStateEvent viewStateEvent) {
        if (isLocked.get()) return;

        viewEvents.add(viewStateEvent);
    }

    public void addScrollEvent(ScrollEvent scrollEvent) {
        if (isLocked.get()) return;

        scrollEvents.add(scrollEvent);
    }

    /**
     * Only the first timestamp per record is kept; later calls are ignored until saveSession
     * resets videoStart to 0.
     */
    public void setVideoStart(long videoStart) {
        if (this.videoStart == 0) {
            this.videoStart = videoStart;
        }
    }

    /**
     * The lock makes add calls drop events while the record is assembled from the current lists,
     * and it is released before the file is written.
     */
    public void saveSession(boolean isClosing, float screenWidth, float screenHeight) {
        isLocked.set(true);
        ViewSize size = Storage.getScreenSize();

        SessionRecord record = new SessionRecord(
                multitouches,
                selectors,
                activeViews,
                orientationEvents,
                keyboardEvents,
                interceptedRequests,
                timedEvents,
                viewEvents,
                scrollEvents,
                CoreServiceLocator.getSharedTracker().getWholeSessionEvents(sessionName,
                        recordCounter),
                start,
                System.currentTimeMillis() - start,
                videoStart,
                screenWidth,
                screenHeight,
                size.getWidth(),
                size.getHeight(),
                RecordingConfig.widthScale,
                RecordingConfig.heightScale);

        isLocked.set(false);

        Logger.log(-1, "SessionFrameMetrics", JankTracker.snapshot().toString());

        // The file is named with the counter before it is incremented, so record N goes to file N.
        File fr = FileUtils.getRecordFile(true, sessionName, recordCounter);
        String rec = record.toJson().toString();
        FileUtils.write(rec, fr);

        Logger.log(-1, "d", String.format("Saving session to path=[%s]", fr.getPath()));
        Logger.log(-1, "d", "Serialized data:\n" + rec);

        // From here on new events and init lookups belong to the next record key.
        recordCounter++;
        // A closing save keeps the lists and start unchanged and only marks the session as
        // closing.
        if (isClosing) {
            this.isClosing = true;
        } else {
            // An init request for the new key is only sent once the check response exists;
            // otherwise onSessionNameChanged or setCheckResponse paths handle it later.
            if (checkResponse != null) {
                requestMissingResponses();
            }

            start = System.currentTimeMillis();
            videoStart = 0;
            activeViews = new ArrayList<>();
            selectors = new ArrayList<>();
            keyboardEvents = new ArrayList<>();
            multitouches = new ArrayList<>();

            interceptedRequests = new ArrayList<>();

            // Unlike the lists replaced above, these four are rebuilt from their old contents by
            // EventBase.carryOverLast with the new start time.
            orientationEvents = EventBase.carryOverLast(orientationEvents, start);
            timedEvents = EventBase.carryOverLast(timedEvents, start);
            viewEvents = EventBase.carryOverLast(viewEvents, start);
            scrollEvents = EventBase.carryOverLast(scrollEvents, start);
        }
    }

    /**
     * Stores the response, writes it to this session's check file, then clears tracked events if
     * recording turned out not to be allowed.
     */
    public void setCheckResponse(@NonNull CheckResult checkResponse) {
        this.checkResponse = checkResponse;

        String rec = checkResponse.toJson();
        File fr = FileUtils.getCheckFile(true, sessionName);
        FileUtils.write(rec, fr);

        flushEvents();
    }

    public CheckResult getCheckResponse() {
        return checkResponse;
    }

    /**
     * responseId follows the latest stored response, whatever its key.
     */
    public void putInitResponse(@NonNull InitResult initResponse, String key) {
        initResponses.put(key, initResponse);
        this.responseId = initResponse.getResponseId();

        String rec = initResponse.toJson().toString();
        File fr = FileUtils.getInitFile(true, sessionName, key);
        FileUtils.write(rec, fr);

        //if the record from older session was not uploaded yet
        if (Integer.valueOf(key) < recordCounter) {
            File recordFile = FileUtils.getStoredRecordFile(false, sessionName, key);
            if (FileUtils.read(recordFile) != null) {
                CoreServiceLocator.getSharedUploadApiHandler().uploadRecord(sessionName,
                        false, key);
            }
        }

        requestMissingResponses();
    }

    public InitResult getInitResponse(String key) {
        return initResponses.get(key);
    }

    /**
     * True when a response exists for the key but the current conditions rule out video.
     */
    public boolean hasNoResponseAt(int key) {
        return hasResponseAt(key) && !canRecordVideo();
    }
}
