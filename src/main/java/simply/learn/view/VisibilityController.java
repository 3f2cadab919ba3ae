/*
 * Sets a single view to gone, invisible or visible; gone frees the view's layout space, while
 * invisible keeps it.
 */
package simply.learn.view;

import android.view.View;

public class VisibilityController {

    private View view;

    public VisibilityController(View v) {
        view = v;
    }

    public void hide() {

        setVisibility(View.GONE);
    }

    public void makeInvisible() {

        setVisibility(View.INVISIBLE);
    }

    public void show() {

        setVisibility(View.VISIBLE);
    }

    /**
     * A null view turns every call into a no-op.
     */
    private void setVisibility(int visibility) {

        if (view != null)
            view.setVisibility(visibility);
    }
}
