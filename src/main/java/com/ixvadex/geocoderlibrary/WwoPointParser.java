/*
 * Turns weather-search results into GeoCoderPoint lists. findPointsByLatLng and findPointsByQuery
 * fetch JSON through WeatherApiClient and hand it to parseSearchResults, which tries the v2 format
 * first and falls back to v1. Each parser walks the result list and builds one point per entry
 * through toGeoCoderPoint. A null list means neither format yielded a result list.
 */
package com.ixvadex.geocoderlibrary;

import android.content.Context;

import com.ixvadex.geocoderlibrary.WorldWeatherOnline.premium.pojo.Result;
import com.ixvadex.geocoderlibrary.WorldWeatherOnline.premium.pojo.Search_api;
import com.ixvadex.geocoderlibrary.WorldWeatherOnline.premium.pojo.WorldWeatherOnlineResultList;
import com.ixvadex.geocoderlibrary.pojo.GeoCoderPoint;

import java.util.ArrayList;
import java.util.List;

public final class WwoPointParser {

	Context context;
	String query = "";

	/**
	 * Stores the context; the static lookup methods need no instance.
	 */
	public WwoPointParser(Context context) {
		this.context = context;
	}

	/**
	 * Returns whatever parseSearchResults gives, so a failed download or unparseable body yields
	 * null rather than an empty list.
	 */
	public static ArrayList<GeoCoderPoint> findPointsByLatLng(double lat, double lng) {
		ArrayList<GeoCoderPoint> resultPoints = new ArrayList<GeoCoderPoint>();

		WeatherApiClient wwoClient = new WeatherApiClient();
		resultPoints = parseSearchResults(wwoClient.fetchNearbySearch(lat, lng));

		return resultPoints;
	}

	protected static ArrayList<GeoCoderPoint> findPointsByQuery(String query) {
		ArrayList<GeoCoderPoint> points = new ArrayList<GeoCoderPoint>();

		WeatherApiClient wwoClient = new WeatherApiClient();
		List<GeoCoderPoint> result = parseSearchResults(wwoClient.fetchSearch(query));

		// The cast holds because parseSearchResults declares ArrayList; a null result passes
		// through the cast unchanged.
		points = (ArrayList<GeoCoderPoint>) result;

		return points;
	}

	/**
	 * Parse the search result
	 *
	 * @param jsonSearchString  Search result input as JSON from WWO
	 * @return the parsed result or null
	 */
	private static ArrayList<GeoCoderPoint> parseSearchResults(String jsonSearchString) {
		ArrayList<GeoCoderPoint> points = null;

		//Parse the Search results, falling back to the v1 format
		points = parseV2Results(jsonSearchString);

		// v2 is accepted as soon as it yields a list, even an empty one. v1 is tried only when v2
		// hits a missing level and returns null.
		if (points == null) {
			points = parseV1Results(jsonSearchString);
		}

		return points;
	}

	/**
	 * Parse the v1 version of search result
	 *
	 * @param jsonSearchString  Search result input as JSON from WWO
	 * @return the parsed result or null
	 */
	private static ArrayList<GeoCoderPoint> parseV1Results(String jsonSearchString) {
		ArrayList<GeoCoderPoint> points = new ArrayList<GeoCoderPoint>();

		WorldWeatherOnlineResultList searchResult = WeatherApiClient.parseV1SearchResult(jsonSearchString);

		//Search returned  no results
		if (searchResult == null) {
			return null;
		}

		// A null at any level of the parsed tree returns null instead of an empty list. That is
		// what lets parseSearchResults fall back to the other format or report failure.
		Search_api searchApi = searchResult.getSearch_api();

		if (searchApi == null) {
			return null;
		}

		List<Result> searchResultWWO = searchApi.getResult();

		if (searchResultWWO == null) {
			return null;
		}

		// Each entry's area, country and region lists contribute only their first value. A present
		// but empty list makes iterator().next() throw NoSuchElementException, and a missing field
		// leaves an empty string.
		for (Result result : searchResultWWO) {
			String areaName = "";
			String country = "";
			String region = "";
			String timeZone = "";

			if (result.getAreaName() != null) {
				areaName = result.getAreaName().iterator().next().getValue();
			}

			if (result.getCountry() != null) {
				country = result.getCountry().iterator().next().getValue();
			}

			if (result.getRegion() != null) {
				region = result.getRegion().iterator().next().getValue();
			}

			if (result.getTimezone() != null) {
				timeZone = result.getTimezone().iterator().next().getOffset();
			}

			// Latitude and longitude arrive as strings. Double.parseDouble throws on null or
			// non-numeric text, and that exception propagates out of the search call.
			points.add(toGeoCoderPoint(Double.parseDouble(result.getLatitude()),
					Double.parseDouble(result.getLongitude()),
					areaName,
					country,
					region,
					timeZone));
		}

		return points;
	}

	/**
	 * Parse the v2 version of search result
	 *
	 * @param jsonSearchString  Search result input as JSON from WWO
	 * @return the parsed result or null
	 */
	private static ArrayList<GeoCoderPoint> parseV2Results(String jsonSearchString) {
		ArrayList<GeoCoderPoint> points = new ArrayList<GeoCoderPoint>();

		com.ixvadex.geocoderlibrary.WorldWeatherOnline.premium.v2.pojo.WorldWeatherOnlineResultList searchResult = WeatherApiClient.parseV2SearchResult(jsonSearchString);

		//Search returned  no results
		if (searchResult == null) {
			return null;
		}

		com.ixvadex.geocoderlibrary.WorldWeatherOnline.premium.v2.pojo.Search_api searchApi = searchResult.getSearch_api();

		if (searchApi == null) {
			return null;
		}

		List<com.ixvadex.geocoderlibrary.WorldWeatherOnline.premium.v2.pojo.Result> searchResultWWO = searchApi.getResult();

		if (searchResultWWO == null) {
			return null;
		}

		for (com.ixvadex.geocoderlibrary.WorldWeatherOnline.premium.v2.pojo.Result result : searchResultWWO) {
			String areaName = "";
			String country = "";
			String region = "";
			String timeZone = "";

			if (result.getAreaName() != null) {
				areaName = result.getAreaName().iterator().next().getValue();
			}

			if (result.getCountry() != null) {
				country = result.getCountry().iterator().next().getValue();
			}

			if (result.getRegion() != null) {
				region = result.getRegion().iterator().next().getValue();
			}

			if (result.getTimezone() != null) {
				// Unlike v1, the v2 timezone is a single object, so its offset is read directly
				// instead of from the first list entry.
				timeZone = result.getTimezone().getOffset();
			}

			points.add(toGeoCoderPoint(Double.parseDouble(result.getLatitude()),
					Double.parseDouble(result.getLongitude()),
					areaName,
					country,
					region,
					timeZone));
		}

		return points;
	}

	/**
	 * Create a GeoCoderPoint with the passed values
	 *
	 * @param latitude  Latitude used to make GeoCoderPoint
	 * @param longitude  Longitude used to make GeoCoderPoint
	 * @param locationName  Name used to make GeoCoderPoint
	 * @param countryName  CountryName used to make GeoCoderPoint
	 * @param region  Region used to make GeoCoderPoint
	 * @param timezone  Timezone used to make GeoCoderPoint
	 * @return the converted GeoCoderPoint
	 */
	private static GeoCoderPoint toGeoCoderPoint(Double latitude, Double longitude, String locationName, String countryName, String region, String timezone) {
		GeoCoderPoint geoCoderPoint = new GeoCoderPoint(latitude, longitude);
		// Joins name, region and country with slashes, so an absent region gives "Area//Country".
		// The short address is left unset here.
		String address = locationName + "/" + region + "/" + countryName;
		geoCoderPoint.setAddress(address);
		geoCoderPoint.setLocationName(locationName);
		geoCoderPoint.setCountryName(countryName);
		geoCoderPoint.setLatitude(latitude);
		geoCoderPoint.setLongitude(longitude);
		geoCoderPoint.setTimeZoneOffset(timezone);

		return geoCoderPoint;
	}
}
