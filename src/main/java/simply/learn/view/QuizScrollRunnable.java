/*
 * Scrolls the owner's phraseScrollView to the vertical offset saved for QUIZ mode, with the
 * horizontal offset fixed at 0.
 */
package simply.learn.view;

import simply.learn.model.ActivityMode;

class QuizScrollRunnable implements Runnable {

    final TabFragment owner;

    QuizScrollRunnable(TabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.phraseScrollView.scrollTo(0, owner.scrollStateRetainer.getScrollPosition(ActivityMode.QUIZ));
    }
}
