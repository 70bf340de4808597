package config;

import java.util.ArrayList;

/**
 * App-wide settings and shared state. The server values are filled in by the config load; the
 * rest is written by the screens and the player as they run.
 */
public class AppConfig {

    // Base address of the app's API server. Tests and the start point it at the local server.
    public static String SERVER_URL = "http://127.0.0.1:8080/";

    // Key sent with every API request, built from the stored API key at start.
    public static String appKey = "";

    // Remote settings
    public static int appVersion = 0;
    public static Boolean upgradeEnabled = false;
    public static Boolean maintenanceMode = false;
    public static Boolean loginRequired = false;

    // Ads
    public static String adNetwork = "";
    public static Boolean isNativeAd = false;
    public static String nativeAdId = "";
    public static int nativeAdPosition = 0;
    public static String ironSourceAppKey = "";

    // Page caps of the paged lists
    public static int maxPage = 0;
    public static int recentLimit = 0;

    // The list the player plays (station items), the page that list came from, and the index
    // of the station playing.
    public static ArrayList playList = new ArrayList();
    public static String playingPage = "";
    public static int playPos = 0;

    // The pager's query when it was last filled, and a flag that forces a refill.
    public static String lastQuery = "";
    public static boolean forceRefresh = false;

    // The search text sent with list and search requests (spaces as %20).
    public static String searchText = "";

    public static boolean isAppOpen = false;
    public static boolean keepPlaying = false;
    public static boolean isRecording = false;
    public static Boolean isNotificationOn = true;
    public static boolean isProfileUpdated = false;
    public static int playingScreen = 0;
}
