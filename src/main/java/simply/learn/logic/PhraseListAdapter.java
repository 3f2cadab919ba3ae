/*
 * Binds a list of phrases to an expandable list in which each phrase is a group with exactly one
 * child row. The group row shows the translated text and a favorite toggle. The child row shows
 * the meaning text with info and speaker buttons, wired through small listener classes that read
 * this adapter's package-visible fields. Expanding a group adds to the phrase's quiz count in
 * Realm, may unlock phrase badges and, if enabled, plays the phrase. The activity must be both a
 * CustomActionBarActivity and an ExpandableListBaseActivity.
 */
package simply.learn.logic;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;

import simply.learn.english.R;
import simply.learn.logic.analytics.TrackerProvider;
import simply.learn.logic.helper.CultureHelper;
import simply.learn.model.Badge;
import simply.learn.model.Category;
import simply.learn.model.Phrase;
import simply.learn.model.PhraseContainer;
import simply.learn.view.CustomActionBarActivity;
import simply.learn.view.ExpandableListBaseActivity;

@SuppressWarnings("Convert2Lambda")
public class PhraseListAdapter extends BaseExpandableListAdapter {
	Activity activity = null;
	List<Phrase> phrases;
	/**
	 * The last bound or expanded phrase.
	 */
	Phrase currentPhrase;
	SoundPlayer phrasePlayer;
	SoundPlayer meaningPlayer;
	io.realm.Realm realm;
	private LayoutInflater inflater;
	private PublisherProvider achievementHost;
	private TrackerProvider achievementListener;
	private Category course;
	private int textSize;
	private ParentLayoutTinter groupDecorator;
	private ExpandableListView listView;
	private AppSettings settings;
	private SharedPreferences preferences;

	public PhraseListAdapter(CustomActionBarActivity activity, List<Phrase> phrases, io.realm.Realm realm, AppSettings settings, Category category) {
		this.activity = activity;
		achievementHost = activity;
		achievementListener = activity;
		inflater = LayoutInflater.from(this.activity);
		course = category;
		groupDecorator =  new ParentLayoutTinter(activity);
		phrasePlayer = new SoundPlayer(this.activity);
		meaningPlayer = new SoundPlayer(this.activity);
		this.settings = settings;
		this.phrases = phrases;
		textSize = settings.getTextSize();
		preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);

		// This cast throws ClassCastException if the activity is not an
		// ExpandableListBaseActivity.
		listView = ((ExpandableListBaseActivity) this.activity).getExpandableListView();
		listView.setOnChildClickListener(new PhraseChildClickListener(this));
		this.realm = realm;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return phrases.get(groupPosition);
	}

    //Use childPosition for the specific idea as we have only one child

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
							 View convertView, ViewGroup parent) {
		// Both this method and onGroupExpanded overwrite currentPhrase, so it holds whichever ran
		// last.
		currentPhrase = phrases.get(groupPosition);

		inflater = LayoutInflater.from(activity);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.meaning_item, parent, false);
		}

		TextView meaningText = (TextView) convertView.findViewById(R.id.item1m);
		meaningText.setText(settings.getPhraseText(currentPhrase));
		meaningText.setTextSize(textSize);

		Button infoButton = (Button) convertView.findViewById(R.id.item4m);
		infoButton.setOnClickListener(new InfoClickListener(this, groupPosition));

		// The info button is hidden when translation is unavailable or there is no word list.
		if (!settings.getLanguage().canTranslateTo(CultureHelper.getTargetCulture(activity)) || currentPhrase.getWords() == null) {
			infoButton.setVisibility(View.GONE);
		} else {
			infoButton.setVisibility(View.VISIBLE);
		}

		Button speakerButton = (Button) convertView.findViewById(R.id.item3m);
		// The speaker button uses the meaning player at offset -1, one speed level below the
		// stored one; group expansion uses offset 0.
		speakerButton.setOnClickListener(new PlayClickListener(this, groupPosition));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return phrases.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return phrases.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so tint and listeners
		// never carry over from a recycled row.
		convertView = inflater.inflate(R.layout.phrase_item, null, false);
		groupDecorator.tintParentLayout(convertView, isExpanded);

		TextView phraseText = (TextView) convertView.findViewById(R.id.item2);
		phraseText.setTextSize(textSize);

		Phrase data = null;
		try {
			data = phrases.get(groupPosition);
		} catch (IllegalArgumentException e) {
			// Adds the category id to an IllegalArgumentException raised by the list's get.
			throw new IllegalArgumentException("Not enough phrases in category " + course.getId(), e);
		}

		phraseText.setText(data.getTranslatedText());

		if (isLocked(data)) {
			Button infoButton = (Button) convertView.findViewById(R.id.lock);
			infoButton.setVisibility(View.GONE);

			Button button = (Button) convertView.findViewById(R.id.item1);
			button.setSelected(data.isFavorite());

			button.setOnClickListener(new SelectClickListener(this, groupPosition));
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		currentPhrase = phrases.get(groupPosition);
		// The count is raised before the badge checks, so this expansion can count toward the
		// thresholds.
		currentPhrase.incrementQuizCount(realm);

		if (achievementHost != null && achievementListener != null) {

			// Both thresholds scan the shared phrase container; once 500 phrases are started, both
			// unlock calls are made on every expansion.
			if (hasEnoughStarted(PhraseContainer.getInstance(), 100)) {
				Badge.PHRASE_MASTER.unlockFromProfile(activity, achievementHost, achievementListener);
			}
			if (hasEnoughStarted(PhraseContainer.getInstance(), 500)) {
				Badge.PHRASE_GRANDMASTER.unlockFromProfile(activity, achievementHost, achievementListener);
			}
		}

		// Sound on expansion is on when the preference is unset; offset 0 plays at the stored
		// speed level.
		if (preferences.getBoolean("pref_play_sound", true)) {
			phrasePlayer.playPhrase(currentPhrase, 0);
		}
	}

	/**
	 * notifyDataSetChanged is not called, so the list redraws only when something else triggers
	 * it.
	 */
	public void setPhrases(List<Phrase> phrases) {
		this.phrases = phrases;
	}

	private boolean isLocked(Phrase phrase) {
		return !phrase.isVisible(activity);
	}

	/**
	 * Stops at the first started phrase that brings the count to number; e.g. number 2 over quiz
	 * counts 3, 0, 1, 5 returns true at the third phrase.
	 */
	public boolean hasEnoughStarted(List<Phrase> collection, int number) {
		int count = 0;
		for (Phrase phrase : collection) {
			if (phrase.getQuizCount() > 0) {
				count++;
				if (count >= number) {
					return true;
				}
			}
		}
		return false;
	}
}
