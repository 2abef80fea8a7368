package it.jalbedex.app.expert;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "it.jalbedex.app.expert";

  public static final String BUILD_TYPE = "production";
}
