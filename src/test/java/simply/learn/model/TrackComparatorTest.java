/*
 * Checks that TrackComparator treats two categories without a track, favourites and
 * failed-in-quiz, as equal.
 */
package simply.learn.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrackComparatorTest {

    @Test
    public void categoriesWithoutTrackCompareEqual() {
        assertEquals(0, new TrackComparator().compare(LessonCategory.FAVORITE, LessonCategory.FAILED_IN_QUIZ));
    }
}
