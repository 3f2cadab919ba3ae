/*
 * Watches default-network changes and reports each as a connection event through a lazily obtained
 * session handler. startMonitoring creates a NetworkChangeCallback, keeps it in networkCallback
 * and registers it; that callback calls back into sendConnectionEvent whenever a network becomes
 * available or is lost. stopMonitoring unregisters the stored callback. Both lazy values are
 * resolved on first use, so constructing a monitor fetches neither. On API levels below 24 start
 * and stop do nothing, and any exception from registering or unregistering is swallowed.
 */
package app.network.monitor;

import android.net.ConnectivityManager;
import android.os.Build;

import app.analytics.SessionHandler;
import app.context.SessionIdProvider;
import app.network.monitor.event.ConnectionEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class NetworkMonitor {
    /**
     * Property references in the order the getters index them: 0 for the session handler, 1 for
     * the connectivity manager.
     */
    public static final KProperty[] delegatedProperties;
    public ConnectivityManager.NetworkCallback networkCallback;
    public final Lazy sessionHandler$delegate;
    public final Lazy connectivityManager$delegate;

    static {
        PropertyReference1Impl sessionHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), "sessionHandler", "getSessionHandler()Lcom/lumora/sdk/lumora/analytics/SessionHandler;");
        Reflection.property1(sessionHandlerProperty);
        PropertyReference1Impl connectivityManagerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), "connectivityManager", "getConnectivityManager()Landroid/net/ConnectivityManager;");
        Reflection.property1(connectivityManagerProperty);
        delegatedProperties = new KProperty[]{sessionHandlerProperty, connectivityManagerProperty};
    }

    public NetworkMonitor() {
        this.sessionHandler$delegate = LazyKt.lazy(SessionHandlerFactory.INSTANCE);
        this.connectivityManager$delegate = LazyKt.lazy(ConnectivityManagerProvider.INSTANCE);
    }

    public static final void access$onNetworkChanged(NetworkMonitor networkMonitor) {
        networkMonitor.sendConnectionEvent();
    }

    private final SessionHandler getSessionHandler() {
        Lazy lazy = this.sessionHandler$delegate;
        KProperty property = delegatedProperties[0];
        return (SessionHandler) lazy.getValue();
    }

    private final ConnectivityManager getConnectivityManager() {
        Lazy lazy = this.connectivityManager$delegate;
        KProperty property = delegatedProperties[1];
        return (ConnectivityManager) lazy.getValue();
    }

    private final void sendConnectionEvent() {
        // Mask 2 selects the default time, so the 0 passed is ignored and the event gets
        // System.currentTimeMillis(); the connection string is the current session id.
        getSessionHandler().sendEvent(new ConnectionEvent(SessionIdProvider.getSessionId(), 0, 2, null));
    }

    public final void stopMonitoring() {
        // Unregisters only the callback stored by the latest startMonitoring; calling start twice
        // overwrites the earlier reference.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                getConnectivityManager().unregisterNetworkCallback(this.networkCallback);
            } catch (Exception unused) {
            }
        }
    }

    public final void startMonitoring() {
        // registerDefaultNetworkCallback exists only from API 24, hence the version gate.
        if (Build.VERSION.SDK_INT >= 24) {
            this.networkCallback = new NetworkChangeCallback(this);
            try {
                getConnectivityManager().registerDefaultNetworkCallback(this.networkCallback);
            } catch (Exception unused) {
            }
        }
    }
}
