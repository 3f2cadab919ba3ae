/*
 * Drives "play all" for a phrase list: togglePlayback starts a chain of PlayAllTask steps at
 * phrase 0 and swaps the menu icon to stop, and a second toggle cancels the running step. The
 * controller acts as the ContentView for its own tasks and forwards display calls to the real
 * listener. showMessage is reused to start the step for a phrase index, so each finished task
 * calls it to launch the next one.
 */
package simply.learn.logic;

import android.content.Context;
import android.view.Menu;

import java.util.List;

import simply.learn.english.R;
import simply.learn.model.Phrase;
import simply.learn.view.ContentView;
import simply.learn.view.MenuItemHolder;
import simply.learn.view.StudyMenuItem;

public class PlayAllController implements ContentView {
    private boolean isPlaying = false;
    private ContentView listener;
    private MenuItemHolder playMenu;
    private PlayAllTaskFactory taskFactory;
    /**
     * Holds only the latest step; showMessage replaces it for each phrase, so stopPlayback cancels
     * whichever step is waiting.
     */
    private PlayAllTask currentTask;
    private StudyMenuItem playMode = StudyMenuItem.PLAY_ALL;
    private StudyMenuItem displayMode = playMode;

    public PlayAllController(ContentView listener) {
        this.listener = listener;
        this.taskFactory = new PlayAllTaskFactory(this);
        this.playMenu = new MenuItemHolder(playMode);
    }

    private void resetPlayIcon() {
        playMenu.setIcon(playMode.iconRes);
        isPlaying = false;
    }

    private void showStopIcon() {
        playMenu.setIcon(R.drawable.stop);
        isPlaying = true;
    }

    public void updateMenu(Menu menu) {
        playMenu.addToMenu(menu);
    }

    @Override
    public void expandPhrase(int position) {
        listener.expandPhrase(position);
    }

    @Override
    public List<Phrase> getPhrases() {
        return listener.getPhrases();
    }

    @Override
    public void refresh() {
        listener.refresh();
    }

    /**
     * Before the first playback currentTask is null and nothing happens. cancel(true) interrupts
     * the task's sleep, and the task's onCancelled then hides loading.
     */
    public void stopPlayback() {
        if (currentTask != null) {
            currentTask.cancel(true);
            resetPlayIcon();
        }
    }

    public StudyMenuItem getDisplayMode() {
        return displayMode;
    }

    public void togglePlayback() {
        if (isPlaying) {
            stopPlayback();
        } else {
            showLoading();
            refresh();
            showMessage(0);
            showStopIcon();
        }
    }

    @Override
    public Context getContext() {
        return listener.getContext();
    }

    @Override
    public void showMessage(int messageId) {
        currentTask = taskFactory.createTask(messageId);
        currentTask.execute();
    }

    @Override
    public void hideLoading() {
        listener.hideLoading();
    }

    @Override
    public void showLoading() {
        listener.showLoading();
    }
}
