/*
 * Registers SubscriptionCancelViewModel with Hilt's view-model maps: BindsModule maps its class
 * key to the instance binding, and KeyModule adds the same key to the key set, so both must use an
 * identical key.
 */
package it.jalbedex.app.subscriptioncancel.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SubscriptionCancelViewModel_HiltModules {
  private SubscriptionCancelViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SubscriptionCancelViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(SubscriptionCancelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SubscriptionCancelViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no data; only the key's presence in the set matters.
      return true;
    }
  }
}
