/*
 * Prints a Joda DateTime as ISO 8601 text with milliseconds and zone offset.
 */
package simply.learn.logic;

public class DateFormatHelper {

    public static String formatDate(org.joda.time.DateTime date) {
        return org.joda.time.format.ISODateTimeFormat.dateTime().print(date);
    }
}
