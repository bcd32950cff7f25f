/*
 * Turns a weather condition code, given as a string such as "296", into a WeatherIconObject
 * holding a display text, an integer weather code, one-letter icon-font ids, and day and night
 * resource ids for font icons and for drawables in two sizes. getWeatherIconObject first calls
 * getWeatherConditionText to turn the code into a localized text. It then walks a long if/else
 * chain that compares that text with each condition string resource, and the matching branch fills
 * a fixed set of local variables that are copied into the result at the end. pMode only chooses
 * between two families of font icon resources. The letters, code and drawables come from the
 * branch alone. Neither method keeps state between calls; both are static and read strings through
 * the Context passed in.
 */
package com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline;

import android.content.Context;

import resources.R;

// Maps WorldWeatherOnline condition codes to condition texts and icon resources.
public final class WorldWeatherIconMapper {
    /**
     * Builds a new WeatherIconObject for one code. Matching works on text, not on the numeric
     * code: pCode is first turned into a localized condition string, and that string is compared,
     * branch by branch, with freshly fetched condition resources until one is equal. For example,
     * "395" sits 48th in both chains, so it costs 48 getString lookups in getWeatherConditionText
     * and 48 more here. If two condition resources ever held the same text in some locale, the
     * earlier branch would win for both codes. pMode 0 selects the plain font icons and pMode 2
     * the "_alt" ones; any other value keeps the defaults above.
     */
    public static WeatherIconObject getWeatherIconObject(Context context, String pCode, int pMode) {

        // A fresh object is created on every call, so the caller owns the result and may change it
        // without affecting later calls.
        WeatherIconObject weatherIconObject = new WeatherIconObject();

        // Kept as is when pMode is neither 0 nor 2
        int mIconFontResourceDayId = R.icon.icon_113_day;
        int mIconFontResourceNightId = R.icon.icon_113_night;

        // These locals get no starting value because every branch of the chain, the final else
        // included, assigns all of them, so Java's definite assignment check accepts the setter
        // calls below. The two font resource ids above do need a default, because the pMode tests
        // inside each branch have no closing else. Any new branch has to assign every one of these
        // variables, or the code will no longer compile.
        int mIconResDrawableDayId;
        int mIconResDrawableNightId;

        // The _256 ids pair with the plain drawable ids; in almost every branch they name the same
        // base drawable with a "_256" suffix. The "empty_icon" branch is the one case where both
        // sizes point to the same drawable.
        int mIconResDrawableDayId_256;
        int mIconResDrawableNightId_256;


        // One-letter ids handed to setIconFontDayId and setIconFontNightId. Where a condition has
        // separate day and night looks, the night letter is the upper-case form of the day letter,
        // for example "b" and "B". Where it has one look, both hold the same lower-case letter,
        // for example "c".
        String mIconFontDayId;
        String mIconFontNightId;
        // Holds the numeric code of the matched branch, or -1 when neither the text nor the
        // literal "empty_icon" matched anything.
        int mWeatherCode;
        String mWeatherConditionText;


        // The code is turned into text before any matching, so the text decides the branch. For
        // "-999" the text is the no-data string, which no branch below tests for, so it normally
        // ends in the final else. "-998" gives the literal "empty_icon", and unknown codes give
        // "Unknown Weather".
        String mWeatherCondition = getWeatherConditionText(context, pCode);


        // Each test calls context.getString again and uses String.equals. The comparison is exact
        // and case-sensitive, and it runs in the same locale as the call inside
        // getWeatherConditionText, so a known code always finds its own branch unless an earlier
        // resource holds identical text.
        if (mWeatherCondition.equals(
                context.getString(R.string.condition_113))) {
            // With pMode 0 the font ids get the plain 113 icons. With pMode 2 they get the "_alt"
            // pair. With any other mode, for example 1, they keep the values set before the chain.
            // Here those happen to be the same 113 icons, but in later branches they are not: a
            // call with "296" and pMode 1 gets icon_113_day and icon_113_night as font ids while
            // its letters and drawables are those of 296.
            if (pMode == 0) {
                mIconFontResourceDayId = R.icon.icon_113_day;
                mIconFontResourceNightId = R.icon.icon_113_night;
            } else if (pMode == 2)
            {
                mIconFontResourceDayId = R.icon.icon_113_day_alt;
                mIconFontResourceNightId = R.icon.icon_113_night_alt;

            }
            // Lower case for day and upper case for night, as in most branches that have separate
            // day and night icons.
            mIconFontDayId = "a";
            mIconFontNightId = "A";
            mWeatherCode = 113;
            // The condition text stored in the result is the localized string that matched, so
            // callers receive the same text getWeatherConditionText returns for this code.
            mWeatherConditionText = mWeatherCondition;

            // The drawable ids do not depend on pMode; only the font resource ids above do.
            mIconResDrawableDayId = R.drawable.weather_113_day;
            mIconResDrawableDayId_256 = R.drawable.weather_113_day_256;

            mIconResDrawableNightId = R.drawable.weather_113_night;
            mIconResDrawableNightId_256 = R.drawable.weather_113_night_256;


        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_116))) {
            // Same layout as the 113 branch, using the 116 resources and letters "b" and "B".
            if (pMode == 0) {
                mIconFontResourceDayId = R.icon.icon_116_day;
                mIconFontResourceNightId = R.icon.icon_116_night;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_116_day_alt;
                mIconFontResourceNightId = R.icon.icon_116_night_alt;
            }
            mIconFontDayId = "b";
            mIconFontNightId = "B";
            mWeatherCode = 116;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_116_day;
            mIconResDrawableDayId_256 = R.drawable.weather_116_day_256;

            mIconResDrawableNightId = R.drawable.weather_116_night;
            mIconResDrawableNightId_256 = R.drawable.weather_116_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_119))) {
            // 119 takes every icon from the 116 set: the same font resources, the same "b"/"B"
            // letters and the same drawables. Only the weather code and the text differ, so
            // callers that need to tell the two apart must use the code or the text, not the
            // icons.
            if (pMode == 0) {
                mIconFontResourceDayId = R.icon.icon_116_day;
                mIconFontResourceNightId = R.icon.icon_116_night;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_116_day_alt;
                mIconFontResourceNightId = R.icon.icon_116_night_alt;
            }
            mIconFontDayId = "b";
            mIconFontNightId = "B";
            mWeatherCode = 119;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_116_day;
            mIconResDrawableDayId_256 = R.drawable.weather_116_day_256;

            mIconResDrawableNightId = R.drawable.weather_116_night;
            mIconResDrawableNightId_256 = R.drawable.weather_116_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_122))) {
            // 122 has one icon for both times of day, so the day and night font ids are the same
            // resource in both modes.
            if (pMode == 0) {
                mIconFontResourceDayId = R.icon.icon_122;
                mIconFontResourceNightId = R.icon.icon_122;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_122_alt;
                mIconFontResourceNightId = R.icon.icon_122_alt;
            }
            // A single lower-case letter serves day and night here, matching the shared font
            // resource.
            mIconFontDayId = "c";
            mIconFontNightId = "c";
            mWeatherCode = 122;
            mWeatherConditionText = mWeatherCondition;

            // Day and night drawables are also the same resource for 122, in both sizes.
            mIconResDrawableDayId = R.drawable.weather_122;
            mIconResDrawableDayId_256 = R.drawable.weather_122_256;

            mIconResDrawableNightId = R.drawable.weather_122;
            mIconResDrawableNightId_256 = R.drawable.weather_122_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_143))) {
            if (pMode == 0) {
                // 143 has its own day and night icons in both font families and its own drawables,
                // and 248 and 260 below reuse them.
                mIconFontResourceDayId = R.icon.icon_143_day;
                mIconFontResourceNightId = R.icon.icon_143_night;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_143_day_alt;
                mIconFontResourceNightId = R.icon.icon_143_night_alt;
            }
            mIconFontDayId = "d";
            mIconFontNightId = "D";
            mWeatherCode = 143;
            // This reads the resource again instead of reusing mWeatherCondition. Since the branch
            // was entered only because the two strings are equal, the stored value is the same
            // either way.
            mWeatherConditionText = context.getString(R.string.condition_143);

            mIconResDrawableDayId = R.drawable.weather_143_day;
            mIconResDrawableDayId_256 = R.drawable.weather_143_day_256;

            mIconResDrawableNightId = R.drawable.weather_143_night;
            mIconResDrawableNightId_256 = R.drawable.weather_143_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_176))) {
            if (pMode == 0) {
                // 176 is the base for several later rain codes (293, 299, 305 and 353), which copy
                // its font resources.
                mIconFontResourceDayId = R.icon.icon_176_day;
                mIconFontResourceNightId = R.icon.icon_176_night;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_176_day_alt;
                mIconFontResourceNightId = R.icon.icon_176_night_alt;
            }
            mIconFontDayId = "e";
            mIconFontNightId = "E";
            mWeatherCode = 176;
            mWeatherConditionText = mWeatherCondition;


            mIconResDrawableDayId = R.drawable.weather_176_day;
            mIconResDrawableDayId_256 = R.drawable.weather_176_day_256;

            mIconResDrawableNightId = R.drawable.weather_176_night;
            mIconResDrawableNightId_256 = R.drawable.weather_176_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_179))) {
            if (pMode == 0) {
                // 179 has its own day and night icons; 329 reuses this whole set, and 368 and 371
                // use its alt font icons.
                mIconFontResourceDayId = R.icon.icon_179_day;
                mIconFontResourceNightId = R.icon.icon_179_night;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_179_day_alt;
                mIconFontResourceNightId = R.icon.icon_179_night_alt;

            }
            mIconFontDayId = "f";
            mIconFontNightId = "F";
            mWeatherCode = 179;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_179_day;
            mIconResDrawableDayId_256 = R.drawable.weather_179_day_256;

            mIconResDrawableNightId = R.drawable.weather_179_night;
            mIconResDrawableNightId_256 = R.drawable.weather_179_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_182))) {
            if (pMode == 0) {
                // 182 provides the day and night alt icons that 185, 281, 317 and 362 use when
                // pMode is 2.
                mIconFontResourceDayId = R.icon.icon_182_day;
                mIconFontResourceNightId = R.icon.icon_182_night;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_182_day_alt;
                mIconFontResourceNightId = R.icon.icon_182_night_alt;

            }
            mIconFontDayId = "g";
            mIconFontNightId = "G";
            mWeatherCode = 182;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_182_day;
            mIconResDrawableDayId_256 = R.drawable.weather_182_day_256;

            mIconResDrawableNightId = R.drawable.weather_182_night;
            mIconResDrawableNightId_256 = R.drawable.weather_182_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_185))) {
            if (pMode == 0) {
                // In mode 0, 185 uses one icon for day and night. In mode 2 it switches to the
                // separate 182 day and night alt icons, so the two modes differ in whether day and
                // night look different.
                mIconFontResourceDayId = R.icon.icon_185;
                mIconFontResourceNightId = R.icon.icon_185;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_182_day_alt;
                mIconFontResourceNightId = R.icon.icon_182_night_alt;

            }
            // A single letter "h" for both times, matching the shared mode-0 font icon even though
            // the drawables below have separate day and night files.
            mIconFontDayId = "h";
            mIconFontNightId = "h";
            mWeatherCode = 185;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_185_day;
            mIconResDrawableDayId_256 = R.drawable.weather_185_day_256;

            mIconResDrawableNightId = R.drawable.weather_185_night;
            mIconResDrawableNightId_256 = R.drawable.weather_185_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_200))) {
            if (pMode == 0) {
                // 200 has its own icons in every slot, with letters "j" and "J".
                mIconFontResourceDayId = R.icon.icon_200_day;
                mIconFontResourceNightId = R.icon.icon_200_night;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_200_day_alt;
                mIconFontResourceNightId = R.icon.icon_200_night_alt;

            }
            mIconFontDayId = "j";
            mIconFontNightId = "J";
            mWeatherCode = 200;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_200_day;
            mIconResDrawableDayId_256 = R.drawable.weather_200_day_256;

            mIconResDrawableNightId = R.drawable.weather_200_night;
            mIconResDrawableNightId_256 = R.drawable.weather_200_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_227))) {
            if (pMode == 0) {
                // 227 supplies the day and night drawables reused by 332, 368, 392 and 395, and
                // its mode-0 font icons are also reused by 332, 392 and 395.
                mIconFontResourceDayId = R.icon.icon_227_day;
                mIconFontResourceNightId = R.icon.icon_227_night;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_227_day_alt;
                mIconFontResourceNightId = R.icon.icon_179_night_alt;

            }
            mIconFontDayId = "k";
            mIconFontNightId = "K";
            mWeatherCode = 227;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_227_day;
            mIconResDrawableDayId_256 = R.drawable.weather_227_day_256;

            mIconResDrawableNightId = R.drawable.weather_227_night;
            mIconResDrawableNightId_256 = R.drawable.weather_227_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_230))) {
            if (pMode == 0) {
                // 230 has its own resources in every slot, with letters "l" and "L".
                mIconFontResourceDayId = R.icon.icon_230_day;
                mIconFontResourceNightId = R.icon.icon_230_night;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_230_day_alt;
                mIconFontResourceNightId = R.icon.icon_230_night_alt;

            }
            mIconFontDayId = "l";
            mIconFontNightId = "L";
            mWeatherCode = 230;
            mWeatherConditionText = mWeatherCondition;


            mIconResDrawableDayId = R.drawable.weather_230_day;
            mIconResDrawableDayId_256 = R.drawable.weather_230_day_256;

            mIconResDrawableNightId = R.drawable.weather_230_night;
            mIconResDrawableNightId_256 = R.drawable.weather_230_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_248))) {
            if (pMode == 0) {
                // 248 is a copy of 143 except for the weather code and text: same font icons in
                // both modes, same "d"/"D" letters, same drawables.
                mIconFontResourceDayId = R.icon.icon_143_day;
                mIconFontResourceNightId = R.icon.icon_143_night;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_143_day_alt;
                mIconFontResourceNightId = R.icon.icon_143_night_alt;
            }
            mIconFontDayId = "d";
            mIconFontNightId = "D";
            mWeatherCode = 248;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_143_day;
            mIconResDrawableDayId_256 = R.drawable.weather_143_day_256;

            mIconResDrawableNightId = R.drawable.weather_143_night;
            mIconResDrawableNightId_256 = R.drawable.weather_143_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_260))) {
            if (pMode == 0) {
                // 260 has its own font icons only in mode 0. In mode 2 and for all drawables it
                // falls back to the 143 set, and it has its own letters "m" and "M". A display
                // that uses drawables therefore shows 260 and 143 the same way.
                mIconFontResourceDayId = R.icon.icon_260_day;
                mIconFontResourceNightId = R.icon.icon_260_night;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_143_day_alt;
                mIconFontResourceNightId = R.icon.icon_143_night_alt;

            }
            mIconFontDayId = "m";
            mIconFontNightId = "M";
            mWeatherCode = 260;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_143_day;
            mIconResDrawableDayId_256 = R.drawable.weather_143_day_256;

            mIconResDrawableNightId = R.drawable.weather_143_night;
            mIconResDrawableNightId_256 = R.drawable.weather_143_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_263))) {
            if (pMode == 0) {
                // 263 has one font icon for both times of day but separate day and night
                // drawables; 266 and 302 reuse every part of it.
                mIconFontResourceDayId = R.icon.icon_263;
                mIconFontResourceNightId = R.icon.icon_263;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_263_alt;
                mIconFontResourceNightId = R.icon.icon_263_alt;
            }
            mIconFontDayId = "n";
            mIconFontNightId = "n";
            mWeatherCode = 263;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_263_day;
            mIconResDrawableDayId_256 = R.drawable.weather_263_day_256;

            mIconResDrawableNightId = R.drawable.weather_263_night;
            mIconResDrawableNightId_256 = R.drawable.weather_263_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_266))) {
            if (pMode == 0) {
                // 266 is identical to 263 in every field except code and text.
                mIconFontResourceDayId = R.icon.icon_263;
                mIconFontResourceNightId = R.icon.icon_263;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_263_alt;
                mIconFontResourceNightId = R.icon.icon_263_alt;
            }
            mIconFontDayId = "n";
            mIconFontNightId = "n";
            mWeatherCode = 266;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_263_day;
            mIconResDrawableDayId_256 = R.drawable.weather_263_day_256;

            mIconResDrawableNightId = R.drawable.weather_263_night;
            mIconResDrawableNightId_256 = R.drawable.weather_263_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_281))) {
            if (pMode == 0) {
                // 281 copies the 185 branch completely: single icon in mode 0, 182 alt day and
                // night icons in mode 2, letter "h", and the 185 drawables.
                mIconFontResourceDayId = R.icon.icon_185;
                mIconFontResourceNightId = R.icon.icon_185;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_182_day_alt;
                mIconFontResourceNightId = R.icon.icon_182_night_alt;

            }
            mIconFontDayId = "h";
            mIconFontNightId = "h";
            mWeatherCode = 281;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_185_day;
            mIconResDrawableDayId_256 = R.drawable.weather_185_day_256;

            mIconResDrawableNightId = R.drawable.weather_185_night;
            mIconResDrawableNightId_256 = R.drawable.weather_185_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_284))) {
            if (pMode == 0) {
                // 284 has its own single mode-0 font icon but borrows the 263 alt icon in mode 2.
                // Its drawables are the base reused by 308, 311, 314, 356, 359 and 389.
                mIconFontResourceDayId = R.icon.icon_284;
                mIconFontResourceNightId = R.icon.icon_284;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_263_alt;
                mIconFontResourceNightId = R.icon.icon_263_alt;

            }
            mIconFontDayId = "o";
            mIconFontNightId = "o";
            mWeatherCode = 284;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_284_day;
            mIconResDrawableDayId_256 = R.drawable.weather_284_day_256;

            mIconResDrawableNightId = R.drawable.weather_284_night;
            mIconResDrawableNightId_256 = R.drawable.weather_284_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_293))) {
            if (pMode == 0) {
                // 293 takes every resource from 176, including letters "e" and "E"; only the code
                // and text differ.
                mIconFontResourceDayId = R.icon.icon_176_day;
                mIconFontResourceNightId = R.icon.icon_176_night;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_176_day_alt;
                mIconFontResourceNightId = R.icon.icon_176_night_alt;

            }
            mIconFontDayId = "e";
            mIconFontNightId = "E";
            mWeatherCode = 293;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_176_day;
            mIconResDrawableDayId_256 = R.drawable.weather_176_day_256;

            mIconResDrawableNightId = R.drawable.weather_176_night;
            mIconResDrawableNightId_256 = R.drawable.weather_176_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_296))) {
            if (pMode == 0) {
                // 296 has its own mode-0 font icons and drawables but uses the 176 alt icons in
                // mode 2. With pMode 2 and "296", the result holds icon_176_day_alt,
                // icon_176_night_alt, letters "p" and "P", code 296 and the weather_296 drawables.
                mIconFontResourceDayId = R.icon.icon_296_day;
                mIconFontResourceNightId = R.icon.icon_296_night;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_176_day_alt;
                mIconFontResourceNightId = R.icon.icon_176_night_alt;

            }
            mIconFontDayId = "p";
            mIconFontNightId = "P";
            mWeatherCode = 296;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_296_day;
            mIconResDrawableDayId_256 = R.drawable.weather_296_day_256;

            mIconResDrawableNightId = R.drawable.weather_296_night;
            mIconResDrawableNightId_256 = R.drawable.weather_296_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_299))) {
            if (pMode == 0) {
                // 299 is handled exactly like 176 and 293, apart from its code and text.
                mIconFontResourceDayId = R.icon.icon_176_day;
                mIconFontResourceNightId = R.icon.icon_176_night;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_176_day_alt;
                mIconFontResourceNightId = R.icon.icon_176_night_alt;
            }
            mIconFontDayId = "e";
            mIconFontNightId = "E";
            mWeatherCode = 299;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_176_day;
            mIconResDrawableDayId_256 = R.drawable.weather_176_day_256;

            mIconResDrawableNightId = R.drawable.weather_176_night;
            mIconResDrawableNightId_256 = R.drawable.weather_176_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_302))) {
            if (pMode == 0) {
                // 302 copies 263 in every resource, like 266.
                mIconFontResourceDayId = R.icon.icon_263;
                mIconFontResourceNightId = R.icon.icon_263;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_263_alt;
                mIconFontResourceNightId = R.icon.icon_263_alt;
            }
            mIconFontDayId = "n";
            mIconFontNightId = "n";
            mWeatherCode = 302;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_263_day;
            mIconResDrawableDayId_256 = R.drawable.weather_263_day_256;

            mIconResDrawableNightId = R.drawable.weather_263_night;
            mIconResDrawableNightId_256 = R.drawable.weather_263_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_305))) {
            if (pMode == 0) {
                // 305 copies 176 in every resource, like 293 and 299.
                mIconFontResourceDayId = R.icon.icon_176_day;
                mIconFontResourceNightId = R.icon.icon_176_night;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_176_day_alt;
                mIconFontResourceNightId = R.icon.icon_176_night_alt;
            }
            mIconFontDayId = "e";
            mIconFontNightId = "E";
            mWeatherCode = 305;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_176_day;
            mIconResDrawableDayId_256 = R.drawable.weather_176_day_256;

            mIconResDrawableNightId = R.drawable.weather_176_night;
            mIconResDrawableNightId_256 = R.drawable.weather_176_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_308))) {
            if (pMode == 0) {
                // 308 uses the 284 font icon in mode 0 and the 308 alt icon in mode 2, with the
                // 284 letter and drawables.
                mIconFontResourceDayId = R.icon.icon_284;
                mIconFontResourceNightId = R.icon.icon_284;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_308_alt;
                mIconFontResourceNightId = R.icon.icon_308_alt;

            }
            mIconFontDayId = "o";
            mIconFontNightId = "o";
            mWeatherCode = 308;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_284_day;
            mIconResDrawableDayId_256 = R.drawable.weather_284_day_256;

            mIconResDrawableNightId = R.drawable.weather_284_night;
            mIconResDrawableNightId_256 = R.drawable.weather_284_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_311))) {
            if (pMode == 0) {
                // 311 uses the 284 icon in mode 0 but the 176 day and night alt icons in mode 2,
                // so in mode 2 its day and night font icons differ even though its letter "o" is
                // the same for both.
                mIconFontResourceDayId = R.icon.icon_284;
                mIconFontResourceNightId = R.icon.icon_284;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_176_day_alt;
                mIconFontResourceNightId = R.icon.icon_176_night_alt;

            }
            mIconFontDayId = "o";
            mIconFontNightId = "o";
            mWeatherCode = 311;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_284_day;
            mIconResDrawableDayId_256 = R.drawable.weather_284_day_256;

            mIconResDrawableNightId = R.drawable.weather_284_night;
            mIconResDrawableNightId_256 = R.drawable.weather_284_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_314))) {
            if (pMode == 0) {
                // 314 has its own mode-0 icon and letter "r" but shares the 308 alt icon and the
                // 284 drawables.
                mIconFontResourceDayId = R.icon.icon_314;
                mIconFontResourceNightId = R.icon.icon_314;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_308_alt;
                mIconFontResourceNightId = R.icon.icon_308_alt;

            }
            mIconFontDayId = "r";
            mIconFontNightId = "r";
            mWeatherCode = 314;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_284_day;
            mIconResDrawableDayId_256 = R.drawable.weather_284_day_256;

            mIconResDrawableNightId = R.drawable.weather_284_night;
            mIconResDrawableNightId_256 = R.drawable.weather_284_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_317))) {
            if (pMode == 0) {
                // 317 is handled exactly like 185 and 281.
                mIconFontResourceDayId = R.icon.icon_185;
                mIconFontResourceNightId = R.icon.icon_185;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_182_day_alt;
                mIconFontResourceNightId = R.icon.icon_182_night_alt;

            }
            mIconFontDayId = "h";
            mIconFontNightId = "h";
            mWeatherCode = 317;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_185_day;
            mIconResDrawableDayId_256 = R.drawable.weather_185_day_256;

            mIconResDrawableNightId = R.drawable.weather_185_night;
            mIconResDrawableNightId_256 = R.drawable.weather_185_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_320))) {
            if (pMode == 0) {
                // 320 keeps the 185 mode-0 icon, letter and drawables but has its own alt icon for
                // mode 2.
                mIconFontResourceDayId = R.icon.icon_185;
                mIconFontResourceNightId = R.icon.icon_185;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_320_alt;
                mIconFontResourceNightId = R.icon.icon_320_alt;
            }
            mIconFontDayId = "h";
            mIconFontNightId = "h";
            mWeatherCode = 320;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_185_day;
            mIconResDrawableDayId_256 = R.drawable.weather_185_day_256;

            mIconResDrawableNightId = R.drawable.weather_185_night;
            mIconResDrawableNightId_256 = R.drawable.weather_185_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_323))) {
            if (pMode == 0) {
                // 323 has one font icon for day and night in both modes, plus separate day and
                // night drawables that 326 and 371 reuse.
                mIconFontResourceDayId = R.icon.icon_323;
                mIconFontResourceNightId = R.icon.icon_323;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_323_alt;
                mIconFontResourceNightId = R.icon.icon_323_alt;

            }
            mIconFontDayId = "s";
            mIconFontNightId = "s";
            mWeatherCode = 323;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_323_day;
            mIconResDrawableDayId_256 = R.drawable.weather_323_day_256;

            mIconResDrawableNightId = R.drawable.weather_323_night;
            mIconResDrawableNightId_256 = R.drawable.weather_323_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_326))) {
            if (pMode == 0) {
                // 326 is identical to 323 in every resource.
                mIconFontResourceDayId = R.icon.icon_323;
                mIconFontResourceNightId = R.icon.icon_323;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_323_alt;
                mIconFontResourceNightId = R.icon.icon_323_alt;

            }
            mIconFontDayId = "s";
            mIconFontNightId = "s";
            mWeatherCode = 326;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_323_day;
            mIconResDrawableDayId_256 = R.drawable.weather_323_day_256;

            mIconResDrawableNightId = R.drawable.weather_323_night;
            mIconResDrawableNightId_256 = R.drawable.weather_323_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_329))) {
            if (pMode == 0) {
                // 329 reuses the full 179 set: font icons in both modes, letters "f" and "F", and
                // drawables.
                mIconFontResourceDayId = R.icon.icon_179_day;
                mIconFontResourceNightId = R.icon.icon_179_night;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_179_day_alt;
                mIconFontResourceNightId = R.icon.icon_179_night_alt;

            }
            mIconFontDayId = "f";
            mIconFontNightId = "F";
            mWeatherCode = 329;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_179_day;
            mIconResDrawableDayId_256 = R.drawable.weather_179_day_256;

            mIconResDrawableNightId = R.drawable.weather_179_night;
            mIconResDrawableNightId_256 = R.drawable.weather_179_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_332))) {
            if (pMode == 0) {
                // 332 takes its mode-0 font icons and its drawables from 227 and its mode-2 font
                // icons from 179.
                mIconFontResourceDayId = R.icon.icon_227_day;
                mIconFontResourceNightId = R.icon.icon_227_night;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_179_day_alt;
                mIconFontResourceNightId = R.icon.icon_179_night_alt;

            }
            mIconFontDayId = "k";
            mIconFontNightId = "k";
            mWeatherCode = 332;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_227_day;
            mIconResDrawableDayId_256 = R.drawable.weather_227_day_256;

            mIconResDrawableNightId = R.drawable.weather_227_night;
            mIconResDrawableNightId_256 = R.drawable.weather_227_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_335))) {
            if (pMode == 0) {
                // 335 has a single icon for both times of day in both font families; 338 copies
                // it.
                mIconFontResourceDayId = R.icon.icon_335;
                mIconFontResourceNightId = R.icon.icon_335;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_335_alt;
                mIconFontResourceNightId = R.icon.icon_335_alt;

            }
            mIconFontDayId = "t";
            mIconFontNightId = "t";
            mWeatherCode = 335;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_335_day;
            mIconResDrawableDayId_256 = R.drawable.weather_335_day_256;

            mIconResDrawableNightId = R.drawable.weather_335_night;
            mIconResDrawableNightId_256 = R.drawable.weather_335_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_338))) {
            if (pMode == 0) {
                // 338 is identical to 335 apart from code and text.
                mIconFontResourceDayId = R.icon.icon_335;
                mIconFontResourceNightId = R.icon.icon_335;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_335_alt;
                mIconFontResourceNightId = R.icon.icon_335_alt;

            }
            mIconFontDayId = "t";
            mIconFontNightId = "t";
            mWeatherCode = 338;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_335_day;
            mIconResDrawableDayId_256 = R.drawable.weather_335_day_256;

            mIconResDrawableNightId = R.drawable.weather_335_night;
            mIconResDrawableNightId_256 = R.drawable.weather_335_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_350))) {
            if (pMode == 0) {
                // 350 has its own day and night icons in both families; 374 and 377 reuse them.
                mIconFontResourceDayId = R.icon.icon_350_day;
                mIconFontResourceNightId = R.icon.icon_350_night;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_350_day_alt;
                mIconFontResourceNightId = R.icon.icon_350_night_alt;

            }
            mIconFontDayId = "u";
            mIconFontNightId = "U";
            mWeatherCode = 350;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_350_day;
            mIconResDrawableDayId_256 = R.drawable.weather_350_day_256;

            mIconResDrawableNightId = R.drawable.weather_350_night;
            mIconResDrawableNightId_256 = R.drawable.weather_350_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_353))) {
            if (pMode == 0) {
                // 353 uses the 176 font icons and letters in both modes.
                mIconFontResourceDayId = R.icon.icon_176_day;
                mIconFontResourceNightId = R.icon.icon_176_night;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_176_day_alt;
                mIconFontResourceNightId = R.icon.icon_176_night_alt;

            }
            mIconFontDayId = "e";
            mIconFontNightId = "E";
            mWeatherCode = 353;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_353_day;
            mIconResDrawableDayId_256 = R.drawable.weather_353_day_256;

            mIconResDrawableNightId = R.drawable.weather_296_night;
            mIconResDrawableNightId_256 = R.drawable.weather_296_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_356))) {
            if (pMode == 0) {
                // 356 matches 308 in its font icons, letter "o" and 284 drawables.
                mIconFontResourceDayId = R.icon.icon_284;
                mIconFontResourceNightId = R.icon.icon_284;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_308_alt;
                mIconFontResourceNightId = R.icon.icon_308_alt;

            }
            mIconFontDayId = "o";
            mIconFontNightId = "o";
            mWeatherCode = 356;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_284_day;
            mIconResDrawableDayId_256 = R.drawable.weather_284_day_256;

            mIconResDrawableNightId = R.drawable.weather_284_night;
            mIconResDrawableNightId_256 = R.drawable.weather_284_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_359))) {
            if (pMode == 0) {
                // 359 is handled like 356 and 308.
                mIconFontResourceDayId = R.icon.icon_284;
                mIconFontResourceNightId = R.icon.icon_284;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_308_alt;
                mIconFontResourceNightId = R.icon.icon_308_alt;

            }
            mIconFontDayId = "o";
            mIconFontNightId = "o";
            mWeatherCode = 359;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_284_day;
            mIconResDrawableDayId_256 = R.drawable.weather_284_day_256;

            mIconResDrawableNightId = R.drawable.weather_284_night;
            mIconResDrawableNightId_256 = R.drawable.weather_284_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_362))) {
            if (pMode == 0) {
                // 362 is handled like 185, 281 and 317.
                mIconFontResourceDayId = R.icon.icon_185;
                mIconFontResourceNightId = R.icon.icon_185;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_182_day_alt;
                mIconFontResourceNightId = R.icon.icon_182_night_alt;

            }
            mIconFontDayId = "h";
            mIconFontNightId = "h";
            mWeatherCode = 362;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_185_day;
            mIconResDrawableDayId_256 = R.drawable.weather_185_day_256;

            mIconResDrawableNightId = R.drawable.weather_185_night;
            mIconResDrawableNightId_256 = R.drawable.weather_185_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_365))) {
            if (pMode == 0) {
                // 365 has its own single font icon in both families and its own day and night
                // drawables.
                mIconFontResourceDayId = R.icon.icon_365;
                mIconFontResourceNightId = R.icon.icon_365;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_365_alt;
                mIconFontResourceNightId = R.icon.icon_365_alt;
            }
            mIconFontDayId = "v";
            mIconFontNightId = "v";
            mWeatherCode = 365;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_365_day;
            mIconResDrawableDayId_256 = R.drawable.weather_365_day_256;

            mIconResDrawableNightId = R.drawable.weather_365_night;
            mIconResDrawableNightId_256 = R.drawable.weather_365_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_368))) {
            if (pMode == 0) {
                // 368 takes its font icons and letters from 179 and its drawables from 227, so
                // font-based and drawable-based displays show different source icons for it.
                mIconFontResourceDayId = R.icon.icon_179_day;
                mIconFontResourceNightId = R.icon.icon_179_night;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_179_day_alt;
                mIconFontResourceNightId = R.icon.icon_179_night_alt;

            }
            mIconFontDayId = "f";
            mIconFontNightId = "F";
            mWeatherCode = 368;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_227_day;
            mIconResDrawableDayId_256 = R.drawable.weather_227_day_256;

            mIconResDrawableNightId = R.drawable.weather_227_night;
            mIconResDrawableNightId_256 = R.drawable.weather_227_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_371))) {
            if (pMode == 0) {
                // 371 uses its own day icon with the 227 night icon in mode 0, the 179 alt icons
                // in mode 2, and the 323 drawables.
                mIconFontResourceDayId = R.icon.icon_371_day;
                mIconFontResourceNightId = R.icon.icon_227_night;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_179_day_alt;
                mIconFontResourceNightId = R.icon.icon_179_night_alt;

            }
            mIconFontDayId = "w";
            mIconFontNightId = "W";
            mWeatherCode = 371;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_323_day;
            mIconResDrawableDayId_256 = R.drawable.weather_323_day_256;

            mIconResDrawableNightId = R.drawable.weather_323_night;
            mIconResDrawableNightId_256 = R.drawable.weather_323_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_374))) {
            if (pMode == 0) {
                // 374 reuses the full 350 set.
                mIconFontResourceDayId = R.icon.icon_350_day;
                mIconFontResourceNightId = R.icon.icon_350_night;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_350_day_alt;
                mIconFontResourceNightId = R.icon.icon_350_night_alt;

            }
            mIconFontDayId = "u";
            mIconFontNightId = "U";
            mWeatherCode = 374;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_350_day;
            mIconResDrawableDayId_256 = R.drawable.weather_350_day_256;

            mIconResDrawableNightId = R.drawable.weather_350_night;
            mIconResDrawableNightId_256 = R.drawable.weather_350_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_377))) {
            if (pMode == 0) {
                // 377 reuses the full 350 set, like 374.
                mIconFontResourceDayId = R.icon.icon_350_day;
                mIconFontResourceNightId = R.icon.icon_350_night;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_350_day_alt;
                mIconFontResourceNightId = R.icon.icon_350_night_alt;

            }
            mIconFontDayId = "u";
            mIconFontNightId = "U";
            mWeatherCode = 377;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_350_day;
            mIconResDrawableDayId_256 = R.drawable.weather_350_day_256;

            mIconResDrawableNightId = R.drawable.weather_350_night;
            mIconResDrawableNightId_256 = R.drawable.weather_350_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_386))) {
            if (pMode == 0) {
                // 386 has its own icons in every slot, with letters "x" and "X".
                mIconFontResourceDayId = R.icon.icon_386_day;
                mIconFontResourceNightId = R.icon.icon_386_night;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_386_day_alt;
                mIconFontResourceNightId = R.icon.icon_386_night_alt;

            }
            mIconFontDayId = "x";
            mIconFontNightId = "X";
            mWeatherCode = 386;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_386_day;
            mIconResDrawableDayId_256 = R.drawable.weather_386_day_256;

            mIconResDrawableNightId = R.drawable.weather_386_night;
            mIconResDrawableNightId_256 = R.drawable.weather_386_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_389))) {
            if (pMode == 0) {
                // 389 has its own single mode-0 icon and letter "y", and takes its drawables from
                // 284.
                mIconFontResourceDayId = R.icon.icon_389;
                mIconFontResourceNightId = R.icon.icon_389;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_386_day_alt;
                mIconFontResourceNightId = R.icon.icon_386_day_alt;

            }
            mIconFontDayId = "y";
            mIconFontNightId = "y";
            mWeatherCode = 389;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_284_day;
            mIconResDrawableDayId_256 = R.drawable.weather_284_day_256;

            mIconResDrawableNightId = R.drawable.weather_284_night;
            mIconResDrawableNightId_256 = R.drawable.weather_284_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_392))) {
            if (pMode == 0) {
                // 392 uses the 227 font icons in mode 0 and its own alt icons in mode 2. Its day
                // drawable comes from 227 and its night drawable is its own.
                mIconFontResourceDayId = R.icon.icon_227_day;
                mIconFontResourceNightId = R.icon.icon_227_night;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_392_day_alt;
                mIconFontResourceNightId = R.icon.icon_392_night_alt;

            }
            mIconFontDayId = "k";
            mIconFontNightId = "K";
            mWeatherCode = 392;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_227_day;
            mIconResDrawableDayId_256 = R.drawable.weather_227_day_256;

            mIconResDrawableNightId = R.drawable.weather_392_night;
            mIconResDrawableNightId_256 = R.drawable.weather_392_night_256;

        } else if (mWeatherCondition.equals(
                context.getString(R.string.condition_395))) {
            if (pMode == 0) {
                // 395 is identical to 392 apart from code and text.
                mIconFontResourceDayId = R.icon.icon_227_day;
                mIconFontResourceNightId = R.icon.icon_227_night;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_392_day_alt;
                mIconFontResourceNightId = R.icon.icon_392_night_alt;

            }
            mIconFontDayId = "k";
            mIconFontNightId = "K";
            mWeatherCode = 395;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_227_day;
            mIconResDrawableDayId_256 = R.drawable.weather_227_day_256;

            mIconResDrawableNightId = R.drawable.weather_392_night;
            mIconResDrawableNightId_256 = R.drawable.weather_392_night_256;

        } else if (mWeatherCondition.equals("empty_icon")) { //empty_icon
            // This branch is reached only when the text is the literal "empty_icon", which
            // getWeatherConditionText returns for "-998". The text is compared as is, not through
            // a resource, so it stays the same in every locale. Both modes give the same empty
            // font icon.
            if (pMode == 0) {
                mIconFontResourceDayId = R.icon.icon_empty;
                mIconFontResourceNightId = R.icon.icon_empty;
            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_empty;
                mIconFontResourceNightId = R.icon.icon_empty;
            }
            // Shares the letter "z" and the code -1 with the final fallback, so the two cases can
            // be told apart only by the condition text or by the resource ids.
            mIconFontDayId = "z";
            mIconFontNightId = "z";
            mWeatherCode = -1;
            mWeatherConditionText = mWeatherCondition;

            // The same empty drawable fills all four drawable slots, including both _256 slots.
            mIconResDrawableDayId = R.drawable.weather_empty;
            mIconResDrawableDayId_256 = R.drawable.weather_empty;

            mIconResDrawableNightId = R.drawable.weather_empty;
            mIconResDrawableNightId_256 = R.drawable.weather_empty;

        } else {
            // Catches every text that matched no branch above. This covers "Unknown Weather" from
            // codes that are not recognized, and normally the no-data text from "-999" as well.
            // The condition text is kept, so a "-999" result shows the no-data string with the
            // fallback icons.
            if (pMode == 0) {
                mIconFontResourceDayId = R.icon.icon_fallback;
                mIconFontResourceNightId = R.icon.icon_fallback;

            } else if (pMode == 2) {
                mIconFontResourceDayId = R.icon.icon_fallback;
                mIconFontResourceNightId = R.icon.icon_fallback;

            }
            mIconFontDayId = "z";
            mIconFontNightId = "z";
            // -1 marks both the fallback and the empty icon; no real code in the chain is
            // negative.
            mWeatherCode = -1;
            mWeatherConditionText = mWeatherCondition;

            mIconResDrawableDayId = R.drawable.weather_fallback;
            mIconResDrawableDayId_256 = R.drawable.weather_fallback_256;

            mIconResDrawableNightId = R.drawable.weather_fallback;
            mIconResDrawableNightId_256 = R.drawable.weather_fallback_256;


        }


        // Every field set here comes from the branch that matched. Because all the locals are
        // assigned on every path, the result never leaves a field unset by this method.
        weatherIconObject.setIconFontDayId(mIconFontDayId);
        weatherIconObject.setIconFontNightId(mIconFontNightId);
        weatherIconObject.setWeatherCode(mWeatherCode);
        weatherIconObject.setWeatherConditionText(mWeatherConditionText);
        // The font resource ids chosen by pMode go into setIconResDayId and setIconResNightId,
        // while the drawable ids go into the separate drawable setters below.
        weatherIconObject.setIconResDayId(mIconFontResourceDayId);
        weatherIconObject.setIconResNightId(mIconFontResourceNightId);

        weatherIconObject.setIconResDrawableDayId(mIconResDrawableDayId);
        weatherIconObject.setIconResDrawableNightId(mIconResDrawableNightId);

        // The larger drawable ids are stored alongside the plain ones, so callers can pick a size
        // without calling again.
        weatherIconObject.setIconResDrawableDayId_256(mIconResDrawableDayId_256);
        weatherIconObject.setIconResDrawableNightId_256(mIconResDrawableNightId_256);

        // The object is fully populated and is not kept by this class.
        return weatherIconObject;
    }

    /**
     * Maps a code string to display text by exact comparison with each known code, reading the
     * text from string resources through the given Context. Codes are compared as strings, so
     * "113" matches while " 113" or "0113" do not and fall to "Unknown Weather". Two special codes
     * are recognized: "-999" returns the no-data resource text and "-998" returns the literal
     * "empty_icon". Only the named resources are localized; "empty_icon" and "Unknown Weather" are
     * fixed English literals. A null pCode throws NullPointerException at the first equals call,
     * since the method is invoked on pCode itself.
     */
    public static String getWeatherConditionText(Context context, String pCode) {
        String mWeatherCondition;
        // Codes are tested in ascending order. The order does not change the result, since each
        // code string is distinct, but it sets how many comparisons are made: "113" needs one and
        // "395" needs 48.
        if (pCode.equals("113")) {
            mWeatherCondition = context.getString(R.string.condition_113);
        } else if (pCode.equals("116")) {
            mWeatherCondition = context.getString(R.string.condition_116);
        } else if (pCode.equals("119")) {
            mWeatherCondition = context.getString(R.string.condition_119);
        } else if (pCode.equals("122")) {
            mWeatherCondition = context.getString(R.string.condition_122);
        } else if (pCode.equals("143")) {
            mWeatherCondition = context.getString(R.string.condition_143);
        } else if (pCode.equals("176")) {
            mWeatherCondition = context.getString(R.string.condition_176);
        } else if (pCode.equals("179")) {
            mWeatherCondition = context.getString(R.string.condition_179);
        } else if (pCode.equals("182")) {
            mWeatherCondition = context.getString(R.string.condition_182);
        } else if (pCode.equals("185")) {
            mWeatherCondition = context.getString(R.string.condition_185);
        } else if (pCode.equals("200")) {
            mWeatherCondition = context.getString(R.string.condition_200);
        } else if (pCode.equals("227")) {
            mWeatherCondition = context.getString(R.string.condition_227);
        } else if (pCode.equals("230")) {
            mWeatherCondition = context.getString(R.string.condition_230);
        } else if (pCode.equals("248")) {
            mWeatherCondition = context.getString(R.string.condition_248);
        } else if (pCode.equals("260")) {
            mWeatherCondition = context.getString(R.string.condition_260);
        } else if (pCode.equals("263")) {
            mWeatherCondition = context.getString(R.string.condition_263);
        } else if (pCode.equals("266")) {
            mWeatherCondition = context.getString(R.string.condition_266);
        } else if (pCode.equals("281")) {
            mWeatherCondition = context.getString(R.string.condition_281);
        } else if (pCode.equals("284")) {
            mWeatherCondition = context.getString(R.string.condition_284);
        } else if (pCode.equals("293")) {
            mWeatherCondition = context.getString(R.string.condition_293);
        } else if (pCode.equals("296")) {
            mWeatherCondition = context.getString(R.string.condition_296);
        } else if (pCode.equals("299")) {
            mWeatherCondition = context.getString(R.string.condition_299);
        } else if (pCode.equals("302")) {
            mWeatherCondition = context.getString(R.string.condition_302);
        } else if (pCode.equals("305")) {
            mWeatherCondition = context.getString(R.string.condition_305);
        } else if (pCode.equals("308")) {
            mWeatherCondition = context.getString(R.string.condition_308);
        } else if (pCode.equals("311")) {
            mWeatherCondition = context.getString(R.string.condition_311);
        } else if (pCode.equals("314")) {
            mWeatherCondition = context.getString(R.string.condition_314);
        } else if (pCode.equals("317")) {
            mWeatherCondition = context.getString(R.string.condition_317);
        } else if (pCode.equals("320")) {
            mWeatherCondition = context.getString(R.string.condition_320);
        } else if (pCode.equals("323")) {
            mWeatherCondition = context.getString(R.string.condition_323);
        } else if (pCode.equals("326")) {
            mWeatherCondition = context.getString(R.string.condition_326);
        } else if (pCode.equals("329")) {
            mWeatherCondition = context.getString(R.string.condition_329);
        } else if (pCode.equals("332")) {
            mWeatherCondition = context.getString(R.string.condition_332);
        } else if (pCode.equals("335")) {
            mWeatherCondition = context.getString(R.string.condition_335);
        } else if (pCode.equals("338")) {
            mWeatherCondition = context.getString(R.string.condition_338);
        } else if (pCode.equals("350")) {
            mWeatherCondition = context.getString(R.string.condition_350);
        } else if (pCode.equals("353")) {
            mWeatherCondition = context.getString(R.string.condition_353);
        } else if (pCode.equals("356")) {
            mWeatherCondition = context.getString(R.string.condition_356);
        } else if (pCode.equals("359")) {
            mWeatherCondition = context.getString(R.string.condition_359);
        } else if (pCode.equals("362")) {
            mWeatherCondition = context.getString(R.string.condition_362);
        } else if (pCode.equals("365")) {
            mWeatherCondition = context.getString(R.string.condition_365);
        } else if (pCode.equals("368")) {
            mWeatherCondition = context.getString(R.string.condition_368);
        } else if (pCode.equals("371")) {
            mWeatherCondition = context.getString(R.string.condition_371);
        } else if (pCode.equals("374")) {
            mWeatherCondition = context.getString(R.string.condition_374);
        } else if (pCode.equals("377")) {
            mWeatherCondition = context.getString(R.string.condition_377);
        } else if (pCode.equals("386")) {
            mWeatherCondition = context.getString(R.string.condition_386);
        } else if (pCode.equals("389")) {
            mWeatherCondition = context.getString(R.string.condition_389);
        } else if (pCode.equals("392")) {
            mWeatherCondition = context.getString(R.string.condition_392);
        } else if (pCode.equals("395")) {
            mWeatherCondition = context.getString(R.string.condition_395);
        } else if (pCode.equals("-999")) {
            mWeatherCondition = context.getString(R.string.condition_no_data);
        } else if (pCode.equals("-998")) { //empty_icon
            // This literal is the exact string getWeatherIconObject tests for to choose the empty
            // icon set, so the two strings must stay identical.
            mWeatherCondition = "empty_icon";
        } else {
            // Any other input, an empty string included, lands here. getWeatherIconObject then
            // finds no matching resource text and uses the fallback branch.
            mWeatherCondition = "Unknown Weather";
        }
        // The result is never null, because every path assigns a resource string or a literal.
        return mWeatherCondition;
    }
}
