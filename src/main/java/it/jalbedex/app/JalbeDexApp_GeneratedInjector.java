package it.jalbedex.app;

/**
 * Declares the single injection entry point for the JalbeDexApp instance.
 */
public interface JalbeDexApp_GeneratedInjector {
  void injectJalbeDexApp(JalbeDexApp jalbeDexApp);
}
