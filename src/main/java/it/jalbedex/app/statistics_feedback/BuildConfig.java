package it.jalbedex.app.statistics_feedback;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "it.jalbedex.app.statistics_feedback";

  public static final String BUILD_TYPE = "production";
}
