/*
 * Translates icon names into numeric condition codes by exact, case-sensitive string comparison,
 * returning the code of the first matching name.
 */
package weather;

/**
 * Holds only a static lookup; the parser turns each returned int into a string before passing it
 * to the icon mapper.
 */
public final class ConditionCodes {
    // Maps a Weather Underground icon name to the numeric condition code used by the icon mapper.
    public static int toConditionCode(String str) {
        // The input must not be null, since equals is called on it; a name in another case, such
        // as "Rain", matches nothing and takes the fallback.
        if (str.equals("clear")) {
            return 113;
        }
        if (str.equals("sunny")) {
            return 113;
        }
        if (str.equals("rain")) {
            return 302;
        }
        if (str.equals("snow")) {
            return 332;
        }
        if (str.equals("sleet")) {
            return 320;
        }
        if (str.equals("fog")) {
            return 248;
        }
        if (str.equals("cloudy")) {
            return 119;
        }
        if (str.equals("partlycloudy")) {
            return 116;
        }
        if (str.equals("partlysunny")) {
            return 116;
        }
        if (str.equals("mostlysunny")) {
            return 116;
        }
        if (str.equals("mostlycloudy")) {
            return 122;
        }
        if (str.equals("flurries")) {
            return 338;
        }
        if (str.equals("hazy")) {
            return 143;
        }
        if (str.equals("tstorms")) {
            return 389;
        }
        // Each "chance" name returns the same code as its plain form, so chancerain and rain both
        // give 302.
        if (str.equals("chanceflurries")) {
            return 338;
        }
        if (str.equals("chancerain")) {
            return 302;
        }
        if (str.equals("chancesleet")) {
            return 320;
        }
        if (str.equals("chancesnow")) {
            return 332;
        }
        if (str.equals("chancetstorms")) {
            return 389;
        }
        if (str.equals("unknown")) {
            return 122;
        }
        // Any name not listed falls through to 113, the code also used for clear and sunny.
        return 113;
    }
}
