package simply.learn.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import simply.learn.english.R;

/**
 * Pages of the main screen: the phrases, quiz and study tabs, in that order.
 */
class StartTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * The array order fixes the tab positions: getPageTitle indexes it by position, and getCount
     * is its length.
     */
    private static final int[] TITLES = {R.string.tabs_phrases, R.string.tabs_quiz, R.string.tabs_study};

    final StartTabActivity activity;

    StartTabPagerAdapter(StartTabActivity activity) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // The page position goes to the fragment as text.
        return TabFragment.newInstance(String.valueOf(position));
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(TITLES[position]);
    }
}
