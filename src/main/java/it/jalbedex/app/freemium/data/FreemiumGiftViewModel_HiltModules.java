/*
 * Registers FreemiumGiftViewModel with Hilt. BindsModule adds it to the view model map under its
 * class key, and KeyModule adds the same key to the key set.
 */
package it.jalbedex.app.freemium.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FreemiumGiftViewModel_HiltModules {
  private FreemiumGiftViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FreemiumGiftViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(FreemiumGiftViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FreemiumGiftViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true, because the set entry itself is what marks the class.
      return true;
    }
  }
}
