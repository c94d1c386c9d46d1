package hive;

/**
 * The app's global one-time configuration. Reading INSTANCE initialises it; it holds no settings
 * of its own.
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }
}
