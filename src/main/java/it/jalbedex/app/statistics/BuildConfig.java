package it.jalbedex.app.statistics;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "it.jalbedex.app.statistics";

  public static final String BUILD_TYPE = "production";
}
