/*
 * Rewrites request URLs at one point, so every caller is redirected together by one system
 * property, which is read anew on each call and can therefore be changed while the app runs.
 */
package com.ixvadex.mobilerisecommonlibrary;

/**
 * Points the app's server addresses at another server when the system property
 * "weather.server" holds a base address such as http://127.0.0.1:8089 (a stand-in server on this
 * machine); the scheme and host of a URL are replaced by it and the path and query are kept.
 * Unset, every URL stays as the code wrote it.
 */
public final class ServerHost {

    private ServerHost() {
    }

    public static String resolve(String url) {
        String base = System.getProperty("weather.server");
        if (base == null || base.isEmpty())
            return url;
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return base + (pathStart < 0 ? "" : url.substring(pathStart));
    }
}
