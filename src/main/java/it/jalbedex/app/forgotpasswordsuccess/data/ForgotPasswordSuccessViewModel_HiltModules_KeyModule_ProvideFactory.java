/*
 * Supplies KeyModule's true value to Dagger through one shared, stateless factory instance, and
 * get delegates to KeyModule.provide.
 */
package it.jalbedex.app.forgotpasswordsuccess.data;

import dagger.internal.Factory;

public final class ForgotPasswordSuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ForgotPasswordSuccessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ForgotPasswordSuccessViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on its first use in create, so the shared instance is built
   * lazily and only once under the JVM's class initialization rules.
   */
  private static final class InstanceHolder {
    private static final ForgotPasswordSuccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgotPasswordSuccessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
