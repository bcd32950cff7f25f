/*
 * Builds a weather-fetch or search URL from coordinates and fetches its body as a string with
 * OkHttp. prepareUrl picks the search form or the fetch form and leaves the result in the public
 * urlList field; getJsonStringFromUrlWithOkHttp then passes it through ServerHost.resolve, maps ws
 * and wss schemes to http and https, and runs the request. rootUrl and urlList keep the last
 * prepared values, and each fetch rebuilds them first.
 */
package com.ixvadex.weatherlibrary.weatherapi;

import com.ixvadex.mobilerisecommonlibrary.ServerHost;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.Point;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.premium.pojo.Weather;

import java.io.IOException;
import java.io.Serializable;

public class WeatherJsonToObject implements Serializable{

    private String rootUrl;
    private Weather weather=null;


    public String urlList="";
    /**
     * Skipped by Java serialization, and deserialization does not run the constructor, so a
     * restored instance holds null here until the fetch recreates it.
     */
    transient OkHttpClient okHttpClient;

    public WeatherJsonToObject (){
        okHttpClient=new OkHttpClient();

    }

    public void prepareUrl(int weatherProviderId,String latitude,String longitude,String appVersion ,boolean isForSearch,boolean isRemoteConnected){
        if(isForSearch){
            prepareSearchUrl(latitude, longitude,appVersion);
        }else{
            prepareWeatherFetchUrl(weatherProviderId,latitude, longitude, appVersion,isRemoteConnected);
        }

    }

    public void prepareSearchUrl(String latitude,String longitude,String appVersion){
        // Example: latitude 41.0 and longitude 29.0 with appVersion A give
        // q=41.0,29.0&lat=41.0&lng=29.0&appversion=A after the search root; nothing is
        // URL-encoded.
        String query = latitude+","+longitude;
        String params ="&lat="+latitude+"&lng="+longitude+"&appversion="+appVersion;
        query=query+params;
        rootUrl = "https://" + "www.weather-api.example"
                + "/weather/v3/search.php?q=";
        urlList = rootUrl + query;
    }

    public void prepareWeatherFetchUrl(int weatherProviderId,String latitude,String longitude,String appVersion,boolean isRemoteConnected ){
        // Ids 1, 2, 6 and 8 each pick their own script and any other id takes the last branch, so
        // this first assignment is always replaced; every branch puts the id in the query.
        rootUrl = "https://www.weather-api.example/weather/v3/weatherlong.php?providerId="+weatherProviderId+"&geocell=";

        if(1==weatherProviderId) {
            rootUrl = "https://www.weather-api.example/weather/v3/weatherlong.php?providerId=" + weatherProviderId + "&geocell=";
        }else if(2==weatherProviderId) {
            rootUrl = "https://www.forecast-mirror.example/weather/v3/weatherdarksky.php?providerId=" + weatherProviderId + "&geocell=";
        }else if(6==weatherProviderId) {
            rootUrl = "https://www.forecast-mirror.example/weather/v3/weatheraeris.php?providerId=" + weatherProviderId + "&geocell=";
        }else if(8==weatherProviderId) {
            rootUrl = "https://www.forecast-mirror.example/weather/v3/weatheraccu.php?providerId=" + weatherProviderId + "&geocell=";
        }else{
            rootUrl = "https://www.forecast-mirror.example/weather/v3/weatherwunder.php?providerId=" + weatherProviderId + "&geocell=";
        }
        Point point;
                point = new Point();
                point.setLatitude(latitude);
                point.setLongitude(longitude);

        // The geocell is the encoder's output for the parsed coordinates; Double.parseDouble
        // throws NumberFormatException on non-numeric text and NullPointerException on null.
        String url = rootUrl +
                com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.GeoHashEncoder.encode(Double.parseDouble(point.getLatitude()), Double.parseDouble(point.getLongitude()));
        String params ="&lat="+latitude+"&lng="+longitude+"&appversion="+appVersion+"&isRemote="+isRemoteConnected;
        url=url+params;
        urlList=url;
    }


    public String getJsonStringFromUrlWithOkHttp(int weatherProviderId,String latitude,String longitude
            ,String appVersion,boolean isForSearch,boolean isRemoteConnected ) {

        prepareUrl(weatherProviderId,latitude, longitude, appVersion, isForSearch,isRemoteConnected);

        try {
            Request.Builder requestBuilder = new Request.Builder();
            // The prepared URL goes through ServerHost.resolve before it is parsed.
            String url = ServerHost.resolve(urlList);
            if (url == null) throw new NullPointerException("url == null");
            // web socket schemes are mapped to their http equivalents
            if (url.regionMatches(true, 0, "ws:", 0, 3)) {
                url = "http:" + url.substring(3);
            } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
                url = "https:" + url.substring(4);
            }
            HttpUrl httpUrl=HttpUrl.parse(url);
            // HttpUrl.parse returns null for text it cannot parse; this unchecked exception is not
            // caught by the IOException handler below.
            if (httpUrl == null) throw new IllegalArgumentException("unexpected url: " + url);
            Request request = requestBuilder.url(httpUrl).build();

            if (okHttpClient == null) okHttpClient = new OkHttpClient();
            // execute blocks until the response arrives, so on Android this must run off the main
            // thread.
            Response response = okHttpClient.newCall(request).execute();

            // Any status code yields its body text here, since the status is not inspected;
            // string() reads the whole body and closes it.
            String responseBody = response.body().string();

            return responseBody;


        } catch (IOException e) {
            // Network failures end here, and the method returns null.
            e.printStackTrace();
        }

        return null;
    }

    public String getJsonStringFromUrl(int weatherProviderId,String latitude,String longitude,String appVersion ,boolean isForSearch,boolean isRemoteConnected){

        return getJsonStringFromUrlWithOkHttp (weatherProviderId,latitude, longitude, appVersion, isForSearch,isRemoteConnected);
    }
}
