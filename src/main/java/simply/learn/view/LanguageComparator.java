/*
 * Orders languages alphabetically by name and places languages without a name last.
 */
package simply.learn.view;

import java.util.Comparator;

import simply.learn.model.LanguageInfo;

class LanguageComparator implements Comparator<LanguageInfo> {

    final LanguagePickerActivity activity;

    LanguageComparator(LanguagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(LanguageInfo a, LanguageInfo b) {
        // Null names sort after real ones: (null, "French") returns 1, ("French", null) returns
        // -1, and two null names compare equal.
        if(b.getName() == null) {
            return a.getName() == null ? 0 : -1;
        }

        if(a.getName() == null) {
            return 1;
        }
        else return a.getName().compareTo(b.getName());
    }
}
