/*
 * Turns a colon-separated weather code and a cloud code into a WWO condition number by trying
 * rules in a fixed order, where the first match wins. Codes with empty first two fields are
 * matched whole, very light and very heavy intensities are folded into light and heavy, and "PA"
 * combinations are matched next. After those come the second and third fields together, then the
 * third field alone, then cloudCode, and 113 if nothing matched.
 */
package weather.provider;

/**
 * Normalizes Aeris weather codes into the condition codes used by the UI.
 */
public final class AerisConditionMapper {

    /**
     * Both arguments must be non-null because equals is called on them. A code that reaches the
     * split must yield at least three fields, else parts[2] throws ArrayIndexOutOfBoundsException;
     * String.split drops trailing empty fields, so "PA:L:" yields only two.
     */
    public static int getConditionCode(String weatherCode, String cloudCode) {
        if (weatherCode.equals("::CL")) {
            return 113;
        }
        if (weatherCode.equals("::FW")) {
            return 116;
        }
        if (weatherCode.equals("::SC")) {
            return 116;
        }
        if (weatherCode.equals("::BK")) {
            return 119;
        }
        if (weatherCode.equals("::OV")) {
            return 122;
        }
        if (weatherCode.equals("::R")) {
            return 302;
        }
        if (weatherCode.equals("::S")) {
            return 332;
        }
        if (weatherCode.equals("::RW")) {
            return 356;
        }
        if (weatherCode.equals("::ZL")) {
            return 281;
        }
        if (weatherCode.equals("::ZR")) {
            return 314;
        }
        if (weatherCode.equals("::L")) {
            return 266;
        }
        if (weatherCode.equals("::RW")) {
            return 356;
        }
        if (weatherCode.equals("::IP") || weatherCode.equals("::A")) {
            return 350;
        }

        // Very light / very heavy intensities are treated as light / heavy.
        weatherCode = weatherCode.replace(":VL:", ":L:");
        weatherCode = weatherCode.replace(":VH:", ":H:");

        // Runs after normalization, so "PA:VL:R" also matches here and returns 293.
        if (weatherCode.equals("PA:L:R")) {
            return 293;
        }
        if (weatherCode.equals("PA:L:S")) {
            return 323;
        }
        if (weatherCode.equals("PA::S")) {
            return 329;
        }
        if (weatherCode.equals("PA:H:S")) {
            return 335;
        }
        if (weatherCode.equals("PA:L:L")) {
            return 263;
        }
        // The first field is dropped when rebuilding fullWeatherCode, so "X:H:RW" and "Y:H:RW"
        // both become ":H:RW" and return 356; an empty second field gives a code such as "::RS",
        // which returns 320.
        String[] parts = weatherCode.split(":");
        String weatherDesc = parts[2];
        String weatherType = parts[1];
        String fullWeatherCode = ":" + weatherType + ":" + weatherDesc;
        if (fullWeatherCode.equals(":L:R")) {
            return 296;
        }
        if (fullWeatherCode.equals(":L:S")) {
            return 326;
        }
        if (fullWeatherCode.equals(":L:RW")) {
            return 353;
        }
        if (fullWeatherCode.equals(":L:ZL")) {
            return 281;
        }
        if (fullWeatherCode.equals(":L:ZR")) {
            return 311;
        }
        if (fullWeatherCode.equals(":L:L")) {
            return 266;
        }
        if (fullWeatherCode.equals(":L:RW")) {
            return 353;
        }
        if (fullWeatherCode.equals(":L:RS")) {
            return 317;
        }
        if (fullWeatherCode.equals(":L:SI")) {
            return 317;
        }
        if (fullWeatherCode.equals(":L:WM")) {
            return 317;
        }
        if (fullWeatherCode.equals(":L:IP") || fullWeatherCode.equals(":L:A")) {
            return 374;
        }
        if (fullWeatherCode.equals(":H:R")) {
            return 308;
        }
        if (fullWeatherCode.equals(":H:S")) {
            return 338;
        }
        if (fullWeatherCode.equals(":H:RW")) {
            return 356;
        }
        if (fullWeatherCode.equals(":H:ZL")) {
            return 284;
        }
        if (fullWeatherCode.equals(":H:ZR")) {
            return 314;
        }
        if (fullWeatherCode.equals(":H:RW")) {
            return 356;
        }
        if (fullWeatherCode.equals("::RS") || fullWeatherCode.equals(":H:RS")) {
            return 320;
        }
        if (fullWeatherCode.equals("::SI") || fullWeatherCode.equals(":H:SI")) {
            return 320;
        }
        if (fullWeatherCode.equals("::WM") || fullWeatherCode.equals(":H:WM")) {
            return 320;
        }
        if (fullWeatherCode.equals(":H:IP") || fullWeatherCode.equals(":H:A")) {
            return 377;
        }
        // Reached only when no intensity rule matched, so ":L:BR" returns 143 here because the
        // descriptor alone decides.
        if (weatherDesc.equals("ZF") || weatherDesc.equals("IF")) {
            return 260;
        }
        if (weatherDesc.equals("BR")) {
            return 143;
        }
        if (weatherDesc.equals("F")) {
            return 248;
        }
        if (weatherDesc.equals("BS")) {
            return 227;
        }
        if (weatherDesc.equals("L")) {
            return 266;
        }
        if (weatherDesc.equals("T")) {
            return 200;
        }
        // cloudCode is compared without colons, unlike the whole-code checks at the top, and is
        // used only when the weather descriptor is not recognized; for example ("X::XX", "BK")
        // returns 119.
        if (cloudCode.equals("CL")) {
            return 113;
        }
        if (cloudCode.equals("FW")) {
            return 116;
        }
        if (cloudCode.equals("SC")) {
            return 116;
        }
        if (cloudCode.equals("BK")) {
            return 119;
        }
        if (cloudCode.equals("OV")) {
            return 122;
        }
        return 113;
    }
}
