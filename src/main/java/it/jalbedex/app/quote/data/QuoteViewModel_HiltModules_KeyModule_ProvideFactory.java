/*
 * Wraps the QuoteViewModel key-set marker in a stateless Factory<Boolean>, so one shared instance
 * is enough.
 */
package it.jalbedex.app.quote.data;

import dagger.internal.Factory;

public final class QuoteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuoteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to KeyModule so the marker value is defined in one place only.
    return QuoteViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final QuoteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuoteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
