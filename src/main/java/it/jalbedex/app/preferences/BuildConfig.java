package it.jalbedex.app.preferences;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "it.jalbedex.app.preferences";

  public static final String BUILD_TYPE = "production";
}
