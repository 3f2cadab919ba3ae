package simply.learn.model;

import java.util.Comparator;

/**
 * Orders categories by the ordinal of their group in ascending order, with categories whose group
 * is null placed first.
 */
final class TrackComparator implements Comparator<Category> {

    @Override
    public int compare(Category c1, Category c2) {
        if (c2.getGroup() == null)
            return c1.getGroup() == null ? 0 : +1;
        else if (c1.getGroup() == null)
            return -1;
        else return c1.getGroup().ordinal() - c2.getGroup().ordinal();
    }
}
