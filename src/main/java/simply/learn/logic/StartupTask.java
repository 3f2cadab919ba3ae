package simply.learn.logic;

import android.content.Context;

/**
 * The application's service setup, run once from MyApplication.
 */
public class StartupTask {

    private Context context;

    public StartupTask(Context context) {
        this.context = context;
    }

    /**
     * Delegates the whole setup to AppInitializer, passing the stored context.
     */
    public void start() {
        AppInitializer.initialize(context);
    }
}
