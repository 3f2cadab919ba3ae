/*
 * Shows the feedback screen as two swipeable tabs, one for reporting a problem and one listing
 * FAQs. onCreate takes the FAQ list from the launching Intent and binds the pager and tab views.
 * It then hands the list to a FragmentPagerAdapter, whose pages and titles the TabLayout mirrors.
 */
package simply.learn.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import simply.learn.logic.logging.Toaster;
import simply.learn.model.Faq;

public class SendFeedbackActivity extends CustomActionBarActivity {
    private final String TAG = "SendFeedbackActivity: ";
    ViewPager viewPager;
    TabLayout tabLayout;
    ArrayList<Faq> faqs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Null when the Intent carries no "faqs" extra; the list is passed on unchanged to the FAQ
        // page.
        faqs = intent.getParcelableArrayListExtra("faqs");
        Toaster.log(TAG, "SendFeedbackActivity FAQS: " + faqs);
        setContentView(simply.learn.english.R.layout.send_feedback);
        setupActionBar("SHOW_TITLE");
        // Binding must follow setContentView so viewPager and tabLayout exist before the adapter
        // is set.
        ButterKnife.bind(this);
        FeedbackPagerAdapter adapter = new FeedbackPagerAdapter(getSupportFragmentManager(), this, faqs);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(simply.learn.english.R.string.send_feedback_title);
    }

    private static class FeedbackPagerAdapter extends FragmentPagerAdapter {
        private Context context;
        private ArrayList<Faq> faqs;

        FeedbackPagerAdapter(FragmentManager fm, Context c, ArrayList<Faq> list) {
            super(fm);
            context = c;
            faqs = list;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment frag = null;
            // Position 0 is the report form. Every other position gets an FaqFragment with the FAQ
            // list in its arguments under "faqs"; with a count of two, that means only position 1.
            switch (position) {
                case 0:
                    frag = new SendFeedbackFragment();
                    break;
                default:
                    frag = new FaqFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("faqs", faqs);
                    frag.setArguments(bundle);
                    break;
            }
            return frag;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            // Titles follow the same split as getItem, so tab 0 reads as the report tab and tab 1
            // as the question tab.
            switch (position) {
                case 0:
                    title = context.getString(simply.learn.english.R.string.report_problem_tab);
                    break;
                default:
                    title = context.getString(simply.learn.english.R.string.ask_question_tab);
                    break;
            }
            return title;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
