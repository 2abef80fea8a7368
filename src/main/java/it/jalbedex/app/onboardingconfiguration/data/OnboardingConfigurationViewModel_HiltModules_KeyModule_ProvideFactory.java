/*
 * Supplies the key set marker for OnboardingConfigurationViewModel as a Dagger Factory: get and
 * provide both forward to KeyModule.provide, which always returns true, and create hands out one
 * shared instance.
 */
package it.jalbedex.app.onboardingconfiguration.data;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OnboardingConfigurationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OnboardingConfigurationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnboardingConfigurationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created on first use of InstanceHolder, which the JVM initializes only once even across
     * threads.
     */
    private static final OnboardingConfigurationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingConfigurationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
