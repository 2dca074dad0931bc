/*
 * Reformats a date string from one SimpleDateFormat pattern to another, using English month and
 * day names; text that does not parse is returned unchanged.
 */
package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {
    public static String getStringDate(String inPattern, String outPattern, String value) {
        try {
            return new SimpleDateFormat(outPattern, Locale.ENGLISH).format(new SimpleDateFormat(inPattern, Locale.ENGLISH).parse(value));
        } catch (ParseException e) {
            return value;
        }
    }
}
