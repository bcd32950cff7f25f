// Stand-in data for the place search services that can't be had (the weather server's search.php,
// searchlatlng.php and autocomplete.php, and Google's Places service): a small list of real cities
// that both stand-ins search.
package weatherserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A few real cities, searched by name and by nearest position. */
public final class PlaceList {

    /** One city; the id is its place id in the stand-ins' answers. */
    public static final class City {
        public final String id, name, region, country;
        public final double lat, lng, utcOffset;

        City(int index, String name, String region, String country, double lat, double lng, double utcOffset) {
            // Place ids are built from the city's position in the list, so they are plain readable
            // strings, unlike the opaque place ids that Google's Places service returns.
            this.id = "standin-place-" + index;
            this.name = name; this.region = region; this.country = country;
            this.lat = lat; this.lng = lng; this.utcOffset = utcOffset;
        }

        /** "name, region, country". */
        public String description() { return name + ", " + region + ", " + country; }
    }

    /**
     * Only these forty cities can ever be found by either search, whereas the real place services
     * cover places worldwide. Each offset is a fixed value with no daylight-saving change.
     */
    private static final Object[][] DATA = {
            {"London", "England", "United Kingdom", 51.507, -0.128, 0.0},
            {"London", "Ontario", "Canada", 42.984, -81.246, -5.0},
            {"Paris", "Ile-de-France", "France", 48.857, 2.352, 1.0},
            {"Paris", "Texas", "United States of America", 33.661, -95.556, -6.0},
            {"Berlin", "Berlin", "Germany", 52.520, 13.405, 1.0},
            {"Madrid", "Madrid", "Spain", 40.417, -3.704, 1.0},
            {"Rome", "Lazio", "Italy", 41.903, 12.496, 1.0},
            {"Amsterdam", "North Holland", "Netherlands", 52.370, 4.895, 1.0},
            {"Vienna", "Vienna", "Austria", 48.208, 16.374, 1.0},
            {"Reykjavik", "Capital Region", "Iceland", 64.147, -21.942, 0.0},
            {"Istanbul", "Istanbul", "Turkey", 41.008, 28.978, 3.0},
            {"Ankara", "Ankara", "Turkey", 39.933, 32.860, 3.0},
            {"Moscow", "Moscow City", "Russia", 55.756, 37.617, 3.0},
            {"Cairo", "Cairo", "Egypt", 30.044, 31.236, 2.0},
            {"Nairobi", "Nairobi", "Kenya", -1.292, 36.822, 3.0},
            {"Lagos", "Lagos", "Nigeria", 6.524, 3.379, 1.0},
            {"Cape Town", "Western Cape", "South Africa", -33.925, 18.424, 2.0},
            {"Dubai", "Dubai", "United Arab Emirates", 25.205, 55.271, 4.0},
            {"Mumbai", "Maharashtra", "India", 19.076, 72.878, 5.5},
            {"New Delhi", "Delhi", "India", 28.614, 77.209, 5.5},
            {"Bangkok", "Krung Thep", "Thailand", 13.756, 100.502, 7.0},
            {"Singapore", "Central Singapore", "Singapore", 1.352, 103.820, 8.0},
            {"Hong Kong", "Hong Kong", "China", 22.320, 114.169, 8.0},
            {"Beijing", "Beijing", "China", 39.904, 116.407, 8.0},
            {"Seoul", "Seoul", "South Korea", 37.567, 126.978, 9.0},
            {"Tokyo", "Tokyo", "Japan", 35.690, 139.692, 9.0},
            {"Sydney", "New South Wales", "Australia", -33.869, 151.209, 10.0},
            {"Melbourne", "Victoria", "Australia", -37.814, 144.963, 10.0},
            {"Auckland", "Auckland", "New Zealand", -36.849, 174.763, 12.0},
            {"Honolulu", "Hawaii", "United States of America", 21.307, -157.858, -10.0},
            {"Los Angeles", "California", "United States of America", 34.052, -118.244, -8.0},
            {"San Francisco", "California", "United States of America", 37.775, -122.419, -8.0},
            {"Chicago", "Illinois", "United States of America", 41.878, -87.630, -6.0},
            {"Mexico City", "Distrito Federal", "Mexico", 19.433, -99.133, -6.0},
            {"New York", "New York", "United States of America", 40.713, -74.006, -5.0},
            {"Toronto", "Ontario", "Canada", 43.653, -79.383, -5.0},
            {"Lima", "Lima", "Peru", -12.046, -77.043, -5.0},
            {"Santiago", "Region Metropolitana", "Chile", -33.449, -70.669, -4.0},
            {"Buenos Aires", "Buenos Aires", "Argentina", -34.604, -58.382, -3.0},
            {"Sao Paulo", "Sao Paulo", "Brazil", -23.551, -46.633, -3.0},
    };

    public static final List<City> CITIES = new ArrayList<>();

    static {
        for (Object[] d : DATA)
            CITIES.add(new City(CITIES.size(), (String) d[0], (String) d[1], (String) d[2], (Double) d[3], (Double) d[4], (Double) d[5]));
    }

    private PlaceList() {
    }

    /**
     * Cities whose name starts with the text before the first comma (case-insensitive), then those
     * whose name or "name, region, country" contains it or the whole text. Blank text finds none.
     */
    public static List<City> search(String text) {
        String all = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        String name = all.split(",")[0].trim();
        List<City> found = new ArrayList<>();
        if (name.isEmpty()) return found;
        for (City c : CITIES)
            if (c.name.toLowerCase(Locale.ROOT).startsWith(name)) found.add(c);
        for (City c : CITIES)
            if (!found.contains(c) && (c.name.toLowerCase(Locale.ROOT).contains(name)
                    || c.description().toLowerCase(Locale.ROOT).contains(all))) found.add(c);
        return found;
    }

    /** The city nearest to the position (great-circle distance). */
    public static City nearest(double lat, double lng) {
        // Always returns one of the listed cities, however far away the position lies, so a point
        // in open ocean still gets a named city.
        City best = null;
        double bestD = Double.MAX_VALUE;
        for (City c : CITIES) {
            double p1 = Math.toRadians(lat), p2 = Math.toRadians(c.lat), dl = Math.toRadians(c.lng - lng);
            double d = Math.acos(Math.max(-1, Math.min(1, Math.sin(p1) * Math.sin(p2) + Math.cos(p1) * Math.cos(p2) * Math.cos(dl))));
            if (d < bestD) { bestD = d; best = c; }
        }
        return best;
    }

    /** The city with this place id, or null. */
    public static City byId(String id) {
        for (City c : CITIES)
            if (c.id.equals(id)) return c;
        return null;
    }
}
