/*
 * Passes its ScanParams through ScanParams.copy$default, then sends a ScanRequest built from the
 * result to Dispatcher.Companion, leaving the other request arguments at their defaults.
 */
package app.context;

import androidx.annotation.NonNull;

public final class ScanTask implements Runnable{
    public final ImageUtils.ScanParams task;

    @Override
    public final void run(){
        ImageUtils.ScanParams params = this.task;
        ImageUtils.ScanParams paramsCopy=ImageUtils.ScanParams.copy$default(params,params);
        Dispatcher.Companion.dispatch(new ImageUtils.ScanRequest(paramsCopy,0L,2,null));
    }

    public ScanTask(@NonNull ImageUtils.ScanParams task) {
        this.task = task;
    }
}
