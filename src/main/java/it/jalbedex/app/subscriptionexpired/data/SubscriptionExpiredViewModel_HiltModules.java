/*
 * Registers SubscriptionExpiredViewModel with Hilt's view model lookup through two Dagger modules
 * keyed by the same class. BindsModule puts the concrete instance into the ViewModel map.
 * KeyModule adds a true entry to the key set that marks the class as available.
 */
package it.jalbedex.app.subscriptionexpired.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SubscriptionExpiredViewModel_HiltModules {
  private SubscriptionExpiredViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SubscriptionExpiredViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(SubscriptionExpiredViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SubscriptionExpiredViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
