/*
 * Registers SubscriptionReactivationViewModel with Hilt's view model lookup through two Dagger
 * modules keyed by the same class. BindsModule binds the concrete instance into the ViewModel map.
 * KeyModule contributes a true entry to the key set that marks the class as available for lookup.
 */
package it.jalbedex.app.subscriptionreactivation.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SubscriptionReactivationViewModel_HiltModules {
  private SubscriptionReactivationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SubscriptionReactivationViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(SubscriptionReactivationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SubscriptionReactivationViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
