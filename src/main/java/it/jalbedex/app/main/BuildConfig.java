package it.jalbedex.app.main;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "it.jalbedex.app.main";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "production";
}
