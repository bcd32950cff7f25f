/*
 * Quick settings tile service for the second weather tile, available from Nougat on. Adding or
 * removing the tile records whether tile 2 is enabled. When it starts listening, it renders an
 * icon from the selected weather and the second stored icon id, then sets the label and active
 * state. A tap opens the main activity.
 */
package com.ixvadex.qstile;

import android.annotation.TargetApi;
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
public class TileService2 extends TileService {

	public TileService2() {
		super();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onTileAdded() {
		super.onTileAdded();
		
		// Stores that tile 2 has been added to quick settings.
		WeatherHelper.setQuickTile2Enabled(this, true);
	}

	@Override
	public void onTileRemoved() {
		super.onTileRemoved();

		WeatherHelper.setQuickTile2Enabled(this, false);
	}

	@Override
	public void onStartListening() {
		super.onStartListening();

		boolean isDebug = CommonLibrary.isDebug;
		
		boolean useMetricUnits = AppConstants.isUseMetricEnabled(this);
		boolean useMetricDistance = AppConstants.isUnitMetricDistance(this);
		boolean useMetricPressure = AppConstants.isUnitMetricPressure(this);
		
		int weatherId = WeatherHelper.getSelectedWeatherId(this);
		
		// Uses the second tile's icon id, so both tiles can show different icons for the same
		// weather.
		int iconId = QSTilePreferences.readIconId2(this);
		
		Bitmap qsTileBitmap = QSTileHelper.getQSTileBitmap(this, weatherId, iconId, useMetricUnits, useMetricDistance, useMetricPressure);

		// If no bitmap is rendered, the tile shows the default notification icon.
		Icon icon = qsTileBitmap != null ? Icon.createWithBitmap(qsTileBitmap) : Icon.createWithResource(this, R.drawable.notification_default_icon);
		
		// The tile object is only valid while listening, so it is fetched and updated inside this
		// callback.
		Tile qsTile = getQsTile();
		qsTile.setState(Tile.STATE_ACTIVE);
		qsTile.setIcon(icon);
		
		String qsTileText = QSTileHelper.getWeatherText(this, weatherId);
		
		qsTile.setLabel(qsTileText);
		qsTile.setContentDescription("content description");
		// updateTile pushes the icon, label and state to the system.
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
		// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Service
		// context.
		intentToActivitySelectDetailedWeather.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intentToActivitySelectDetailedWeather);

	}
}
