/*
 * Supplies KeyModule's constant true through Dagger's Factory interface, and each call delegates
 * to KeyModule.provide.
 */
package it.jalbedex.app.mediaread.data;

import dagger.internal.Factory;

public final class MediaReadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MediaReadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MediaReadViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates the single shared instance on the first call to create, and every
   * later caller gets that same stateless factory.
   */
  private static final class InstanceHolder {
    private static final MediaReadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MediaReadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
