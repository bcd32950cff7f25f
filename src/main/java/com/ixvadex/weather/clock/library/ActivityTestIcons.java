/*
 * Builds a test screen with one vertical column per condition code in a fixed list: the day SVG
 * icon drawn into a bitmap, the day drawable icon turned into a bitmap, and a label with the code
 * and its condition text. onCreate runs the loop and adds each column to a container from the
 * layout, while loadWeatherIcon turns a drawable resource into a bitmap.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.WeatherIconObject;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.WorldWeatherIconMapper;

public class ActivityTestIcons extends Activity {

    protected LinearLayout rootLayout = null;

    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	// Window features must be requested before setContentView; requesting one afterwards makes
	// Android throw.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.activity_testicons);

	// Every icon and label view is a square of 150 dp, converted here to pixels for the screen
	// density.
	int weatherIconSize = com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(this,
		150);

	LinearLayout generalLayout = (LinearLayout) findViewById(R.id.linearLayoutForWeatherTestgenel);

	// Each code is passed to the mapper as a string, and the list order is the order of the
	// columns on screen.
	int[] unityWeatherCodes = { 113, 116, 119, 122, 143, 176, 179, 182,
		185, 200, 227, 230, 248, 260, 263, 266, 281, 284, 293, 296,
		299, 302, 305, 308, 311, 314, 317, 320, 323, 326, 329, 332,
		335, 338, 350, 353, 356, 359, 362, 365, 368, 371, 374, 377,
		386, 389, 392, 395 };

	for (int i = 0; i < unityWeatherCodes.length; i++) {
	    String weatherConditionText = WorldWeatherIconMapper
		    .getWeatherConditionText(this, "" + unityWeatherCodes[i]);

	    WeatherIconObject weatherIconObj = WorldWeatherIconMapper
		    .getWeatherIconObject(this, "" + unityWeatherCodes[i], 0);

	    ImageView svgView = new ImageView(this);
	    LinearLayout.LayoutParams svgLayoutParams = new LinearLayout.LayoutParams(
		    weatherIconSize, weatherIconSize);
	    svgView.setLayoutParams(svgLayoutParams);

	    // The mapper's object carries two resources per code: this SVG id for the first view and a
	    // drawable id that loadWeatherIcon uses for the second.
	    int iconRes = weatherIconObj.getIconResDayId();

	    int dayNightColor = com.ixvadex.weather.clock.library.WeatherHelper
		    .getPrimaryGlowColor(this);
	    PictureDrawable svgPicture = WeatherHelper.getSvgDrawable(
		    getResources(), iconRes,
		    0, 0);

	    // The SVG is drawn at 60 dp square, smaller than its 150 dp view, so the ImageView's
	    // default fit-centre scaling stretches the bitmap to fill it.
	    int width = com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(
			this, 60);
	    
	    int height = com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(
			this, 60);
	    

	    Picture picture = svgPicture.getPicture();
	    Bitmap b = Bitmap.createBitmap(width,
		    height, Bitmap.Config.ARGB_8888);
	    Canvas c = new Canvas(b);
	    // Drawing into the destination rectangle scales the recorded picture to fill the whole
	    // bitmap, whatever size the SVG was recorded at.
	    c.drawPicture(picture, new RectF(0, 0, width, height));
	    svgView.setImageBitmap(b);

	    Bitmap weatherConditionIcon = loadWeatherIcon(weatherIconObj);

	    ImageView weatherConditionIconView = new ImageView(this);
	    LinearLayout.LayoutParams weatherConditionIconViewLayoutParams = new LinearLayout.LayoutParams(
		    weatherIconSize, weatherIconSize);
	    weatherConditionIconView
		    .setLayoutParams(weatherConditionIconViewLayoutParams);
	    weatherConditionIconView.setImageBitmap(weatherConditionIcon);

	    TextView weatherConditionTextView = new TextView(this);
	    LinearLayout.LayoutParams weatherConditionTextViewLayoutParams = new LinearLayout.LayoutParams(
		    weatherIconSize, weatherIconSize);
	    weatherConditionTextView
		    .setLayoutParams(weatherConditionTextViewLayoutParams);
	    weatherConditionTextView
		    .setText(weatherIconObj.getWeatherCode() + " "
			    + weatherConditionText);

	    LinearLayout test = new LinearLayout(this);
	    LinearLayout.LayoutParams testLayoutParams = new LinearLayout.LayoutParams(
		    LinearLayout.LayoutParams.MATCH_PARENT,
		    LinearLayout.LayoutParams.WRAP_CONTENT);
	    test.setLayoutParams(testLayoutParams);
	    test.setOrientation(LinearLayout.VERTICAL);
	    test.addView(svgView);
	    test.addView(weatherConditionIconView);
	    test.addView(weatherConditionTextView);

	    generalLayout.addView(test);
	}
    }

    /**
     * Tries the resource as a layer drawable first; when that cast fails, it loads the resource
     * again as a bitmap drawable and returns that bitmap unchanged. A resource of any other
     * drawable type makes the second cast throw.
     */
    private Bitmap loadWeatherIcon(WeatherIconObject weatherIconObj) {

	int weatherConditionIconDrawableId = weatherIconObj
		.getIconResDrawableDayId();

	Bitmap weatherConditionBitmap;

	LayerDrawable returnedLayerDrawable;

	try {
	    returnedLayerDrawable = (LayerDrawable) getResources().getDrawable(
		    weatherConditionIconDrawableId);
	} catch (ClassCastException e) {
	    BitmapDrawable returnedBitmapDrawable = (BitmapDrawable) getResources()
		    .getDrawable(weatherConditionIconDrawableId);
	    weatherConditionBitmap = returnedBitmapDrawable.getBitmap();

	    return weatherConditionBitmap;
	}

	// Layer drawables are drawn into a fixed 1024 by 1024 ARGB bitmap, about 4 MiB each (1024 ×
	// 1024 × 4 bytes), which the ImageView then scales to its 150 dp size.
	int width = 1024;
	int height = 1024;
	Bitmap bitmap = Bitmap.createBitmap(width, height,
		Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(bitmap);

	// Bounds must be set before draw: each layer is stretched to this rectangle, and a drawable
	// with empty bounds would draw nothing.
	returnedLayerDrawable.setBounds(0, 0, width, height);
	returnedLayerDrawable.draw(canvas);
	weatherConditionBitmap = bitmap;

	return weatherConditionBitmap;
    }
}
