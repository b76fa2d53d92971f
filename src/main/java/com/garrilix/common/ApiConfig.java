package com.garrilix.common;

/**
 * The backend's addresses. BASE_URL is the app's own host; the setting named by BASE_URL_PROPERTY
 * (a Java system property, read by App at start) points the client at another server.
 */
public final class ApiConfig {
    public static final String BASE_URL = "https://api.example/";
    /** The shop page; the session token is appended to it. */
    public static final String H5_BASE_URL = BASE_URL + "h5/shop?token=";
    public static final String BASE_URL_PROPERTY = "app.api.baseUrl";

    private static String baseUrl = BASE_URL;

    private ApiConfig() {
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** Reads the setting; without it the client talks to BASE_URL. */
    public static void load() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        baseUrl = url == null || url.isEmpty() ? BASE_URL : (url.endsWith("/") ? url : url + "/");
    }
}
