package simply.learn.logic;

import android.content.Context;

/**
 * The start-up step that has nothing to do; dispose does nothing.
 */
public class NoOpHelper {

    private Context context;

    public NoOpHelper(Context context) {
        this.context = context;
    }

    /**
     * Has no effect, so it may be called at any time, any number of times.
     */
    public void dispose() {
    }
}
