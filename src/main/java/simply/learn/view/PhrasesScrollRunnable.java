/*
 * Scrolls the owner's phrase scroll view back to the vertical offset saved for PHRASES mode, with
 * the horizontal offset fixed at 0.
 */
package simply.learn.view;

import simply.learn.model.ActivityMode;

class PhrasesScrollRunnable implements Runnable {

    final TabFragment owner;

    PhrasesScrollRunnable(TabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.phraseScrollView.scrollTo(0, owner.scrollStateRetainer.getScrollPosition(ActivityMode.PHRASES));
    }
}
