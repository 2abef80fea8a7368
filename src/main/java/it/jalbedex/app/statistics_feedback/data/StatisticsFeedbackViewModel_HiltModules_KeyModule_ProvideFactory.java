/*
 * Supplies the key-set value from KeyModule.provide() through Dagger's Factory interface, reusing
 * one shared instance.
 */
package it.jalbedex.app.statistics_feedback.data;

import dagger.internal.Factory;

public final class StatisticsFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StatisticsFeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StatisticsFeedbackViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder defers creating the instance until create() first runs; class initialization
   * happens once, so every call returns the same object.
   */
  private static final class InstanceHolder {
    private static final StatisticsFeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StatisticsFeedbackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
