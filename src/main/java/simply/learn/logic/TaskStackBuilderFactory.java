package simply.learn.logic;

import android.app.TaskStackBuilder;
import android.content.Context;

/**
 * Creates the back stack for the screen a notification opens.
 */
public class TaskStackBuilderFactory {

    private Context context;

    public TaskStackBuilderFactory(Context context) {
        this.context = context;
    }

    /**
     * A new, empty builder on each call, so stacks from separate notifications never mix.
     */
    public TaskStackBuilder createTaskStack() {
        return TaskStackBuilder.create(context);
    }
}
