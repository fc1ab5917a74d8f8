/*
 * Names the preference keys for the ad ids and the app-status values, and reads and writes them as
 * strings in the preference file that PrefsHelper also uses.
 */
package unnamed;

import android.content.Context;

/**
 * The ad settings that the splash screen fetches, stored under these keys in the app's preferences.
 */
public final class AdConfig {
    public static final String inputs_banner = "inputs_banner";
    public static final String inputs_interstitial = "inputs_interstitial";
    public static final String NATIVE_ADS = "NATIVE_ADS";
    public static final String FBADSBANNER = "FBADSBANNER";
    public static final String FBADSINTERSTITIAL = "FBADSINTERSTITIAL";
    public static final String FBADSNATIVE = "FBADSNATIVE";
    public static final String inputs_start_app_ad_sid = "inputs_start_app_ad_sid";
    public static final String input_admobile_app_id = "input_admobile_app_id";
    public static final String inputs_app_is_active = "inputs_app_is_active";
    public static final String inputs_app_new_package = "inputs_app_new_package";
    public static final String inputs_app_update_massage = "inputs_app_update_massage";

    /**
     * Overwrites any earlier value for key. apply() commits asynchronously, but a following
     * getInputString already sees the new value.
     */
    public static void setInputString(Context context, String key, String value) {
        context.getSharedPreferences(PrefConstants.SHARE_PREF_NOTIFICATION, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }

    /**
     * Returns defaultValue only when the key was never stored, so a default that the server never
     * sends can tell an unset key from a stored one.
     */
    public static String getInputString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PrefConstants.SHARE_PREF_NOTIFICATION, Context.MODE_PRIVATE)
                .getString(key, defaultValue);
    }
}
