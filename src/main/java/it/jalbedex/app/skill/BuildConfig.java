package it.jalbedex.app.skill;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "it.jalbedex.app.skill";

  public static final String BUILD_TYPE = "production";
}
