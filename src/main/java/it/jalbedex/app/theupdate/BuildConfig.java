package it.jalbedex.app.theupdate;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String LIBRARY_PACKAGE_NAME = "it.jalbedex.app.theupdate";

  public static final String BUILD_TYPE = "production";
}
