package it.jalbedex.app.library;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "it.jalbedex.app.library";

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "production";
}
