package simply.learn.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.List;

import simply.learn.english.R;
import simply.learn.logic.AppRestarter;
import simply.learn.logic.PhraseListAdapter;
import simply.learn.logic.PlayAllController;
import simply.learn.logic.helper.DialogHelper;
import simply.learn.model.Category;
import simply.learn.model.Phrase;
import simply.learn.model.PhraseContainer;

/**
 * Phrase list of one category (extra "CATEGORY"): each phrase expands to its meaning, the info
 * button opens the word details, a long press offers to copy the phrase and the play-all menu item
 * plays the list one phrase after another.
 */
public abstract class AbstractPhraseActivity extends ExpandableListBaseActivity implements ContentView {

    Category category;
    List<Phrase> phrases;
    PhraseListAdapter phraseAdapter;
    private PlayAllController playAllController;

    /**
     * Loads the phrases into {@link #phrases} before the list adapter is made.
     */
    abstract void loadPhrases();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppRestarter.restartIfUninitialized(this)) {
            return;
        }
        category = (Category) getIntent().getSerializableExtra("CATEGORY");
        loadPhrases();
        phraseAdapter = new PhraseListAdapter(this, phrases, realm, appSettings, category);
        setListAdapter(phraseAdapter);
        registerForContextMenu(listView);
        playAllController = new PlayAllController(this);
    }

    /**
     * A long press on a phrase's row opens the copy dialog for that phrase instead of a menu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        long position = ((ExpandableListView.ExpandableListContextMenuInfo) menuInfo).packedPosition;
        DialogHelper.copyPhraseDialog(this, phrases.get(ExpandableListView.getPackedPositionGroup(position))).show();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return new WordDetailsDialog(this, PhraseContainer.getInstance().getPhraseById(id),
                appSettings).createDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (playAllController != null) {
            playAllController.updateMenu(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == StudyMenuItem.PLAY_ALL.id) {
            playAllController.togglePlayback();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playAllController != null) {
            playAllController.stopPlayback();
        }
    }

    @Override
    public void showLoading() {
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called when play all ends or is cancelled: the play icon comes back.
     */
    @Override
    public void hideLoading() {
        findViewById(R.id.loading).setVisibility(View.GONE);
        playAllController.stopPlayback();
    }

    /**
     * Expands the phrase at this flat list position (the group before it being the one expanded)
     * and collapses the others; expanding plays its sound.
     */
    @Override
    public void expandPhrase(int position) {
        int group = ExpandableListView.getPackedPositionGroup(listView.getExpandableListPosition(position));
        for (int i = 0; i < phrases.size(); i++) {
            if (i != group) {
                listView.collapseGroup(i);
            }
        }
        listView.expandGroup(group);
        listView.setSelectedGroup(group);
    }

    @Override
    public List<Phrase> getPhrases() {
        return phrases;
    }

    @Override
    public void refresh() {
        for (int i = 0; i < phrases.size(); i++) {
            listView.collapseGroup(i);
        }
        phraseAdapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
