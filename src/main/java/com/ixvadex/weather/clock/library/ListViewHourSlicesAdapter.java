/*
 * Feeds a sticky-header list with 40 rows, five days of eight three-hour slices, all taken from
 * one GeoCellWeather. A position maps to day position / 8 and slice position % 8. getHeaderId uses
 * the same division, so each day's eight rows share one header. Headers show a day name with that
 * day's low and high. Rows show temperature, condition, feels-like, precipitation, humidity, wind,
 * pressure and visibility in metric or imperial units, plus a day or night icon and a wind arrow
 * rotated to the slice's direction.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.Day;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.Hourly;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.WorldWeatherIconMapper;
import com.ixvadex.widgetdesigncommonlibrary.WidgetUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ListViewHourSlicesAdapter extends ArrayAdapter<Integer> implements se.emilsjolander.stickylistheaders.StickyListHeadersAdapter
{

    private final Activity activity;

    private GeoCellWeather weather;

    private LayoutInflater inflater;

    private int layoutRes;

    /**
     * Indexed by slice number 0 to 7, each label covering three hours, so slice 3 reads "09 - 12".
     * sliceLabels12h uses the same indexing and is shown when the device is not set to 24-hour
     * time.
     */
    String[] sliceLabels24h = new String[]
            {"00 - 03", "03 - 06", "06 - 09", "09 - 12", "12 - 15", "15 - 18", "18 - 21", "21 - 00"};

    String[] sliceLabels12h = new String[]
            {"12-3 am", "3-6 am", "6-9 am", "9-12 am", "12-3 pm", "3-6 pm", "6-9 pm", "9-12 pm"};

    /**
     * Five entries, indexed by position / 8: today's relative label, then the next four weekday
     * names.
     */
    private String[] dayHeaders;

    /**
     * Kept in each header view's tag, so a recycled header reuses its looked-up views.
     */
    final class HeaderHolder
    {
        TextView title;
        TextView minTemperature;
        TextView maxTemperature;
    }

    /**
     * Kept in each row view's tag, so a recycled row skips the findViewById calls.
     */
    private final class HourSliceHolder
    {
        TextView feelsLike;
        TextView precip;
        TextView humidity;
        TextView windSpeed;
        TextView pressure;
        TextView visibility;
        TextView windDirText;
        TextView temperature;
        TextView weatherCondition;
        TextView sliceLabel;
        ImageView conditionIcon;
        ImageView windDirIcon;
    }

    public ListViewHourSlicesAdapter(Activity activity, GeoCellWeather weather)
    {
        super(activity, R.layout.list_view_hourslices_item);
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.layoutRes = R.layout.list_view_hourslices_item;
        this.weather = weather;

        // The day of week comes from the location's calendar, so header names follow the forecast
        // place rather than the device.
        Calendar weatherCal = WidgetUtils.getLocationCalendar(weather);
        int today = weatherCal.get(Calendar.DAY_OF_WEEK);

        String day1 = WeatherHelper.getTodayRelativeString();
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Each step adds one and wraps
        // 8 back to 1. If today is 6 (Friday), days two to five get 7, 1, 2 and 3.
        int currentLoopDay = today;
        currentLoopDay++;
        if (currentLoopDay > 7) currentLoopDay = 1;
        String day2 = WeatherHelper.getDayName(weatherCal, currentLoopDay);
        currentLoopDay++;
        if (currentLoopDay > 7) currentLoopDay = 1;
        String day3 = WeatherHelper.getDayName(weatherCal, currentLoopDay);
        currentLoopDay++;
        if (currentLoopDay > 7) currentLoopDay = 1;
        String day4 = WeatherHelper.getDayName(weatherCal, currentLoopDay);
        currentLoopDay++;
        // The same wrap written inline; the counter is not used after this.
        String day5 = WeatherHelper.getDayName(weatherCal, currentLoopDay > 7 ? 1 : currentLoopDay);

        dayHeaders = new String[]{day1, day2, day3, day4, day5};

    }

    @Override
    public int getCount()
    {
        // Fixed at five days times eight slices. getDays() must hold at least five days, each with
        // eight hourly entries, or the index lookups below go out of range.
        return 40;
    }

    @Override
    public View getHeaderView(final int position, View convertView, final ViewGroup parent)
    {
        final HeaderHolder holder;

        if (convertView == null)
        {
            holder = new HeaderHolder();
            convertView = inflater.inflate(R.layout.header, parent, false);
            holder.title = convertView.findViewById(R.id.textViewTitle);
            holder.minTemperature = convertView.findViewById(R.id.textViewSelectedDayMinimumTemperature);
            holder.maxTemperature = convertView.findViewById(R.id.textViewSelectedDayMaximumTemperature);
            convertView.setTag(holder);
        }
        else
        {
            holder = (HeaderHolder) convertView.getTag();
        }

        // Position 19 gives 19 / 8 = 2, the third header.
        String headerText = dayHeaders[position / 8] + "";
        holder.title.setText(headerText);

        Day day = weather.getDays()[position / 8];
        // When the day is null only the title is set, and the temperature views keep whatever text
        // they already hold.
        if (day != null)
        {
            // The metric setting decides between Celsius and Fahrenheit for both the low and the
            // high.
            if (AppConstants.isUseMetricEnabled(activity))
            {
                holder.minTemperature.setText(day.getLowCelcius() + "\u00B0");
                holder.maxTemperature.setText(day.getHighCelcius() + "\u00B0");

            }
            else
            {
                holder.minTemperature.setText(day.getLowFahrenheit() + "\u00B0");
                holder.maxTemperature.setText(day.getHighFahrenheit() + "\u00B0");
            }

            int tintColor = activity.getResources().getColor(R.color.bluerise);
            holder.minTemperature.setTextColor(tintColor);
            holder.maxTemperature.setTextColor(tintColor);
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position)
    {
        // Header ids run from 0 to 4, the same ids FragmentHours40 collapses at start.
        return position / 8;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        // log tag and debug flag are read without further use
        String logTag = AppConstants.LOG_TAG;
        "ListViewHourSlicesAdapter getView position=".concat(String.valueOf(position));
        boolean debug = CommonLibrary.isDebug;


        final HourSliceHolder holder;

        if (convertView == null)
        {

            logTag = AppConstants.LOG_TAG;
            debug = CommonLibrary.isDebug;

            convertView = activity.getLayoutInflater().inflate(layoutRes, parent, false);

            holder = new HourSliceHolder();

            holder.feelsLike = convertView.findViewById(R.id.textViewFeelsLike);
            holder.precip = convertView.findViewById(R.id.textViewPrecip);
            holder.humidity = convertView.findViewById(R.id.textViewHumidity);
            holder.windSpeed = convertView.findViewById(R.id.textViewWindSpeed);
            holder.pressure = convertView.findViewById(R.id.textViewPressure);
            holder.visibility = convertView.findViewById(R.id.textViewVisibility);
            holder.windDirText = convertView.findViewById(R.id.textViewWindDir16Point);

            holder.temperature = convertView.findViewById(R.id.textViewHourSliceWeatherTemperature);
            holder.weatherCondition = convertView.findViewById(R.id.textViewHourSliceWeatherCondition);
            holder.sliceLabel = convertView.findViewById(R.id.textViewSelectedHourSlice);
            holder.conditionIcon = convertView.findViewById(R.id.imageViewSelectedDayWeatherConditionIcon);
            holder.windDirIcon = convertView.findViewById(R.id.imageViewWindDirDegree);

            convertView.setTag(holder);
        }
        else
        {
            holder = (HourSliceHolder) convertView.getTag();
        }

        // Position 19 gives day 2 and slice 3, the 09 to 12 slice of the third day.
        int dayIdx = position / 8;
        int sliceIdx = position % 8;

        // A null day or a missing hourly entry throws here, so all five days and their slices must
        // be present.
        Day day = weather.getDays()[dayIdx];
        Hourly hourly = day.getHourly()[sliceIdx];

        //setSelectedDayHourSliceTextViewsTextContent
        holder.feelsLike.setText(hourly.getFeelsLikeC());
        holder.precip.setText(hourly.getPrecip());
        holder.humidity.setText(hourly.getHumidity());
        holder.windSpeed.setText(hourly.getWindspeedKmph());
        holder.pressure.setText(hourly.getPressure());
        holder.visibility.setText(hourly.getVisibility());
        holder.windDirText.setText("  -    ");


        // The same entry as hourly, fetched again through the same indices.
        Hourly selectedSliceHourly = weather.getDays()[dayIdx].getHourly()[sliceIdx];

        if (AppConstants.isUseMetricEnabled(activity))
        {
            holder.temperature.setText(selectedSliceHourly.getTemperatureC() + "\u00B0");
        }
        else
        {
            holder.temperature.setText((selectedSliceHourly.getTemperatureF() + "\u00B0"));
        }


        /*CONDITION*/
        String tempConditionWW = selectedSliceHourly.getWeatherCondition();
        // Maps the condition code to display text through WorldWeatherIconMapper.
        String conditionTextWW = WorldWeatherIconMapper.getWeatherIconObject(activity,
                tempConditionWW, 0).getWeatherConditionText();

        holder.weatherCondition.setText(conditionTextWW);

        String hourSliceText = "";


        if (DateFormat.is24HourFormat(activity))
        {
            hourSliceText = "<b><u>" + sliceLabels24h[sliceIdx] + "<u><b>";
        }
        else
        {
            hourSliceText = "<b><u>" + sliceLabels12h[sliceIdx] + "<u><b>";
        }


        // Html.fromHtml renders the slice label in bold and underlined.
        holder.sliceLabel.setText(Html.fromHtml(hourSliceText));


        AppConstants.getTextColor();
        // Temperature text is always white, whatever the theme.
        int textColor = Color.WHITE;
        holder.temperature.setTextColor(textColor);
        holder.weatherCondition.setTextColor(activity.getResources().getColor(R.color.bluerise));
        holder.sliceLabel.setTextColor(activity.getResources().getColor(R.color.rise_opposite_color));
        // Only the first day compares slices with the clock. currentHour is the device's local
        // hour, 0 to 23, and stays 0 if parsing fails.
        int currentHour = 0;
        if (dayIdx == 0) {
            Date dateTimeNow = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("H");
            String currentTimeStrHours = sdf.format(dateTimeNow);
            try {
                currentHour = Integer.parseInt(currentTimeStrHours);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dayIdx == 0) {
            // Slice sliceIdx covers hours sliceIdx*3 up to sliceIdx*3 + 3. A slice that starts
            // after the current hour is greyed, and the slice containing the hour is red; earlier
            // slices keep the default color. At 10 o'clock, slice 3 (9 to 12) is red and slices 4
            // to 7 are grey.
            if (currentHour < (sliceIdx * 3)) {
                holder.sliceLabel.setTextColor(activity.getResources().getColor(android.R.color.darker_gray));
            }
            //current hour
            if (currentHour >= (sliceIdx * 3) && currentHour < ((sliceIdx + 1) * 3)) {
                holder.sliceLabel.setTextColor(activity.getResources().getColor(android.R.color.holo_red_dark));
            }
        }


        if (AppConstants.isUseMetricEnabled(activity))
        {
            holder.feelsLike.setText("  -    " + selectedSliceHourly.getFeelsLikeC() + "\u00B0");
        }
        else
        {
            holder.feelsLike.setText("  -    " + selectedSliceHourly.getFeelsLikeF() + "\u00B0");
        }
        // getPrecip() must be a numeric string, or parseFloat throws. Amounts below 0.001 are
        // shown as a plain 0.
        float precipFloat = Float.parseFloat(selectedSliceHourly.getPrecip());
        if (precipFloat < 0.001)
        {
            holder.precip.setText("  -    " + 0);
        }
        else
        {
            if (AppConstants.isUseMetricEnabled(activity))
            {
                holder.precip.setText("  -    " + selectedSliceHourly.getPrecip() + " in MM");
            }
            else
            {
                // Converts millimetres to inches with three decimals: 2.5 mm gives 2.5 * 0.03937 =
                // 0.098.
                String inches = String.format("%.3f", (float) (precipFloat * 0.0393700787));
                holder.precip.setText("  -    " + inches + " in inches");
            }
        }
        // Humidity is shown as a raw value without unit conversion.
        holder.humidity.setText("  -    % " + selectedSliceHourly.getHumidity());
        holder.windDirText.setText("  -    ");

        if (AppConstants.isUseMetricEnabled(activity))
        {

            holder.windSpeed.setText("   " + selectedSliceHourly.getWindspeedKmph() + " kmph");
        }
        else
        {

            holder.windSpeed.setText("   " + selectedSliceHourly.getWindspeedMiles() + " mph");
        }

        if (AppConstants.isUseMetricEnabled(activity))
        {
            holder.pressure.setText("  -    " + selectedSliceHourly.getPressure() + " milli bar");
        }
        else
        {
            // Millibars times 0.75006 gives millimetres of mercury, cut toward zero, so 1013
            // becomes 759. The pressure must be an integer string, or parseInt throws.
            double newPresure = Integer.parseInt(selectedSliceHourly.getPressure()) * 0.7500615613;
            int newInt = (int) (newPresure);
            holder.pressure.setText("  -    " + newInt + " milli hg");
        }

        if (AppConstants.isUseMetricEnabled(activity))
        {
            holder.visibility.setText("  -    " + selectedSliceHourly.getVisibility() + " km");
        }
        else
        {
            // The kilometre value is cut to an int before conversion. So "9.7" becomes 9 and shows
            // 5.59 miles, while "10" shows 6.21.
            int kmValue = (int) Float.parseFloat(selectedSliceHourly.getVisibility());

            double visibleDistInMile = kmValue * 0.62137119;

            String visibleDistInMileTwoDecimalString = String.format("%.2f", (float) visibleDistInMile);


            holder.visibility.setText("  -    " + visibleDistInMileTwoDecimalString + " miles");
        }


        WeatherHelper utils = new WeatherHelper();

        Calendar weatherCal = WidgetUtils.getLocationCalendar(weather);
        int hours = weatherCal.get(Calendar.HOUR_OF_DAY);
        int mins = weatherCal.get(Calendar.MINUTE);

        // Day or night is judged from the first day's sunrise and sunset, at the slice's start
        // hour sliceIdx * 3 combined with the current minute at the location. The same first-day
        // times are used for all five days.
        boolean isDay = WidgetUtils.isWithinSunHours(weather.getDays()[0].getSunrise(),
                weather.getDays()[0].getSunset(), sliceIdx * 3, mins);

        Bitmap weatherIconBitmap = null;

        int valueSeekBar = 95;
        int size = 100;

        int weatherConditionIconColor = activity.getResources().getColor(R.color.bluerise);

        // The icon is a 100 by 100 bitmap drawn from a WeatherFont.ttf glyph, using the hourly
        // entry's day or night font id, tinted bluerise.
        if (isDay)
        {
            weatherIconBitmap = WeatherHelper.getBitmapFromText(activity, hourly.getIconFontId(),
                    valueSeekBar, size, size, "WeatherFont.ttf", false, weatherConditionIconColor);
        }
        else
        {

            weatherIconBitmap = WeatherHelper.getBitmapFromText(activity, hourly.getIconFontNightId(),
                    valueSeekBar, size, size, "WeatherFont.ttf", false, weatherConditionIconColor);
        }

        holder.conditionIcon.setImageBitmap(weatherIconBitmap);

        holder.windDirIcon.setImageResource(R.drawable.wind_direction);


        Drawable windDirIconDrawable = activity.getResources().getDrawable(R.drawable.selected_day_max_icon);

        logTag = AppConstants.LOG_TAG;
        new StringBuilder("image view height=").append(windDirIconDrawable.getIntrinsicHeight())
                .append(" image view width=").append(windDirIconDrawable.getIntrinsicWidth());
        debug = CommonLibrary.isDebug;

        Matrix matrix = new Matrix();
        // With the MATRIX scale type the view draws through the image matrix set below, so the
        // rotation takes effect.
        holder.windDirIcon.setScaleType(ImageView.ScaleType.MATRIX);
        // Rotates by the slice's wind direction in degrees, parsed from getWinddirDegree(), which
        // must be numeric. The pivot is the centre of the selected_day_max_icon drawable's
        // intrinsic size.
        matrix.postRotate(Float.parseFloat(selectedSliceHourly.getWinddirDegree()), windDirIconDrawable.getIntrinsicWidth() / 2, windDirIconDrawable.getIntrinsicHeight() / 2);
        holder.windDirIcon.setImageMatrix(matrix);

        return convertView;
    }


}
