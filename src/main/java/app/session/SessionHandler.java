/*
 * Forwards UI, network and lifecycle events to the current CachedSession and drops them when there
 * is no session or when the tracker's level forbids them. Focus, click, keyboard and multitouch
 * events need full tracking, while view, request, connection, view-state and scroll events need
 * interaction tracking. startSession creates a session only when none exists. closeSession flushes
 * the tracker, moves the session into cachedSessions under its name, and stops video, HTTP and
 * connection tracking. It also keeps weakly held active and pending views, a set of ignored view
 * classes, and reports each new session or visitor id once to an IntegrationListener.
 */
package app.session;

import app.analytics.touch.ViewIdentifier;
import app.analytics.events.EventTracker;
import app.context.Logger;
import app.context.Storage;
import app.di.CoreServiceLocator;
import app.di.NetworkServiceLocator;
import app.network.events.NetworkEvent;
import app.network.monitor.event.ConnectionEvent;
import app.recording.data.ElementSelector;
import app.recording.data.KeyboardEvent;
import app.recording.data.MultitouchEvent;
import app.recording.data.ScrollEvent;
import app.recording.data.ViewStateEvent;
import api.request.model.CheckResult;
import api.request.model.InitResult;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.smartlook.sdk.smartlook.IntegrationListener;
import com.smartlook.sdk.smartlook.analytics.video.model.annotation.ViewState;
import com.smartlook.sdk.smartlook.analytics.video.model.annotation.ViewType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SessionHandler {

    public final String tag = SessionHandler.class.getSimpleName();

    /**
     * Null between closeSession and the next startSession; most methods return early or a default
     * value then.
     */
    public CachedSession session;
    /**
     * Keyed by session name; filled by cleanSession with sessions that have been closed.
     */
    public HashMap<String, CachedSession> cachedSessions = new HashMap<>();
    /**
     * Index 0 holds the last session id and index 1 the last visitor id reported to the listener,
     * so repeated responses do not notify twice.
     */
    public String[] lastReadyIds = new String[] {null, null};

    /**
     * Last rotation read from a session, returned by getOrientation when no session exists.
     */
    public int orientation;
    public IntegrationListener integrationListener = null;
    /**
     * Taken once at construction; the tracking-level checks below use this instance.
     */
    public EventTracker tracker = CoreServiceLocator.getSharedTracker();


    public List<WeakReference<View>> activeViews = new ArrayList<>();
    public List<WeakReference<View>> pendingViews = new ArrayList<>();
    /**
     * Starts with EditText and WebView; getIgnoredClasses returns a copy, so changes go through
     * addIgnoredClass and removeIgnoredClass.
     */
    public Set<Class> ignoredClasses = new HashSet<>();

    public SessionHandler() {
        ignoredClasses.add(EditText.class);
        ignoredClasses.add(WebView.class);
    }

    public void onActivityStart(Activity activity) {
        if (session == null) return;

        session.onActivityStart(activity);
    }

    public void addFocusEvent(ElementSelector selector) {
        if (session == null || !tracker.isFullTracking()) return;

        session.addFocusEvent(selector);
    }

    public void addClickEvent(ElementSelector selector){
        if (session == null || !tracker.isFullTracking()) return;
        session.addClickEvent(selector);
    }

    public void removePendingView(View view){
        removeView(view, pendingViews);
    }

    /**
     * Unlike most getters here there is no null check, so a session must exist.
     */
    public Activity getActivity() {
        return session.getActivity();
    }

    /**
     * Refreshes the cached value from the session's last orientation event whenever a session
     * exists.
     */
    public int getOrientation() {
        int result = orientation;
        if (session != null) {
            result = session.getRotation();
            orientation = result;
        }
        return result;
    }

    public long getStart() {
        return session == null ? 0 : session.getStart();
    }

    public CachedSession getDefaultSession() {
        return getSessionByKey("");
    }

    /**
     * Requires a session; there is no null check.
     */
    public int getRecordCounter() {
        return session.getRecordCounter();
    }

    public String getSessionName() {
        return session == null ? "" : session.getSessionName();
    }

    public String getSessionId() {
        return session == null ? null : session.getResponseId();
    }

    /**
     * Returns -1 without a session, while a session whose video has not started returns 0.
     */
    public long getVideoStart() {
        return session == null ? -1 : session.getVideoStart();
    }

    public List<WeakReference<View>> getPendingViews() {
        return pendingViews;
    }

    public boolean hasSession() {
        return this.session != null;
    }

    public boolean isRecording() {
        return session == null ? false : session.isSessionAllowed();
    }

    /**
     * Requires a session; true once it is closing or any closed session is still cached.
     */
    public boolean isSessionClosingOrCached() {
        return session.isClosing() || cachedSessions.size() > 0;
    }

    public boolean hasDefaultSession() {
        return getDefaultSession() != null;
    }

    public boolean hasSessionResponse() {
        return session == null ? false : session.hasInitResponse();
    }

    public boolean isVideoRecordable() {
        return session == null ? false : session.canRecordVideo();
    }

    /**
     * Resets the tracker's finished flag before creating the session, and starts it immediately,
     * which sends the check request.
     */
    public void startSession() {
        if (session == null) {
            CoreServiceLocator.getSharedTracker().resetSessionFinished();
            session = new CachedSession(false);
            session.startSessionIfNeeded();
        }
    }

    public CheckResult getCheckResponse() {
        if (session == null) return null;
        return session.getCheckResponse();
    }

    public void updateSession(String sessionName) {
        if (session == null) return;
        session.onSessionNameChanged(sessionName);
    }

    public void onOrientationChanged(Activity activity, int value) {
        if (session == null) return;

        session.addRequestedOrientationEvent(activity, value, System.currentTimeMillis());
    }

    public void addPendingView(View view) {
        pendingViews.add(new WeakReference<>(view));
    }

    public void removeActiveView(View view) {
        removeView(view, activeViews);
    }

    public void removeIgnoredClass(Class clazz) {
        ignoredClasses.remove(clazz);
    }

    public List<WeakReference<View>> getActiveViews() {
        return activeViews;
    }

    public boolean hasResponse(String sessionName) {
        // The argument is used as a record key of the current session.
        return session == null ? false : session.hasResponse(sessionName);
    }

    public void trackActivity(Activity activity, @ViewState String state) {
        trackViewEvent(ViewIdentifier.ofActivity(activity), "activity", state);
    }

    public List<Class> getIgnoredClasses() {
        return new ArrayList<>(ignoredClasses);
    }

    /**
     * Prefers a cached closed session under the key and falls back to the current session, which
     * may be null.
     */
    public CachedSession getSessionByKey(String key) {
        CachedSession result = cachedSessions.get(key);
        return result == null ? session : result;
    }

    public void trackFragment(Fragment fragment, @ViewState String state) {
        trackViewEvent(ViewIdentifier.ofFragment(fragment), "fragment", state);
    }

    /**
     * The argument is used as a record key, as in hasResponse.
     */
    public InitResult getInitResponse(String sessionName) {
        if (session == null) return null;
        return session.getInitResponse(sessionName);
    }

    public void trackViewEvent(String identifier, @ViewType String type, @ViewState String state) {
        if (session == null || !tracker.canTrackInteractions()) return;

        session.trackEvent(identifier, type, state);
    }

    public void onFocus(ElementSelector selector) {
        if (session == null || !tracker.isFullTracking()) return;

        session.onFocus(selector);
    }

    public void onKeyboardEvent(KeyboardEvent keyboardEvent) {
        if (session == null || !tracker.isFullTracking()) return;

        session.addKeyboardEvent(keyboardEvent);
    }

    public void onMultitouch(MultitouchEvent multitouchEvent) {
        if (session == null || !tracker.isFullTracking()) return;

        session.addMultitouchEvent(multitouchEvent);
    }

    public void onInterceptedRequest(NetworkEvent networkEvent) {
        if (session == null || !tracker.canTrackInteractions()) return;

        session.addInterceptedRequest(networkEvent);
    }

    public void onTimedEvent(ConnectionEvent timedEvent) {
        if (session == null || !tracker.canTrackInteractions()) return;

        session.addTouchEvent(timedEvent);
    }

    public void onViewEvent(ViewStateEvent viewEvent) {
        if (session == null || !tracker.canTrackInteractions()) return;

        session.addViewStateEvent(viewEvent);
    }

    public void onScrollEvent(ScrollEvent scrollEvent) {
        if (session == null || !tracker.canTrackInteractions()) return;

        session.addScrollEvent(scrollEvent);
    }

    public void addActiveView(View view) {
        activeViews.add(new WeakReference<>(view));
    }

    public void addIgnoredClass(Class clazz) {
        ignoredClasses.add(clazz);
    }

    /**
     * Requires a session. After this the session is reachable only through cachedSessions, and
     * getSessionName returns an empty string.
     */
    public void cleanSession() {
        cachedSessions.put(session.getSessionName(), session);
        session = null;

        Logger.log(-1, tag, "Session cleaned");

        Iterator<Map.Entry<String, CachedSession>> it = cachedSessions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, CachedSession> pair = it.next();
            Logger.log(-1, tag, String.format("Session cleaned: hashmapObjects=[%s]",
                    pair.getValue().toString()));
        }
    }

    public void onCheckResponse(@NonNull CheckResult checkResponse) {
        if (session == null) return;

        String visitorId = checkResponse.getVisitorId();

        // The literal "null" is treated like a missing id. The id is remembered only when a
        // listener was notified.
        if (visitorId != null && !visitorId.equals("null") && !visitorId.equals(lastReadyIds[1])) {
            if (integrationListener != null) {
                integrationListener.onVisitorReady(visitorId);
                lastReadyIds[1] = visitorId;
            }
        }

        // Stored after the listener call, so the check file is written and events may be cleared
        // even when no notification was sent.
        session.setCheckResponse(checkResponse);
    }

    public void onInitResponse(@NonNull InitResult initResponse,
                               String key) {
        if (session == null) return;

        String sessionId = initResponse.getSessionId();
        // Same rule as the visitor id: notify once per new session id, and only when a listener is
        // set.
        if (sessionId != null && !sessionId.equals(lastReadyIds[0])) {
            if (integrationListener != null) {
                integrationListener.onSessionReady(sessionId);
                lastReadyIds[0] = sessionId;
            }
        }

        session.putInitResponse(initResponse, key);
    }

    public void onVideoStart(long timestamp) {
        if (session == null) return;
        session.setVideoStart(timestamp);
    }

    /**
     * The name is read before cleanSession clears the session, because stopRecording below needs
     * it. A close type of "crash" is passed on as a flag to both the flush and stopRecording.
     */
    public void closeSession(String closeType) {
        Logger.log(-1, tag, "Closing session");
        String sessionName = getSessionName();

        CoreServiceLocator.getSharedTracker().cancelAllTimedEvents(closeType);
        CoreServiceLocator.getSharedTracker().flush(true,
                closeType.equals("crash"), sessionName);

        InitResult initResponse = Storage.getLastInitResult();
        if (initResponse != null) {
            // Clears the counters on the last stored init result and saves it back, before the
            // session is moved into the cache.
            initResponse.setCounters(null);
            Storage.saveInitResult(initResponse);
        }

        cleanSession();

        CoreServiceLocator.getSharedVideoCaptureHandler().stopRecording(closeType.equals("crash"), sessionName,
                true);

        NetworkServiceLocator.getSharedHttpClient().cancelAll();

        CoreServiceLocator.getSharedConnectionTrackingHandler().stop();
    }

    /**
     * Forgets what was already reported, so a new listener is told the stored session and visitor
     * ids straight away. A null listener only clears that state.
     */
    public void setIntegrationListener(IntegrationListener integrationListener) {
        lastReadyIds[0] = null;
        lastReadyIds[1] = null;
        this.integrationListener = integrationListener;

        if (integrationListener == null) return;

        String initResponseSessionId = Storage.getLastInitResult() != null ? Storage.getLastInitResult().getSessionId() : null;
        String checkResponseVisitorId = Storage.getVisitorId();

        if (initResponseSessionId != null) {
            integrationListener.onSessionReady(initResponseSessionId);
            lastReadyIds[0] = initResponseSessionId;
        }

        if (checkResponseVisitorId != null) {
            integrationListener.onVisitorReady(checkResponseVisitorId);
            lastReadyIds[1] = checkResponseVisitorId;
        }
    }

    /**
     * Removes only the first matching entry. References whose view has been collected are skipped,
     * not removed.
     */
    private void removeView(View view, List<WeakReference<View>> views) {
        for (int i = 0; i < views.size(); i++) {
            WeakReference<View> reference = views.get(i);
            View currentView = reference.get();

            if (currentView != null && currentView.equals(view)) {
                views.remove(i);
                return;
            }
        }
    }
}
