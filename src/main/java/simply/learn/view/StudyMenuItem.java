/*
 * Lists the study screen's menu actions with a menu id, title and icon; MenuItemHolder uses id as
 * the MenuItem id, so ids 1 to 3 tell the actions apart.
 */
package simply.learn.view;

import simply.learn.english.R;

public enum StudyMenuItem {
    PLAY_ALL(1, R.string.play_all, R.drawable.play_all),
    HELP(2, R.string.help, R.drawable.help),
    SEND_FEEDBACK(3, R.string.send_feedback_title, R.drawable.flag);

    public int id;
    public int titleRes;
    public int iconRes;

    StudyMenuItem(int id, int titleRes, int iconRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
