/*
 * Registers OfflineViewModel with Hilt's view model map using two Dagger modules under the same
 * class key: KeyModule adds a true entry to the key set, and BindsModule binds OfflineViewModel as
 * a ViewModel.
 */
package it.jalbedex.app.offline.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OfflineViewModel_HiltModules {
  private OfflineViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OfflineViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here must match KeyModule's key for the two entries to refer to the same view model.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OfflineViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(OfflineViewModel vm);
  }
}
