package com.elmedor.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String FLAVOR = "SS2201AA";

  public static final String APPLICATION_ID = "com.example.app";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_CKECK_URL = "https://cdn.example/appVersion.json";

  public static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

  public static final String APP_SCHEME = "ib91app";

  public static final String DEFAULT_CHANNEL_ID = "SS2201AA";

  public static final String ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN";

  public static final String ADJUST_BRAND_DOMAIN = "links.example";

  public static final String APPSFLYER_DEV_KEY = "";

  public static final Boolean IS_FIXED_CHANNEL_ID = true;

  public static final int VERSION_CODE = 1204;

  public static final String VERSION_NAME = "1.2.4";
}
