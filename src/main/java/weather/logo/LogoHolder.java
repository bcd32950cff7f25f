/*
 * Holds a logo drawable resource id in a private final field.
 */
package weather.logo;

import com.ixvadex.weather.nature.R;

public final class LogoHolder {
    private final int logoResId = R.drawable.world_weather_online_logo;

    public LogoHolder() {
    }
}
