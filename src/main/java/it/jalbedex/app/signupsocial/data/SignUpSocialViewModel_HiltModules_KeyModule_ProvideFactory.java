/*
 * Dagger factory that supplies KeyModule's key-set entry, boxing its constant true into a Boolean
 * on each get().
 */
package it.jalbedex.app.signupsocial.data;

import dagger.internal.Factory;

public final class SignUpSocialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SignUpSocialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignUpSocialViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the one shared factory, created lazily the first time create() reads it.
   */
  private static final class InstanceHolder {
    private static final SignUpSocialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignUpSocialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
