/*
 * Converts a numeric provider condition code into a WWO icon code through one switch, where paired
 * day/night codes such as 1 and 33 share a result. Codes 24, 30, 31 and 32 are instead resolved
 * from the cloudCode argument by getIconCodeForRange, and any code not listed returns 113.
 */
package weather.iconcode;

/**
 * Maps provider-specific weather condition codes into WWO icon codes used by
 * the UI.
 */
public final class WeatherCodeMapper {

    /**
     * cloudCode is read only for the four codes routed to getIconCodeForRange; for example
     * getIconCode(7, 95) returns 119 whatever the cloud value, while getIconCode(30, 95) returns
     * 122.
     */
    public static int getIconCode(int accuWeatherCode, int cloudCode) {
        switch (accuWeatherCode) {
            case 1:
            case 33:
                return 113;
            case 2:
            case 34:
                return 116;
            case 3:
            case 35:
                return 116;
            case 4:
            case 36:
                return 116;
            case 5:
            case 37:
                return 248;
            case 6:
            case 38:
                return 119;
            case 7:
                return 119;
            case 8:
                return 122;
            case 11:
                return 248;
            case 12:
                return 356;
            case 13:
            case 40:
                return 356;
            case 14:
            case 39:
                return 356;
            case 15:
                return 389;
            case 16:
            case 42:
                return 389;
            case 17:
            case 41:
                return 386;
            case 18:
                return 302;
            case 19:
                return 326;
            case 20:
            case 43:
                return 326;
            case 21:
                return 326;
            case 22:
                return 332;
            case 23:
            case 44:
                return 329;
            case 25:
                return 320;
            case 26:
                return 314;
            case 29:
                return 320;
            case 24:
            case 30:
            case 31:
            case 32:
                return getIconCodeForRange(cloudCode);
            default:
                // Unlisted values, including 0, negatives and 9, 10, 27 and 28, all land here.
                return 113;
        }
    }

    // Picks a sky-cover icon from a percentage-like value.
    private static int getIconCodeForRange(int cloudCode) {
        // Bands are half-open: 19 gives 113, 20 through 49 give 116, 50 through 84 give 119, and
        // 85 or more give 122; negative values fall into the first band.
        if (cloudCode < 20) {
            return 113;
        }
        if (cloudCode >= 20 && cloudCode < 50) {
            return 116;
        }
        if (cloudCode >= 50 && cloudCode < 85) {
            return 119;
        }
        if (cloudCode >= 85) {
            return 122;
        }
        return 113;
    }
}
