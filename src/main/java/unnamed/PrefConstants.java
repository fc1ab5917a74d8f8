package unnamed;

/**
 * Names of the app's preference files.
 */
public final class PrefConstants {
    public static final String SHARE_PREF_NOTIFICATION = "share_pref_notification";
}
