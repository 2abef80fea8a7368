/*
 * Hands KeyModule's true flag to Dagger through one shared factory. create returns the holder's
 * instance, which the JVM initializes on first access to InstanceHolder, and get boxes the boolean
 * returned by provide.
 */
package it.jalbedex.app.extra.data;

import dagger.internal.Factory;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ExtraViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExtraViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExtraViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ExtraViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExtraViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
