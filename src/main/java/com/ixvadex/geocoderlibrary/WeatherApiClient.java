/*
 * Queries a weather-search HTTP service by text or by coordinates and turns its JSON into
 * result-list objects. fetchSearch and fetchNearbySearch build the URL and call downloadText,
 * which returns the body as one string or an empty one. parseV1SearchResult and
 * parseV2SearchResult feed that text through Gson into the two result-list formats, yielding null
 * when parsing fails. All methods are static, and callers such as WwoPointParser fetch first, then
 * parse.
 */
package com.ixvadex.geocoderlibrary;

import com.ixvadex.mobilerisecommonlibrary.ServerHost;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvadex.geocoderlibrary.WorldWeatherOnline.premium.pojo.WorldWeatherOnlineResultList;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class WeatherApiClient implements Serializable {
    /**
     * Create an Object from the given json string using the desired class
     *
     * @param json  To be parsed as the desired class
     * @param oClass  To be used to parse the given json string
     * @return the created object
     * */
    private static Object fromJson(String json, Class oClass) {
        // Gson errors are printed and swallowed so callers see null. An empty string, as
        // downloadText returns on failure, also parses to null.
        Object o = null; // Initialized as null

        Gson gson = new GsonBuilder().create();

        try {
            o = gson.fromJson(json, oClass);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return o;
    }

    /**
     * Create a WorldWeatherOnlineResultList from the given json string
     *
     * @param search  To be parsed into WorldWeatherOnlineResultList
     * @return the created WorldWeatherOnlineResultList
     * */
    public static WorldWeatherOnlineResultList parseV1SearchResult(String search) {
        // Gson skips unknown JSON fields and leaves absent ones null, so a body in the other
        // format may still yield an object with empty parts.
        WorldWeatherOnlineResultList result = (WorldWeatherOnlineResultList) fromJson(search, WorldWeatherOnlineResultList.class);
        return result;
    }

    /**
     * Create a v2 WorldWeatherOnlineResultList from the given json string
     *
     * @param search  To be parsed into v2 WorldWeatherOnlineResultList
     * @return the created v2 WorldWeatherOnlineResultList
     * */
    public static com.ixvadex.geocoderlibrary.WorldWeatherOnline.premium.v2.pojo.WorldWeatherOnlineResultList parseV2SearchResult(String search) {
        com.ixvadex.geocoderlibrary.WorldWeatherOnline.premium.v2.pojo.WorldWeatherOnlineResultList result = (com.ixvadex.geocoderlibrary.WorldWeatherOnline.premium.v2.pojo.WorldWeatherOnlineResultList)
                fromJson(search, com.ixvadex.geocoderlibrary.WorldWeatherOnline.premium.v2.pojo.WorldWeatherOnlineResultList.class);
        return result;
    }

    /**
     * Search the WWO provider by the given coordinates
     *
     * @param lat  Latitude to be used while querying WWO provider
     * @param lng  Longitude to be used while querying WWO provider
     * @return the query result returned from WWO
     * */
    public static String fetchNearbySearch(double lat, double lng) {
        String urlFetchNearbySearch = "http://" + "www.weather-search.example" +"/weather/v3/searchlatlng.php?";
        CoordinatePair coordinates = new CoordinatePair();
        coordinates.setLatitude(String.valueOf(lat));
        coordinates.setLongitude(String.valueOf(lng));

        // The cell code from GeohashEncoder is the first item after '?', with no parameter name,
        // followed by the raw lat and lng. For lat 0, lng 0 that is a code starting with 'c', then
        // "&lat=0.0&lng=0.0".
        String query = GeohashEncoder.encodeGeohash(coordinates) + "&lat=" + lat + "&lng=" + lng;

        return downloadText(urlFetchNearbySearch + query);
    }

    /**
     * Search the WWO provider by the given query
     *
     * @param query  To be used while querying WWO provider
     * @return the query result returned from WWO
     * */
    public static String fetchSearch(String query) {
        String urlFetchSearch = "http://" + "www.weather-search.example" +"/weather/v3/search.php?q=";
        return downloadText(urlFetchSearch + encodeQueryValue(query));
    }

    /**
     * Encode the passed value for use as a URL query parameter
     *
     * @param value  To be encoded
     * @return the encoded value
     * */
    private static String encodeQueryValue(String value) {
        try {
            // String.valueOf turns a null query into the text "null" before encoding. UTF-8 is a
            // charset every Java platform must support, so the empty-string fallback is not
            // expected to run.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            return "";
        }
    }

    /**
     * Download the text with the passed url address
     *
     * @param url  Address to be used while downloading the text
     * @return the downloaded text
     * */
    private static String downloadText(String url) {
        HttpURLConnection con = null;
        String res = "";

        try {
            // The address is passed through ServerHost.resolve before the connection is opened.
            con = (HttpURLConnection) new URL(ServerHost.resolve(url)).openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.connect();
        } catch (IOException ex) {
        }

        try {
            // Any status other than 200 leaves the result empty, as does a read error, which is
            // printed instead of thrown.
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
                String k;

                while ((k = reader.readLine()) != null) {
                    // readLine drops line terminators, so lines are joined with no separator; JSON
                    // parsing is unaffected.
                    res += k;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return res;
    }
}
