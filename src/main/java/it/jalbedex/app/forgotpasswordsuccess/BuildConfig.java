package it.jalbedex.app.forgotpasswordsuccess;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "it.jalbedex.app.forgotpasswordsuccess";
  public static final String BUILD_TYPE = "production";
}
