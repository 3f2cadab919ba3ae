/*
 * Reports whether the device has a connected Wi-Fi or mobile network by walking every network the
 * ConnectivityManager lists.
 */
package simply.learn.logic.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;

import simply.learn.logic.logging.Toaster;

public class NetworkStatusChecker {

    private Context context;

    public NetworkStatusChecker(Context context) {
        this.context = context;
    }

    /**
     * Needs API 21 for getAllNetworks. Only Wi-Fi and mobile types count, so a device reachable
     * only through another type, such as Ethernet, is reported as offline. An empty network array
     * also gives false.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean isConnectedToNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each call asks the system afresh; this object caches nothing and keeps only the Context.
        Network[] networks = connectivityManager.getAllNetworks();
        boolean hasConnectedWifi = false;
        boolean hasConnectedMobile = false;

        // Flags are OR-ed so one connected network of a type is enough. getNetworkInfo can return
        // null for a network that has gone away; such a network is skipped.
        for (Network n : networks) {
            NetworkInfo nInfo = connectivityManager.getNetworkInfo(n);
            if (nInfo == null)
                continue;
            if (nInfo.getType() == ConnectivityManager.TYPE_WIFI)
                hasConnectedWifi = hasConnectedWifi || nInfo.isConnected();
            if (nInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                hasConnectedMobile = hasConnectedMobile || nInfo.isConnected();
        }
        Toaster.log("NetworkStatusExample","Wifi connected: " + hasConnectedWifi);
        Toaster.log("NetworkStatusExample","Mobile connected: " + hasConnectedMobile);

        return  hasConnectedWifi || hasConnectedMobile;
    }
}
