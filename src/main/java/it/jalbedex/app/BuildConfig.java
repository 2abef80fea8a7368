package it.jalbedex.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "it.jalbedex.app";
  public static final String BUILD_TYPE = "production";
  public static final String APP_FLYER_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
  public static final int VERSION_CODE = 595;
  public static final String VERSION_NAME = "3.4.3";
  public static final String INTERCOM_APP_ID = "YOUR_INTERCOM_APP_ID";
  public static final String INTERCOM_API_KEY = "YOUR_INTERCOM_API_KEY";
}
