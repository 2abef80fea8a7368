package it.jalbedex.app.data;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "it.jalbedex.app.data";
  public static final String BUILD_TYPE = "production";
  public static final String API_DOMAIN = System.getProperty("jalbedex.API_DOMAIN", "https://rest.readerapp.example/api/");
  public static final String API_WEBAPP_DOMAIN = System.getProperty("jalbedex.API_WEBAPP_DOMAIN", "https://readerapp.example/");
  public static final String API_AI_DOMAIN = System.getProperty("jalbedex.API_AI_DOMAIN", "https://aibot-1.readerapp.example/");
}
