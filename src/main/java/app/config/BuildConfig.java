package app.config;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.tw.quatalix";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "PUB";
    public static final int VERSION_CODE = 62;
    public static final String VERSION_NAME = "1.997";
}
