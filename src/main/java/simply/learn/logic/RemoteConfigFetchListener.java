/*
 * Handles the end of a Remote Config fetch: on success it activates the fetched values on the
 * manager's remoteConfig so reads return them; on failure it only logs, and the values active
 * before stay in use.
 */
package simply.learn.logic;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import simply.learn.logic.logging.Toaster;

class RemoteConfigFetchListener implements OnCompleteListener<Void> {
    final RemoteConfigManager remoteConfig;

    RemoteConfigFetchListener(RemoteConfigManager remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            remoteConfig.remoteConfig.activateFetched();
            Toaster.log("RemoteConfig", "Remote Config fetched successfully");
        } else {
            Toaster.log("RemoteConfig", "Remote Config fetch failed");
        }
    }
}
