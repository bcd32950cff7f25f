/*
 * Checks that place suggestions come back both through a content-resolver query against the
 * suggestion provider and through the autocomplete adapter's filter. A server from TestCities is
 * started before each test and stopped after it, so the lookups in both tests run while it is up.
 */
package com.ixvadex.geocoderlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.SearchManager;
import android.database.Cursor;
import android.net.Uri;

import com.ixvadex.geocoderlibrary.pojo.PlacesAutoCompleteResult;
import com.ixvadex.weather.nature.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.TestCities;
import weatherserver.WeatherStandInServer;

/** The search-suggestion provider, queried through the content resolver under its manifest authority, and the autocomplete adapter. */
@RunWith(RobolectricTestRunner.class)
public class PlacesSuggestionProviderTest {

    private Application app;
    private WeatherStandInServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Kept in a field so that tearDown can stop the same server.
        server = TestCities.startServer(app);
    }

    @After
    public void tearDown() {
        TestCities.stop(server);
    }

    private Cursor suggest(String text) {
        Uri uri = Uri.parse("content://" + app.getString(R.string.places_suggestion_authority) + "/"
                + SearchManager.SUGGEST_URI_PATH_QUERY + "/" + text);
        return app.getContentResolver().query(uri, null, " ?", new String[] {text}, null);
    }

    @Test
    public void suggestionQueryListsTheMatchingPlaces() {
        Cursor cursor = suggest("Paris");
        // "Paris" is expected to give two rows, read by the suggestion text column.
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Paris, Ile-de-France, France",
                cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        cursor.close();
        // Under three letters nothing is asked.
        assertNull(suggest("Pa"));
    }

    @Test
    public void autocompleteAdapterListsTheMatchingPlaces() {
        PlacesAutoCompleteAdapter adapter = new PlacesAutoCompleteAdapter(app) { };
        ((AutocompleteFilter2) adapter.getFilter()).performFiltering("Paris");
        // The two places, then the logo row.
        assertEquals(3, adapter.getCount());
        // The adapter's first item carries the same description as the cursor's first row.
        assertEquals("Paris, Ile-de-France, France", ((PlacesAutoCompleteResult) adapter.getItem(0)).getDescription());
    }
}
