/*
 * Scrolls the owner's study scroll view to the vertical offset saved for STUDY mode, with the
 * horizontal offset fixed at 0.
 */
package simply.learn.view;

import simply.learn.model.ActivityMode;

class StudyScrollRunnable implements Runnable {

    final TabFragment owner;

    StudyScrollRunnable(TabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.studyScrollView.scrollTo(0, owner.scrollStateRetainer.getScrollPosition(ActivityMode.STUDY));
    }
}
