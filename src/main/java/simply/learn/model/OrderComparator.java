/*
 * Orders categories by ascending getOrder value; equal values compare as 0.
 */
package simply.learn.model;

import java.util.Comparator;

final class OrderComparator implements Comparator<Category> {
    @Override
    public int compare(Category c1, Category c2) {
        return c1.getOrder() - c2.getOrder();
    }
}
