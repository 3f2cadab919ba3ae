/*
 * Shows FAQ questions and answers in an expandable list. onCreate loads the "faqs" parcelable list
 * from the host activity's intent into FaqData, and onCreateView inflates the pager layout.
 * onActivityCreated runs after both and binds an adapter that maps each question and answer to its
 * text view.
 */
package simply.learn.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import simply.learn.english.R;
import simply.learn.logic.FaqData;
import simply.learn.logic.logging.Toaster;

/**
 * contains FAQ(Frequently asked question) list of textual data
 */
public class FaqFragment extends Fragment {

    private final String logTag = "FaqFragment: ";
    private FaqData data;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Questions are the groups and answers the children; the "question" and "answer" map keys
        // fill faq_text and faq_answer_text respectively.
        FaqExpandableAdapter adapter = new FaqExpandableAdapter(this,
                getActivity(),
                data.getQuestions(), R.layout.faq_item,
                // group of questions
                new String[]{"question"}, new int[]{R.id.faq_text},
                data.getAnswers(), R.layout.faq_answer_item,
                //group answers
                new String[]{"answer"}, new int[]{R.id.faq_answer_text}
        );

        // The list is looked up in the activity's whole view hierarchy, not only in this
        // fragment's inflated view.
        ExpandableListView lv = (ExpandableListView) getActivity().findViewById(R.id.faq_list);
        lv.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ArrayList faqs = getActivity().getIntent().getParcelableArrayListExtra("faqs");

        Toaster.log(logTag, "FaqFragment faqs" + faqs);

        data = new FaqData();
        data.addFaqs(faqs);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.faq_pager, container, false);
    }
}
