/*
 * Supplies the Boolean key-set entry for PathViewModel: get() and provide() both forward to
 * KeyModule.provide(), and create() returns one shared instance that InstanceHolder builds when
 * first used.
 */
package it.jalbedex.app.paths.data;

import dagger.internal.Factory;

public final class PathViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PathViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PathViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PathViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PathViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
