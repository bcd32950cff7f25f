// Stand-in for the weather forecast and place search servers, which can't be had: weather answers are computed from the request's place and the current time; searches look up PlaceList.
package weatherserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

/**
 * A small HTTP server on 127.0.0.1 that answers the app's weather, search and autocomplete
 * requests. Place searches (by name, and by nearest position) look up the cities of PlaceList.
 * The weather is a deterministic model of latitude, longitude and time: the same place
 * at the same hour gets the same answer. Times step on the hour, days start at local midnight of
 * a whole-hour offset round(lng / 15), and each provider id gets the JSON shape its parser reads.
 */
public final class WeatherStandInServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern LAT_LNG = Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*");

    // Weather states: 0 clear, 1 partly cloudy, 2 cloudy, 3 overcast, 4 fog, 5 light rain,
    // 6 heavy rain, 7 thunder, 8 light snow, 9 heavy snow. Each table below is indexed by state.
    private static final int[] WWO = {113, 116, 119, 122, 248, 296, 308, 389, 326, 338};
    private static final String[] DESC = {"Clear", "Partly cloudy", "Cloudy", "Overcast", "Fog", "Light rain",
            "Heavy rain", "Moderate or heavy rain with thunder", "Light snow", "Heavy snow"};
    private static final String[] DARKSKY = {"clear", "partly-cloudy", "cloudy", "cloudy", "fog", "rain", "rain", "rain", "snow", "snow"};
    private static final String[] WUNDER = {"clear", "partlycloudy", "cloudy", "mostlycloudy", "fog", "chancerain", "rain",
            "tstorms", "chancesnow", "snow"};
    private static final String[] AERIS = {"::CL", "::SC", "::BK", "::OV", "::F", ":L:R", ":H:R", "::T", ":L:S", ":H:S"};
    private static final String[] AERIS_CLOUDS = {"CL", "SC", "BK", "OV", "OV", "OV", "OV", "OV", "OV", "OV"};
    private static final String[] AERIS_ICON = {"sunny", "pcloudy", "mcloudy", "cloudy", "fog", "showers", "rain", "tstorm", "snowshowers", "snow"};
    private static final int[] ACCU_DAY = {1, 3, 6, 8, 11, 12, 18, 15, 19, 22};
    private static final int[] ACCU_NIGHT = {33, 35, 38, 8, 11, 40, 18, 42, 43, 44};
    private static final int[] CLOUD = {5, 35, 70, 95, 100, 80, 95, 90, 85, 95};
    private static final int[] POP = {0, 5, 15, 25, 10, 55, 85, 80, 55, 85};
    private static final double[] PRECIP = {0, 0, 0, 0, 0, 0.6, 3.5, 6.0, 0.4, 1.8};
    private static final double[] VIS = {10, 10, 10, 9, 0.6, 7, 3, 4, 3, 1};
    private static final int[] HUM = {-10, -5, 0, 5, 20, 15, 25, 20, 15, 20};
    private static final String[] DIRS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
    private static final String[] SYL = {"ka", "lo", "mi", "ra", "ten", "vor", "sel", "dun", "bri", "mar", "os", "el", "an", "tor",
            "vi", "nes", "ha", "ru", "zel", "cor", "pa", "lin", "gar", "de", "sa", "tu", "bel", "fen"};

    private final Set<Integer> failing = ConcurrentHashMap.newKeySet();
    private volatile double warming;
    private HttpServer server;
    private ExecutorService pool;

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static WeatherStandInServer start(int port) throws IOException {
        WeatherStandInServer w = new WeatherStandInServer();
        w.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        w.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "weather-stand-in");
            t.setDaemon(true);
            return t;
        });
        w.server.createContext("/", w::handle);
        w.server.setExecutor(w.pool);
        w.server.start();
        return w;
    }

    public String getBaseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** From now on, weather requests with this provider id get HTTP 503 and a non-JSON body. */
    public void failProvider(int providerId) { failing.add(providerId); }

    /** From now on, every temperature of the model is this many °C warmer: the weather changes. */
    public void warm(double degrees) { warming += degrees; }

    /**
     * The model's weather now at a place, for the awareness stand-in: temperature (°C), feels-like
     * (°C), humidity (%) and state (0 clear .. 9 heavy snow, the index of the tables above).
     */
    public static double[] now(double lat, double lng) {
        long t = System.currentTimeMillis() / 1000;
        Pt p = new Sky(lat, lng, t, 0).at(t);
        return new double[]{p.temp, p.feels, p.hum, p.st};
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).getBaseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8", body;
        try (InputStream in = ex.getRequestBody()) { in.readAllBytes(); }
        try {
            String path = ex.getRequestURI().getPath(), script = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            Integer id = switch (script) {
                case "weatherlong.php" -> 1;
                case "weatherdarksky.php" -> 2;
                case "weatheraeris.php" -> 6;
                case "weatheraccu.php" -> 8;
                case "weatherwunder.php" -> 3;
                default -> null;
            };
            if (id != null && q.containsKey("providerId")) id = Integer.valueOf(q.get("providerId").trim());
            if (id != null && failing.contains(id)) {
                code = 503;
                type = "text/html; charset=utf-8";
                body = "<html><body><h1>503 Service Unavailable</h1><p>Provider " + id + " is down.</p></body></html>";
            } else if (id != null) {
                // The answer comes from the model of position and the current time, not from
                // observations. Only lat, lng and providerId are read, so any key or unit
                // parameter the real services need is ignored here.
                body = GSON.toJson(weather(id, new Sky(number(q, "lat"), number(q, "lng"), System.currentTimeMillis() / 1000L, warming)));
            } else if (script.equals("search.php") || script.equals("searchlatlng.php")) {
                body = GSON.toJson(search(script, q));
            } else if (script.equals("autocomplete.php")) {
                body = GSON.toJson(autocomplete(q.getOrDefault("q", "")));
            } else {
                code = 404;
                body = GSON.toJson(m("error", "no such endpoint: " + path));
            }
        } catch (IllegalArgumentException e) {
            code = 400;
            body = GSON.toJson(m("error", String.valueOf(e.getMessage())));
        } catch (RuntimeException e) {
            code = 500;
            body = GSON.toJson(m("error", String.valueOf(e)));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    /** Parses a raw query; a bare token without '=' (the geohash of searchlatlng) maps to "". */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        for (String part : raw == null ? new String[0] : raw.split("&")) {
            int eq = part.indexOf('=');
            if (!part.isEmpty()) q.put(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static double number(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.trim().isEmpty()) throw new IllegalArgumentException("missing parameter " + key);
        double d = Double.parseDouble(v.trim());
        if (Double.isNaN(d) || Double.isInfinite(d)) throw new IllegalArgumentException("bad parameter " + key);
        return d;
    }

    private static Object weather(int providerId, Sky k) {
        return switch (providerId) {
            case 1 -> worldWeatherOnline(k);
            case 2, 4, 7 -> darkSky(k);
            case 6 -> aeris(k);
            case 8 -> accuWeather(k);
            default -> wunderground(k);
        };
    }

    /** One place at one request time: the weather model and local-time helpers. */
    private static final class Sky {
        final double lat, lng, s1, s2, s3, s4, warming;
        final long seed, now;
        final int tz;

        Sky(double lat, double lng, long now, double warming) {
            this.warming = warming;
            this.lat = Math.max(-89.5, Math.min(89.5, lat));
            this.lng = ((lng % 360) + 540) % 360 - 180;
            // The zone is a whole-hour offset taken from longitude alone and clamped to -12..14,
            // with no half-hour zones or daylight saving as real zones have. Mumbai at lng 72.878
            // gives round(4.86) = +5, though PlaceList gives it 5.5.
            this.tz = (int) Math.max(-12, Math.min(14, Math.round(this.lng / 15)));
            this.seed = cell(this.lat, this.lng, 0.5, 7);
            this.s1 = 2 * Math.PI * unit(seed); this.s2 = 2 * Math.PI * unit(seed + 1);
            this.s3 = 2 * Math.PI * unit(seed + 2); this.s4 = 360 * unit(seed + 3);
            this.now = now;
        }

        long localDay(long t) { return Math.floorDiv(t + tz * 3600L, 86400L); }
        long midnight(int day) { return (localDay(now) + day) * 86400L - tz * 3600L; }
        long hourStart() { return Math.floorDiv(now, 3600L) * 3600L; }

        double declination(long t) {
            double doy = ((localDay(t) - 10957) % 365.2422 + 365.2422) % 365.2422;
            return 23.44 * Math.sin(2 * Math.PI * (doy + 284) / 365.2422);
        }

        /** Local clock hours of sunrise and sunset on the local day containing t. */
        double[] sun(long t) {
            double la = Math.toRadians(lat), de = Math.toRadians(declination(t));
            double cosH = (Math.sin(Math.toRadians(-0.833)) - Math.sin(la) * Math.sin(de)) / (Math.cos(la) * Math.cos(de));
            double half = cosH >= 1 ? 0 : cosH <= -1 ? 12 : Math.toDegrees(Math.acos(cosH)) / 15;
            double noon = 12 + tz - lng / 15;
            return new double[]{clamp(noon - half, 0, 23.98), clamp(noon + half, 0, 23.98)};
        }

        Pt at(long t) {
            Pt p = new Pt(); p.t = t;
            p.hour = Math.floorMod(t + tz * 3600L, 86400L) / 3600.0;
            double w = 0.65 * Math.sin(2 * Math.PI * t / (3.1 * 86400) + s1) + 0.35 * Math.sin(2 * Math.PI * t / (0.9 * 86400) + s2);
            int st = w < -0.3 ? 0 : w < 0 ? 1 : w < 0.25 ? 2 : w < 0.45 ? 3 : w < 0.65 ? 5 : w < 0.85 ? 6 : 7;
            if (st == 3 && p.hour >= 4 && p.hour < 9) st = 4;
            double[] sun = sun(t);
            p.day = p.hour >= sun[0] && p.hour < sun[1];
            double dec = declination(t);
            double season = Math.cos(2 * Math.PI * (((localDay(t) - 10957) % 365.2422 + 365.2422) % 365.2422 - 197) / 365.2422);
            double d = (t + tz * 3600L) / 86400.0, f = d - Math.floor(d);
            double noise = 6 * ((1 - f) * unit(seed + 11 + (long) Math.floor(d)) + f * unit(seed + 12 + (long) Math.floor(d)) - 0.5);
            p.temp = 30 - 0.42 * Math.abs(lat) + 0.3 * lat * season
                    + 5 * (1 - CLOUD[st] / 200.0) * Math.cos(2 * Math.PI * (p.hour - 15) / 24) + noise + warming;
            if (st >= 5 && p.temp <= 0.5) st = st == 5 ? 8 : 9;
            p.st = st; p.cloud = CLOUD[st]; p.pop = POP[st]; p.vis = VIS[st];
            p.hum = clamp(58 + 14 * Math.cos(2 * Math.PI * (p.hour - 4) / 24) + HUM[st], 12, 100);
            p.pressure = 1014 - 13 * w + 2 * Math.sin(2 * Math.PI * t / (5.3 * 86400) + s3);
            p.wind = 5 + 13 * (0.5 + 0.5 * Math.sin(2 * Math.PI * t / (1.7 * 86400) + s3)) + (st == 6 || st == 7 || st == 9 ? 10 : 0);
            p.deg = (int) Math.floorMod(Math.round(s4 + t / 3600.0 * 2.3 + 40 * Math.sin(2 * Math.PI * t / (2.2 * 86400))), 360L);
            p.precip = PRECIP[st] * (0.7 + 0.3 * (1 + Math.sin(2 * Math.PI * t / (0.37 * 86400) + s2)));
            double sunF = p.day && sun[1] > sun[0] ? Math.sin(Math.PI * (p.hour - sun[0]) / (sun[1] - sun[0])) : 0;
            double high = Math.max(0, Math.cos(Math.toRadians(lat - dec)));
            p.uv = (int) Math.round(12.5 * high * high * sunF * (1 - 0.6 * p.cloud / 100));
            p.solar = (int) Math.round(1000 * high * sunF * (1 - 0.7 * p.cloud / 100));
            double kmh16 = Math.pow(p.wind, 0.16);
            p.feels = p.temp <= 10 && p.wind > 4.8 ? 13.12 + 0.6215 * p.temp - 11.37 * kmh16 + 0.3965 * p.temp * kmh16
                    : p.temp >= 27 ? p.temp + Math.max(0, p.hum - 40) * 0.08 : p.temp;
            return p;
        }

        /** The 24 hours of local day i (plus the next midnight at index 24) and their summary. */
        Day day(int i) {
            Day dd = new Day();
            dd.start = midnight(i);
            dd.sun = sun(dd.start + 43200);
            dd.hours = new Pt[25];
            double sumT = 0, sumF = 0, sumH = 0, sumP = 0, sumW = 0;
            for (int h = 0; h < 25; h++) {
                Pt p = dd.hours[h] = at(dd.start + h * 3600L);
                if (h == 24) break;
                dd.hi = h == 0 ? p.temp : Math.max(dd.hi, p.temp); dd.lo = h == 0 ? p.temp : Math.min(dd.lo, p.temp);
                dd.feelsHi = h == 0 ? p.feels : Math.max(dd.feelsHi, p.feels); dd.feelsLo = h == 0 ? p.feels : Math.min(dd.feelsLo, p.feels);
                sumT += p.temp; sumF += p.feels; sumH += p.hum; sumP += p.pressure; sumW += p.wind;
                dd.gust = Math.max(dd.gust, p.wind * 1.5); dd.pop = Math.max(dd.pop, p.pop); dd.uv = Math.max(dd.uv, p.uv);
                dd.precip += p.precip; dd.snow += p.snow() ? p.precip : 0;
            }
            dd.avg = sumT / 24; dd.feelsAvg = sumF / 24; dd.hum = sumH / 24; dd.pressure = sumP / 24; dd.wind = sumW / 24;
            dd.noon = dd.hours[13]; dd.night = dd.hours[23];
            return dd;
        }

        String local(String pattern, long t) { return format(pattern, t, tz); }
        String iso(long t) { return local("yyyy-MM-dd'T'HH:mm:ss", t) + String.format(Locale.US, "%c%02d:00", tz < 0 ? '-' : '+', Math.abs(tz)); }
        long atHour(long dayStart, double hour) { return dayStart + Math.round(hour * 3600); }
    }

    private static final class Pt {
        long t;
        double hour, temp, feels, hum, pressure, wind, precip, vis;
        int st, deg, pop, cloud, uv, solar;
        boolean day;
        boolean snow() { return st >= 8; }
        String dsIcon() { return st <= 1 ? DARKSKY[st] + (day ? "-day" : "-night") : DARKSKY[st]; }
        int accuIcon() { return day ? ACCU_DAY[st] : ACCU_NIGHT[st]; }
        String aerisIcon() { return AERIS_ICON[st] + (day ? "" : "n") + ".png"; }
    }

    private static final class Day {
        long start; double[] sun; Pt[] hours; Pt noon, night;
        double hi, lo, avg, feelsHi, feelsLo, feelsAvg, hum, pressure, wind, gust, precip, snow;
        int pop, uv;
    }

    // World Weather Online premium (provider 1)
    private static Object worldWeatherOnline(Sky k) {
        Pt c = k.at(k.now);
        Map<String, Object> current = m("observation_time", format("hh:mm a", k.now / 900 * 900, 0),
                "temp_C", si(c.temp), "temp_F", si(f(c.temp)), "weatherCode", "" + WWO[c.st],
                "weatherDesc", l(m("value", c.st == 0 && c.day ? "Sunny" : DESC[c.st])),
                "windspeedMiles", si(mph(c.wind)), "windspeedKmph", si(c.wind), "winddirDegree", "" + c.deg,
                "winddir16Point", dir(c.deg), "precipMM", s(c.precip), "humidity", si(c.hum), "visibility", s(c.vis),
                "pressure", si(c.pressure), "cloudcover", "" + c.cloud, "FeelsLikeC", si(c.feels), "FeelsLikeF", si(f(c.feels)),
                "uvIndex", "" + c.uv);
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Day d = k.day(i);
            List<Object> hourly = new ArrayList<>();
            // The WWO hourly list has 25 entries, the last one timed "2400" and taken from the
            // next midnight, whereas the real service's one-hour steps stop at "2300".
            for (int h = 0; h < 25; h++) {
                Pt p = d.hours[h];
                hourly.add(m("time", "" + h * 100, "tempC", si(p.temp), "tempF", si(f(p.temp)),
                        "windspeedMiles", si(mph(p.wind)), "windspeedKmph", si(p.wind), "winddirDegree", "" + p.deg,
                        "winddir16Point", dir(p.deg), "weatherCode", "" + WWO[p.st], "weatherDesc", l(m("value", DESC[p.st])),
                        "precipMM", s(p.precip), "humidity", si(p.hum), "visibility", s(p.vis), "pressure", si(p.pressure),
                        "cloudcover", "" + p.cloud, "FeelsLikeC", si(p.feels), "FeelsLikeF", si(f(p.feels)),
                        "chanceofrain", "" + (p.snow() ? 0 : p.pop), "chanceofsnow", "" + (p.snow() ? p.pop : 0), "uvIndex", "" + p.uv));
            }
            days.add(m("date", k.local("yyyy-MM-dd", d.start), "astronomy", l(m("sunrise", amPm(d.sun[0]), "sunset", amPm(d.sun[1]))),
                    "maxtempC", si(d.hi), "maxtempF", si(f(d.hi)), "mintempC", si(d.lo), "mintempF", si(f(d.lo)),
                    "uvIndex", "" + d.uv, "hourly", hourly));
        }
        // The utcOffset here is always a whole hour such as "5.0", never the "5.5" that a
        // half-hour zone gets from the real service.
        return m("data", m("request", l(m("type", "LatLon", "query", String.format(Locale.US, "Lat %.2f and Lon %.2f", k.lat, k.lng))),
                "current_condition", l(current), "weather", days,
                "time_zone", l(m("localtime", k.local("yyyy-MM-dd HH:mm", k.now), "utcOffset", k.tz + ".0"))));
    }

    // DarkSky (providers 2, 4, 7), units "ca": Celsius, km/h, mm/h
    private static Map<String, Object> darkSkyPoint(Pt p) {
        Map<String, Object> o = m("time", p.t, "summary", DESC[p.st], "icon", p.dsIcon(), "precipIntensity", d2(p.precip),
                "precipProbability", d2(p.pop / 100.0));
        if (p.precip > 0) o.put("precipType", p.snow() ? "snow" : "rain");
        o.putAll(m("temperature", d2(p.temp), "apparentTemperature", d2(p.feels), "humidity", d2(p.hum / 100),
                "pressure", d1(p.pressure), "windSpeed", d2(p.wind), "windGust", d2(p.wind * 1.5), "windBearing", p.deg,
                "cloudCover", d2(p.cloud / 100.0), "uvIndex", p.uv, "visibility", d1(p.vis)));
        return o;
    }

    private static Object darkSky(Sky k) {
        Pt c = k.at(k.now);
        List<Object> minutely = new ArrayList<>();
        long minute = k.now / 60 * 60;
        for (int i = 0; i <= 60; i++) {
            Pt p = k.at(minute + i * 60L);
            double rate = d2(p.precip * (0.8 + 0.4 * unit(k.seed + minute / 60 + i)));
            Map<String, Object> o = m("time", p.t, "precipIntensity", rate, "precipIntensityError", d2(rate * 0.3),
                    "precipProbability", d2(p.pop / 100.0));
            if (rate > 0) o.put("precipType", p.snow() ? "snow" : "rain");
            minutely.add(o);
        }
        List<Object> hourly = new ArrayList<>();
        for (int i = 0; i < 49; i++) hourly.add(darkSkyPoint(k.at(k.hourStart() + i * 3600L)));
        List<Object> daily = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Day d = k.day(i);
            Map<String, Object> o = m("time", d.start, "summary", DESC[d.noon.st] + " throughout the day.",
                    "icon", DARKSKY[d.noon.st] + (d.noon.st <= 1 ? "-day" : ""),
                    "sunriseTime", k.atHour(d.start, d.sun[0]), "sunsetTime", k.atHour(d.start, d.sun[1]),
                    "precipIntensity", d2(d.precip / 24), "precipProbability", d2(d.pop / 100.0));
            if (d.precip > 0) o.put("precipType", d.snow > 0 ? "snow" : "rain");
            // temperatureHigh and temperatureLow repeat the whole-day max and min here, whereas
            // DarkSky gives a daytime high and an overnight low as separate values.
            o.putAll(m("temperatureHigh", d2(d.hi), "temperatureLow", d2(d.lo), "temperatureMax", d2(d.hi), "temperatureMin", d2(d.lo),
                    "apparentTemperatureMax", d2(d.feelsHi), "apparentTemperatureMin", d2(d.feelsLo), "humidity", d2(d.hum / 100),
                    "pressure", d1(d.pressure), "windSpeed", d2(d.wind), "windGust", d2(d.gust), "windBearing", d.noon.deg,
                    "cloudCover", d2(d.noon.cloud / 100.0), "uvIndex", d.uv, "visibility", d1(d.noon.vis)));
            daily.add(o);
        }
        // Etc/GMT names carry the inverted sign, so an offset of +3 hours becomes "Etc/GMT-3".
        // DarkSky itself gives the place's named IANA zone.
        return m("latitude", d1(k.lat), "longitude", d1(k.lng), "timezone", "Etc/GMT" + (k.tz > 0 ? "-" + k.tz : k.tz < 0 ? "+" + -k.tz : ""),
                "offset", k.tz, "currently", darkSkyPoint(c),
                "minutely", m("summary", DESC[c.st] + " for the hour.", "icon", c.dsIcon(), "data", minutely),
                "hourly", m("summary", DESC[c.st] + " today.", "icon", c.dsIcon(), "data", hourly),
                "daily", m("summary", "Mixed weather this week.", "icon", ((Map<?, ?>) daily.get(0)).get("icon"), "data", daily),
                "flags", m("units", "ca"));
    }

    // Weather Underground (3, 5 and any other id)
    private static Object wunderground(Sky k) {
        Pt c = k.at(k.now);
        // placeName makes up a name from syllables seeded by position, so it never names the real
        // place, unlike the display location of the real service.
        Map<String, Object> current = m("display_location", m("full", placeName(k.lat, k.lng), "latitude", s3(k.lat), "longitude", s3(k.lng)),
                "observation_epoch", "" + k.now, "local_epoch", "" + k.now,
                "local_tz_offset", String.format(Locale.US, "%c%02d00", k.tz < 0 ? '-' : '+', Math.abs(k.tz)),
                "weather", DESC[c.st], "icon", WUNDER[c.st], "temp_f", d1(f(c.temp)), "temp_c", d1(c.temp),
                "relative_humidity", si(c.hum) + "%", "wind_dir", dir(c.deg), "wind_degrees", c.deg,
                "wind_mph", d1(mph(c.wind)), "wind_kph", d1(c.wind), "pressure_mb", si(c.pressure),
                "feelslike_f", si(f(c.feels)), "feelslike_c", si(c.feels), "visibility_km", s(c.vis),
                "UV", "" + c.uv, "precip_1hr_metric", s(c.precip));
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Day d = k.day(i);
            Pt n = d.noon;
            days.add(m("date", m("epoch", "" + d.start, "day", Integer.parseInt(k.local("d", d.start)),
                            "month", Integer.parseInt(k.local("M", d.start)), "year", Integer.parseInt(k.local("yyyy", d.start)),
                            "weekday", k.local("EEEE", d.start)),
                    "period", i + 1, "high", m("fahrenheit", si(f(d.hi)), "celsius", si(d.hi)),
                    "low", m("fahrenheit", si(f(d.lo)), "celsius", si(d.lo)), "conditions", DESC[n.st], "icon", WUNDER[n.st],
                    "pop", d.pop, "qpf_allday", m("in", d2(d.precip / 25.4), "mm", (int) Math.round(d.precip)),
                    "snow_allday", m("in", d1(d.snow / 25.4), "cm", d1(d.snow / 10)),
                    "maxwind", m("mph", (int) Math.round(mph(d.gust)), "kph", (int) Math.round(d.gust), "dir", dir(n.deg), "degrees", n.deg),
                    "avewind", m("mph", (int) Math.round(mph(d.wind)), "kph", (int) Math.round(d.wind), "dir", dir(n.deg), "degrees", n.deg),
                    "avehumidity", (int) Math.round(d.hum)));
        }
        List<Object> hourly = new ArrayList<>();
        for (int i = 1; i <= 240; i++) {
            Pt p = k.at(k.hourStart() + i * 3600L);
            hourly.add(m("FCTTIME", m("hour", "" + (int) p.hour, "epoch", "" + p.t),
                    "temp", m("english", si(f(p.temp)), "metric", si(p.temp)), "condition", DESC[p.st], "icon", WUNDER[p.st],
                    "wspd", m("english", si(mph(p.wind)), "metric", si(p.wind)), "wdir", m("dir", dir(p.deg), "degrees", "" + p.deg),
                    "uvi", "" + p.uv, "humidity", si(p.hum), "feelslike", m("english", si(f(p.feels)), "metric", si(p.feels)),
                    "qpf", m("english", p.snow() ? "0" : s(d2(p.precip / 25.4)), "metric", p.snow() ? "0" : s(p.precip)),
                    "snow", m("english", p.snow() ? s(d2(p.precip / 2.54)) : "0", "metric", p.snow() ? s(p.precip * 10) : "0"),
                    "pop", "" + p.pop, "mslp", m("english", s(d2(p.pressure * 0.02953)), "metric", si(p.pressure))));
        }
        Day today = k.day(0);
        // Alerts are always an empty list, so no weather warning ever appears, whatever the
        // model's wind or rain.
        return m("response", m("version", "0.1"), "current_observation", current,
                "forecast", m("simpleforecast", m("forecastday", days)), "hourly_forecast", hourly, "alerts", l(),
                "sun_phase", m("sunrise", clock(today.sun[0]), "sunset", clock(today.sun[1])));
    }

    // Aeris in the app server's composite format (6)
    /** An hourly period from p, or a daily one from d. */
    private static Map<String, Object> aerisPeriod(Sky k, Pt p, Day d) {
        if (d != null) p = d.noon;
        double hi = d == null ? p.temp : d.hi, lo = d == null ? p.temp : d.lo, avg = d == null ? p.temp : d.avg;
        double fAvg = d == null ? p.feels : d.feelsAvg, precip = d == null ? p.precip : d.precip;
        double snow = d == null ? (p.snow() ? p.precip : 0) : d.snow;
        long t = d == null ? p.t : d.start;
        Map<String, Object> o = m("timestamp", t, "validTime", k.iso(t), "dateTimeISO", k.iso(t),
                "maxTempC", i(hi), "maxTempF", i(f(hi)), "minTempC", i(lo), "minTempF", i(f(lo)),
                "avgTempC", i(avg), "avgTempF", i(f(avg)), "tempC", i(d == null ? p.temp : avg), "tempF", i(f(d == null ? p.temp : avg)),
                "pop", d == null ? p.pop : d.pop, "precipMM", d2(precip), "precipIN", d2(precip / 25.4),
                "humidity", i(d == null ? p.hum : d.hum), "uvi", d == null ? p.uv : d.uv,
                "pressureMB", d1(d == null ? p.pressure : d.pressure), "snowCM", d1(snow / 10),
                "feelslikeC", i(d == null ? p.feels : fAvg), "feelslikeF", i(f(d == null ? p.feels : fAvg)),
                "avgFeelslikeC", i(fAvg), "avgFeelslikeF", i(f(fAvg)), "windDirDEG", p.deg, "windDir", dir(p.deg),
                "windSpeedKPH", i(d == null ? p.wind : d.wind), "windSpeedMPH", i(mph(d == null ? p.wind : d.wind)),
                "sky", p.cloud, "weather", DESC[p.st], "weatherPrimaryCoded", AERIS[p.st], "cloudsCoded", AERIS_CLOUDS[p.st],
                "icon", p.aerisIcon(), "isDay", p.day);
        if (d != null) {
            long rise = k.atHour(d.start, d.sun[0]), set = k.atHour(d.start, d.sun[1]);
            o.putAll(m("sunrise", rise, "sunriseISO", k.iso(rise), "sunset", set, "sunsetISO", k.iso(set)));
        }
        return o;
    }

    private static Object aeris(Sky k) {
        Pt c = k.at(k.now);
        Map<String, Object> ob = m("timestamp", k.now, "dateTimeISO", k.iso(k.now), "tempC", d1(c.temp), "tempF", i(f(c.temp)),
                "humidity", i(c.hum), "pressureMB", i(c.pressure), "pressureIN", d2(c.pressure * 0.02953),
                "windKPH", i(c.wind), "windMPH", i(mph(c.wind)), "windSpeedKPH", i(c.wind), "windSpeedMPH", i(mph(c.wind)),
                "windDirDEG", c.deg, "windDir", dir(c.deg), "windGustKPH", i(c.wind * 1.5), "visibilityKM", d1(c.vis),
                "weather", DESC[c.st], "weatherPrimaryCoded", AERIS[c.st], "cloudsCoded", AERIS_CLOUDS[c.st], "icon", c.aerisIcon(),
                "feelslikeC", i(c.feels), "feelslikeF", i(f(c.feels)), "precipMM", i(c.precip), "solradWM2", c.solar,
                "sky", c.cloud, "isDay", c.day);
        Map<String, Object> loc = m("lat", d1(k.lat), "long", d1(k.lng));
        List<Object> daily = new ArrayList<>();
        for (int i = 0; i < 7; i++) daily.add(aerisPeriod(k, null, k.day(i)));
        List<Object> hourly = new ArrayList<>();
        for (int i = 0; i < 168; i++) hourly.add(aerisPeriod(k, k.at(k.hourStart() + i * 3600L), null));
        // The Aeris place name is the same invented syllable name as in the Wunderground answer,
        // not a real place.
        return m("observation", m("success", true, "error", null, "response", l(m("loc", loc, "place", m("name", placeName(k.lat, k.lng)),
                        "obTimestamp", k.now, "ob", ob))),
                "forecastDaily", m("success", true, "error", null, "response", l(m("loc", loc, "interval", "day", "periods", daily))),
                "forecastHourly", m("success", true, "error", null, "response", l(m("loc", loc, "interval", "1hr", "periods", hourly))));
    }

    // AccuWeather in the app server's composite format (8)
    private static Map<String, Object> val(double value, String unit) { return m("Value", d1(value), "Unit", unit); }
    private static Map<String, Object> both(double metric, String mu, double imperial, String iu) { return m("Metric", val(metric, mu), "Imperial", val(imperial, iu)); }
    private static Map<String, Object> accuDir(int deg) { return m("Degrees", deg, "Localized", dir(deg), "English", dir(deg)); }

    private static Object accuWeather(Sky k) {
        Pt c = k.at(k.now);
        Map<String, Object> ob = m("LocalObservationDateTime", k.iso(k.now), "EpochTime", k.now, "WeatherText", DESC[c.st],
                "WeatherIcon", c.accuIcon(), "HasPrecipitation", c.precip > 0, "IsDayTime", c.day,
                "Temperature", both(c.temp, "C", f(c.temp), "F"), "RealFeelTemperature", both(c.feels, "C", f(c.feels), "F"),
                "RelativeHumidity", i(c.hum), "Wind", m("Direction", accuDir(c.deg), "Speed", both(c.wind, "km/h", mph(c.wind), "mi/h")),
                "UVIndex", c.uv, "Visibility", both(c.vis, "km", c.vis * 0.621371, "mi"), "CloudCover", c.cloud,
                "Pressure", both(c.pressure, "mb", c.pressure * 0.02953, "inHg"),
                "PrecipitationSummary", m("Precipitation", both(c.precip, "mm", c.precip / 25.4, "in")));
        List<Object> hourly = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            Pt p = k.at(k.hourStart() + i * 3600L);
            hourly.add(m("DateTime", k.iso(p.t), "EpochDateTime", p.t, "WeatherIcon", p.accuIcon(), "IconPhrase", DESC[p.st],
                    "HasPrecipitation", p.precip > 0, "IsDaylight", p.day, "Temperature", val(p.temp, "C"),
                    "RealFeelTemperature", val(p.feels, "C"), "Wind", m("Speed", val(p.wind, "km/h"), "Direction", accuDir(p.deg)),
                    "RelativeHumidity", i(p.hum), "Visibility", val(p.vis, "km"), "UVIndex", p.uv, "CloudCover", p.cloud,
                    "PrecipitationProbability", p.pop, "TotalLiquid", val(p.precip, "mm"),
                    "Rain", val(p.snow() ? 0 : p.precip, "mm"), "Snow", val(p.snow() ? p.precip / 10 : 0, "cm"), "Ice", val(0, "mm")));
        }
        List<Object> daily = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Day d = k.day(i);
            long rise = k.atHour(d.start, d.sun[0]), set = k.atHour(d.start, d.sun[1]);
            List<Object> air = new ArrayList<>();  // the parser reads the sixth entry as the UV index
            for (String name : new String[]{"AirQuality", "Grass", "Mold", "Ragweed", "Tree"})
                air.add(m("Name", name, "Value", name.equals("AirQuality") ? 20 + (int) (40 * unit(k.seed + d.start)) : 0, "Category", "Low", "CategoryValue", 1));
            air.add(m("Name", "UVIndex", "Value", d.uv, "Category", d.uv < 3 ? "Low" : d.uv < 6 ? "Moderate" : "High", "CategoryValue", 1 + Math.min(4, d.uv / 3)));
            daily.add(m("Date", k.iso(d.start), "EpochDate", d.start,
                    "Sun", m("Rise", k.iso(rise), "EpochRise", rise, "Set", k.iso(set), "EpochSet", set),
                    "Temperature", m("Minimum", val(d.lo, "C"), "Maximum", val(d.hi, "C")),
                    "RealFeelTemperature", m("Minimum", val(d.feelsLo, "C"), "Maximum", val(d.feelsHi, "C")), "AirAndPollen", air,
                    "Day", m("Icon", ACCU_DAY[d.noon.st], "IconPhrase", DESC[d.noon.st], "HasPrecipitation", d.precip > 0,
                            "PrecipitationProbability", d.pop, "Wind", m("Speed", val(d.wind, "km/h"), "Direction", accuDir(d.noon.deg)),
                            "WindGust", m("Speed", val(d.gust, "km/h")), "TotalLiquid", val(d.precip, "mm"), "CloudCover", d.noon.cloud),
                    "Night", m("Icon", ACCU_NIGHT[d.night.st], "IconPhrase", DESC[d.night.st], "PrecipitationProbability", d.night.pop),
                    "Sources", l("AccuWeather")));
        }
        return m("observation", l(ob), "forecastHourly", hourly,
                "forecastDaily", m("Headline", m("Text", DESC[k.day(0).noon.st] + " today"), "DailyForecasts", daily));
    }

    // WWO search API v2 and place autocomplete: searches of PlaceList
    private static Object search(String script, Map<String, String> q) {
        String text = q.getOrDefault("q", "").trim();
        Matcher mm = LAT_LNG.matcher(text);
        List<Object> results = new ArrayList<>();
        if (mm.matches() || script.equals("searchlatlng.php") || text.isEmpty() && q.containsKey("lat")) {
            double lat = mm.matches() ? Double.parseDouble(mm.group(1)) : number(q, "lat");
            double lng = mm.matches() ? Double.parseDouble(mm.group(2)) : number(q, "lng");
            results.add(searchResult(PlaceList.nearest(lat, lng)));
        } else {
            for (PlaceList.City c : PlaceList.search(text)) results.add(searchResult(c));
        }
        return m("search_api", m("result", results));
    }

    private static Map<String, Object> searchResult(PlaceList.City c) {
        return m("areaName", l(m("value", c.name)), "country", l(m("value", c.country)),
                "region", l(m("value", c.region)), "latitude", s3(c.lat), "longitude", s3(c.lng),
                "timezone", m("offset", String.valueOf(c.utcOffset)));
    }

    private static Object autocomplete(String text) {
        List<Object> predictions = new ArrayList<>();
        for (PlaceList.City c : PlaceList.search(text))
            predictions.add(m("description", c.description(), "reference", c.id, "place_id", c.id));
        return m("predictions", predictions, "status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    private static String areaName(double lat, double lng) { return word(cell(lat, lng, 0.1, 1), 2, 3); }
    private static String countryName(double lat, double lng) { return word(cell(lat, lng, 10, 3), 2, 2) + new String[]{"ia", "land", "a", "or"}[(int) (4 * unit(cell(lat, lng, 10, 4)))]; }
    private static String placeName(double lat, double lng) { return areaName(lat, lng) + ", " + countryName(lat, lng); }

    private static String word(long seed, int min, int max) {
        long h = mix(seed);
        int n = min + (int) Math.floorMod(h, (long) (max - min + 1));
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            h = mix(h + i);
            b.append(SYL[(int) Math.floorMod(h, (long) SYL.length)]);
        }
        return Character.toUpperCase(b.charAt(0)) + b.substring(1);
    }

    // small helpers
    private static long mix(long z) {
        z += 0x9E3779B97F4A7C15L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    private static double unit(long seed) { return (mix(seed) >>> 11) * 0x1.0p-53; }

    private static long cell(double lat, double lng, double size, long salt) {
        return salt * 1_000_003L + (long) Math.floor(lat / size) * 100_003L + (long) Math.floor(lng / size);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static List<Object> l(Object... items) { return new ArrayList<>(Arrays.asList(items)); }

    private static String format(String pattern, long epochSeconds, int offsetHours) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date((epochSeconds + offsetHours * 3600L) * 1000L));
    }

    /** "06:45 AM" from local clock hours. */
    private static String amPm(double hours) {
        int min = (int) Math.max(0, Math.min(1439, Math.round(hours * 60))), h = min / 60;
        return String.format(Locale.US, "%02d:%02d %s", h % 12 == 0 ? 12 : h % 12, min % 60, h < 12 ? "AM" : "PM");
    }

    /** {"hour":"6","minute":"45"} from local clock hours. */
    private static Map<String, Object> clock(double hours) {
        int min = (int) Math.max(0, Math.min(1439, Math.round(hours * 60)));
        return m("hour", "" + min / 60, "minute", String.format(Locale.US, "%02d", min % 60));
    }

    private static String dir(int deg) { return DIRS[(int) Math.round(Math.floorMod(deg, 360) / 22.5) % 16]; }
    private static double f(double c) { return c * 1.8 + 32; }
    private static double mph(double kph) { return kph * 0.621371; }
    private static double clamp(double x, double lo, double hi) { return Math.max(lo, Math.min(hi, x)); }
    private static Integer i(double x) { return (int) Math.round(x); }
    private static Double d1(double x) { return Math.round(x * 10) / 10.0; }
    private static Double d2(double x) { return Math.round(x * 100) / 100.0; }
    private static String si(double x) { return String.valueOf(Math.round(x)); }
    private static String s3(double x) { return String.format(Locale.US, "%.3f", x); }

    /** A number as text: "0", "12" or "3.5" (one decimal). */
    private static String s(double x) {
        double r = Math.round(x * 10) / 10.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }
}
