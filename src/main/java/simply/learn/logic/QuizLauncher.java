/*
 * Starts the quiz detail screen for a category with the category and a question count capped at
 * 10; the two-argument constructor asks for 10.
 */
package simply.learn.logic;

import android.app.Activity;
import android.content.Intent;

import simply.learn.model.Category;
import simply.learn.view.QuizDetailActivity;

public class QuizLauncher {
    private Activity activity;
    private Category category;
    private int maxQuestions;

    public QuizLauncher(Activity activity, Category category) {
        this(activity, category, 10);

    }

    public void launchQuiz() {
        Intent informationIntent = new Intent(activity, QuizDetailActivity.class);
        informationIntent.putExtra("CATEGORY", category);
        // e.g. 15 becomes 10 and 6 stays 6; values below 10, zero and negatives included, pass
        // through unchanged.
        int finalMax = Math.min(10, maxQuestions);
        informationIntent.putExtra("maxQuestions", finalMax);
        activity.startActivity(informationIntent);
    }

    public QuizLauncher(Activity activity, Category category, int maxQuestions) {
        this.activity = activity;
        this.category = category;
        this.maxQuestions = maxQuestions;
    }
}
