/*
 * Fetches place autocomplete predictions over HTTP and parses the JSON reply into
 * PlacesAutoCompleteResult objects, which PlacesSuggestionProvider turns into suggestions.
 */
package com.ixvadex.geocoderlibrary;

import com.ixvadex.mobilerisecommonlibrary.ServerHost;
import com.ixvadex.geocoderlibrary.pojo.PlacesAutoCompleteResult;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlacesApiClient {

    private static final String BASE_API_URL = "http://www.places-lookup.example/autocomplete/v1";
    private static final String SEARCH_API_URL = BASE_API_URL + "/autocomplete.php";
    
	 /**
	  * The return value shows the kind of failure. A bad URL or a failed request or read gives
	  * null. A body that is not JSON or has no "predictions" gives an empty list. An entry without
	  * "description" or "reference" stops parsing, so the list is partial: with three predictions
	  * where the second has no "reference", one result comes back.
	  */
	 static ArrayList<PlacesAutoCompleteResult> requestPredictions(String query) {
		    HttpURLConnection conn = null;
		    StringBuilder jsonResults = new StringBuilder();
		    try {
		        StringBuilder sb = new StringBuilder(SEARCH_API_URL);
		        // The query is URL-encoded as UTF-8, and the whole URL goes through
		        // ServerHost.resolve before the connection opens.
		        sb.append("?q=" + URLEncoder.encode(query, "utf8"));

		        URL url = new URL(ServerHost.resolve(sb.toString()));
		        conn = (HttpURLConnection) url.openConnection();
		        InputStreamReader in = new InputStreamReader(conn.getInputStream());

		        // Load the results into a StringBuilder
		        int read;
		        // Reads the whole body in 1024-char chunks. The finally block disconnects on every
		        // path, including the early null returns.
		        char[] buff = new char[1024];
		        while ((read = in.read(buff)) != -1) {
		            jsonResults.append(buff, 0, read);
		        }
		    } catch (MalformedURLException e) {
		        return null;
		    } catch (IOException e) {
		        e.printStackTrace();
		        return null;
		    } finally {
		        if (conn != null) {
		            conn.disconnect();
		        }
		    }

		    try {
		        // Create a JSON object hierarchy from the results
		        JSONObject jsonObj = new JSONObject(jsonResults.toString());
		        JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");

		        ArrayList<PlacesAutoCompleteResult> resultList=null;
		        try{
		        resultList = new ArrayList<PlacesAutoCompleteResult>(predsJsonArray.length());
		        for (int i = 0; i < predsJsonArray.length(); i++) {
		        	resultList.add(new PlacesAutoCompleteResult(predsJsonArray.getJSONObject(i).getString("description"),predsJsonArray.getJSONObject(i).getString("reference")));
		        }
		        }catch(JSONException e){
		        	// Keep the results parsed so far
		        }
		        if(resultList==null)resultList = new ArrayList<PlacesAutoCompleteResult>(0);
		        return resultList;
		    } catch (JSONException e) {
		        return new ArrayList<PlacesAutoCompleteResult>(0);
		    }
		    
	}
}
