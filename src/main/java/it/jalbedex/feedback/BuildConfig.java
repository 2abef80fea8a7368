package it.jalbedex.feedback;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "it.jalbedex.feedback";

  public static final String BUILD_TYPE = "production";
}
