package dev.nortatia.sts.android;

public final class BuildConfig {

    public final static boolean DEBUG = false;
    public final static String APPLICATION_ID = "dev.nortatia.sts.android";
    public final static String BUILD_TYPE = "release";
    public final static String BUILD_TIME = "2023-02-17T05:21Z";
    public final static String GIT_SHA = "c235281";
    public final static String VERSION_NAME = "2.3.0";
    public final static int VERSION_CODE = 23000;
    public final static String API_LEVEL = "1";
    public final static String PRODUCTION_API_ENDPOINT = "https://api.vendor.example";
}
