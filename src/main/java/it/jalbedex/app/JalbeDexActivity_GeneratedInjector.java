package it.jalbedex.app;

/**
 * Declares the single injection entry point for a JalbeDexActivity.
 */
public interface JalbeDexActivity_GeneratedInjector {
  void injectJalbeDexActivity(JalbeDexActivity jalbeDexActivity);
}
