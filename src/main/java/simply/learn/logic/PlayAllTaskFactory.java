/*
 * Makes a new PlayAllTask for each phrase index, all bound to the same listener, since an
 * AsyncTask runs only once.
 */
package simply.learn.logic;

import simply.learn.view.ContentView;

class PlayAllTaskFactory {
    private ContentView listener;

    PlayAllTaskFactory(ContentView listener) {
        this.listener = listener;
    }

    PlayAllTask createTask(int index) {
        return new PlayAllTask(index, listener);
    }
}
