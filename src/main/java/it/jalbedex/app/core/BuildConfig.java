package it.jalbedex.app.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "it.jalbedex.app.core";
  public static final String BUILD_TYPE = "production";
  public static final String API_AI_DOMAIN = "https://aibot-1.service.example/";
  public static final String API_DOMAIN = "https://rest.service.example/api/";
  public static final String API_WEBAPP_DOMAIN = "https://service.example/";
}
