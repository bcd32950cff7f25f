/*
 * Android parcel factory for GeoCellWeather: builds one through its Parcel constructor, or a
 * null-filled array of the requested size.
 */
package com.ixvadex.weatherlibrary.weatherapi;

import android.os.Parcel;
import android.os.Parcelable;

final class GeoCellWeatherCreator implements Parcelable.Creator<GeoCellWeather>
{

	@Override
	public GeoCellWeather createFromParcel(Parcel in) {
		return new GeoCellWeather(in);
	}

	@Override
	public GeoCellWeather[] newArray(int size) {
		return new GeoCellWeather[size];
	}

}
