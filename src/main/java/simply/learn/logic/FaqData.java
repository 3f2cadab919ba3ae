/*
 * Turns FAQ entries into two parallel lists for a two-level list view. Index i of questions holds
 * one map under key question; index i of answers holds a one-item list of a map under key answer.
 * Repeated addFaqs calls append, and the getters return the live lists.
 */
package simply.learn.logic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import simply.learn.model.Faq;

public class FaqData {

    private List<Map<String, String>> questions = new ArrayList<>();
    private List<List<Map<String, String>>> answers = new ArrayList<>();

    public void addFaqs(List<Faq> faqs) {
        for(final Faq faq : faqs) {
            this.questions.add(Collections.singletonMap("question", faq.question));
            this.answers.add(Collections.singletonList(Collections
                    .singletonMap("answer", faq.answer)));
        }
    }

    public List<Map<String, String>> getQuestions() {
        return questions;
    }

    public List<List<Map<String, String>>> getAnswers() {
        return answers;
    }
}
