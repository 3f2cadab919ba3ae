package simply.learn.logic.helper;

import android.os.Build;

/**
 * Describes the device for support mails.
 */
public class SystemInfo {

    /**
     * Manufacturer and model, e.g. "Google Pixel 7"; the model alone when it already names the
     * manufacturer.
     */
    public String getDeviceName() {
        // The prefix test is case-sensitive, so a model naming its maker in other letter case gets
        // the maker prepended.
        if (Build.MODEL.startsWith(Build.MANUFACTURER)) {
            return Build.MODEL;
        }
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
