/*
 * Quick settings tile service for the first weather tile, available from Nougat on. Adding or
 * removing the tile records whether tile 1 is enabled. Each time the tile starts listening, it
 * renders an icon from the selected weather and the first stored icon id, sets the weather text as
 * the label and marks the tile active. A tap opens the main activity.
 */
package com.ixvadex.qstile;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.clock.library.AppConstants;
import com.ixvadex.weather.clock.library.MainFragmentActivity;
import com.ixvadex.weather.clock.library.WeatherHelper;
import com.ixvadex.weather.nature.R;

/**
 * TileService exists only from API 24, so this class is only used on Nougat and later.
 */
@TargetApi(Build.VERSION_CODES.N)
public class TileService1 extends TileService {

	public TileService1() {
		super();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onTileAdded() {
		super.onTileAdded();
		
		// Stores that tile 1 is now in the user's quick settings.
		WeatherHelper.setQuickTile1Enabled(this, true);
	}

	@Override
	public void onTileRemoved() {
		super.onTileRemoved();

		WeatherHelper.setQuickTile1Enabled(this, false);
	}

	@Override
	public void onStartListening() {
		super.onStartListening();

		boolean isDebug = CommonLibrary.isDebug;
		
		boolean useMetricUnits = AppConstants.isUseMetricEnabled(this);
		boolean useMetricDistance = AppConstants.isUnitMetricDistance(this);
		boolean useMetricPressure = AppConstants.isUnitMetricPressure(this);
		
		// The tile shows the selected weather rather than a particular widget's weather.
		int weatherId = WeatherHelper.getSelectedWeatherId(this);
		
		int iconId = QSTilePreferences.readIconId(this);
		
		Bitmap qsTileBitmap = QSTileHelper.getQSTileBitmap(this, weatherId, iconId, useMetricUnits, useMetricDistance, useMetricPressure);

		// If rendering gives no bitmap, the tile falls back to the default notification icon.
		Icon icon = qsTileBitmap != null ? Icon.createWithBitmap(qsTileBitmap) : Icon.createWithResource(this, R.drawable.notification_default_icon);
		
		// getQsTile is valid between onStartListening and onStopListening, which is why the tile
		// is updated here.
		Tile qsTile = getQsTile();
		qsTile.setState(Tile.STATE_ACTIVE);
		qsTile.setIcon(icon);
		
		String qsTileText = QSTileHelper.getWeatherText(this, weatherId);
		
		qsTile.setLabel(qsTileText);
		qsTile.setContentDescription("content description");
		// The changes above appear on the tile only after updateTile is called.
		qsTile.updateTile();
	}

	@Override
	public void onStopListening() {
		super.onStopListening();

		boolean isDebug = CommonLibrary.isDebug;
	}

	@Override
	public void onClick() {
		super.onClick();

		Intent intentToActivitySelectDetailedWeather = new Intent(this, MainFragmentActivity.class);
		// The activity is started from a Service context, so FLAG_ACTIVITY_NEW_TASK is required.
		intentToActivitySelectDetailedWeather.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intentToActivitySelectDetailedWeather);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(R.layout.help);
		final AlertDialog alertDialog = builder.create();
		this.showDialog(alertDialog);
		alertDialog.dismiss();

	}
}
