/*
 * When tint is true, sets the background of the parentLayout view inside the given view to
 * teal500; that view must exist there. When tint is false, the background is left as it was and no
 * earlier colour is restored.
 */
package simply.learn.logic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import simply.learn.english.R;

public class ParentLayoutTinter {
    private Context context;

    public ParentLayoutTinter(Context context) {
        this.context = context;
    }

    public void tintParentLayout(View parent, boolean tint) {
        if (tint) {
            ViewGroup parentLayout = parent.findViewById(R.id.parentLayout);
            parentLayout.setBackgroundColor(context.getResources()
                    .getColor(R.color.teal500));
        }
    }
}
