/*
 * Connectivity callback that has its network monitor send a connection event whenever the default
 * network becomes available or is lost; only onAvailable checks its argument for null.
 */
package app.network.monitor;

import android.net.ConnectivityManager;
import android.net.Network;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor;

    public NetworkChangeCallback(NetworkMonitor networkMonitor) {
        this.monitor = networkMonitor;
    }

    @Override
    public void onAvailable(Network network) {
        Intrinsics.checkParameterIsNotNull(network, "network");
        NetworkMonitor.access$onNetworkChanged(this.monitor);
    }

    @Override
    public void onLost(Network network) {
        NetworkMonitor.access$onNetworkChanged(this.monitor);
    }
}
