/*
 * Serves search suggestions to the platform search UI by passing the typed text to
 * PlacesApiClient. Only query is supported: insert, delete and update throw. getType answers only
 * for the suggestion URIs registered in onCreate.
 */
package com.ixvadex.geocoderlibrary;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ixvadex.geocoderlibrary.pojo.PlacesAutoCompleteResult;

import java.util.ArrayList;

public class PlacesSuggestionProvider extends ContentProvider {

	public static Uri CONTENT_URI;

	private static UriMatcher uriMatcher;

	private static final String[] SUGGESTION_COLUMNS = new String[]{
		BaseColumns._ID,
		SearchManager.SUGGEST_COLUMN_TEXT_1,
		SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID,
	};

	@Override
	public boolean onCreate() {
		// The authority comes from a string resource. The bare suggestion path and the path with
		// one extra segment both map to code 1, and the static CONTENT_URI is set here.
		String authority = getContext().getString(AppResourceIds.ResourceIdSetC.firstId);
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY, 1);
		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", 1);

		CONTENT_URI = Uri.parse("content://" + authority + "/search");
		return true;
	}
	@Override
	public Uri insert(Uri uri, ContentValues contentvalues) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String s, String[] as) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues contentvalues, String s,
			String[] as) {
		throw new UnsupportedOperationException();
	}


	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case 1:
			return "vnd.android.cursor.dir/vnd.android.search.suggest";
		default: 
			throw new IllegalArgumentException("Unknown URL " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] as, String s, String[] as1,
			String s1) {

		String msg = " PlacesSuggestionProvider uri = " + uri;
        
        // The search text comes from the first selection argument. Missing arguments, a null value
        // or fewer than three characters give a null cursor, so "an" returns nothing while "ank"
        // sends a request. These checks run before the URI match, so a short query on an unknown
        // URI returns null instead of throwing.
        if (as1 == null) {
            return null;
        }

        int count = as1.length;
        if (count <= 0) {
            return null;
        }

        String query = as1[0];

        if (query == null) {
            return null;
        }

        if (query.length() < 3) {
            return null;
        }

        msg = " PlacesSuggestionProvider query = " + query;


		final int match = uriMatcher.match(uri);
		if (match != 1)
			throw new IllegalArgumentException("Unknown Uri: " + uri);

		MatrixCursor matrixcursor = new MatrixCursor(SUGGESTION_COLUMNS, 1);
		PlacesApiClient geocoder = new PlacesApiClient();
		ArrayList<PlacesAutoCompleteResult> results = PlacesApiClient.requestPredictions(query);
		
		if(results==null)return null;

		for (PlacesAutoCompleteResult result : results) {
				// Every row gets _ID "1", and the reference becomes the intent data id of the
				// chosen suggestion.
				matrixcursor.addRow(new String[]{"1" ,result.getDescription(), result.getReference()});
		}
		return matrixcursor;
	}
}
