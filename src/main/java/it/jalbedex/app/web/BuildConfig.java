package it.jalbedex.app.web;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "it.jalbedex.app.web";

  public static final String BUILD_TYPE = "production";
}
