package simply.learn.logic;

public class DateFormatHelper {

    /**
     * Formats with a shared Joda formatter.
     */
    public static String formatDate(org.joda.time.b_2 date) {
        return org.joda.time.e.j.b().a(date);
    }
}
