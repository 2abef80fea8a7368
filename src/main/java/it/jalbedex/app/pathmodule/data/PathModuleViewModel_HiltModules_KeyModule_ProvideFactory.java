/*
 * Dagger Factory for the PathModuleViewModel key set entry: get boxes the result of the static
 * provide, which forwards to KeyModule.provide and so always yields true.
 */
package it.jalbedex.app.pathmodule.data;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PathModuleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PathModuleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PathModuleViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PathModuleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PathModuleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
