package it.jalbedex.app.firebase_auth;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "it.jalbedex.app.firebase_auth";
  public static final String BUILD_TYPE = "production";
  // Field from build type: production
  public static final String API_DOMAIN = System.getProperty("jalbedex.API_DOMAIN", "https://rest.bookapp.example/api/");
  // Field from build type: production
  public static final String API_WEBAPP_DOMAIN = System.getProperty("jalbedex.API_WEBAPP_DOMAIN", "https://bookapp.example/");
}
