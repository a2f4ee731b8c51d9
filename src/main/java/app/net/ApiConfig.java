/*
 * Maps a host type to a base URL: the main type gets baseUrl, which the api.baseUrl system
 * property can override, and any other value gets an empty string.
 */
package app.net;

public class ApiConfig {

    public static String baseUrl = System.getProperty("api.baseUrl", "https://api.example/mobile-server/");
    public static String moduleName = "wifiyx_top";

    public static String getBaseUrl(int hostType) {
        String baseUrl = "";
        switch (hostType) {
            case HostType.HOST_TYPE_MAIN:
                baseUrl = ApiConfig.baseUrl;
                break;
            default:
                break;
        }
        return baseUrl;
    }
}
