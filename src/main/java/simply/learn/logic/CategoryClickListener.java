/*
 * Opens the quiz detail screen for one category when its row in the progress list is tapped,
 * passing the category as the "CATEGORY" extra and starting the screen from the adapter's
 * activity.
 */
package simply.learn.logic;

import android.content.Intent;
import android.view.View;

import simply.learn.model.Category;
import simply.learn.view.QuizDetailActivity;

class CategoryClickListener implements View.OnClickListener {
    final ProgressExpandableAdapter adapter;
    final Category category;

    CategoryClickListener(ProgressExpandableAdapter adapter, Category category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent quizInfoIntent = new Intent(adapter.activity, QuizDetailActivity.class);
        quizInfoIntent.putExtra("CATEGORY", category);
        adapter.activity.startActivity(quizInfoIntent);
    }
}
