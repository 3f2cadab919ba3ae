/*
 * Shared runnable that IdentifyHandler queues after a delay; when run, it logs and asks the shared
 * recorder API handler to send an identify request.
 */
package app.identity;

import app.context.Logger;
import app.di.CoreServiceLocator;

public final class IdentifyTask implements Runnable {
    public static final IdentifyTask INSTANCE = new IdentifyTask();

    @Override
    public final void run() {
        Logger.log(-1, "Identification", "Identify API method called.");
        CoreServiceLocator.getSharedRecorderApiHandler().identify();
    }
}
