package it.jalbedex.app.search;

public final class BuildConfig {
    /**
    Contains the simple version of the build type (e.g. "debug"/"release").
    */
    public static final String BUILD_TYPE = "production";

    public static final boolean DEBUG = false;

    /**
    Represents the package name of the library from which BuildConfig was generated. When
     building a dependency that is a library project, the consuming app will have a
     different APPLICATION_ID than the library package name, so when building logic that
     should use constants in BuildConfig for the library, use this package name.
    */
    public static final String LIBRARY_PACKAGE_NAME = "it.jalbedex.app.search";
}
