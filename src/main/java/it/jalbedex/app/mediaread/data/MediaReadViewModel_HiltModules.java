/*
 * Registers MediaReadViewModel with Hilt's view model lookup through two map contributions, both
 * keyed by the view model class.
 */
package it.jalbedex.app.mediaread.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MediaReadViewModel_HiltModules {
  private MediaReadViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binding the concrete view model as ViewModel lets a lookup by its class return it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MediaReadViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(MediaReadViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class key to the key set, with the constant true as its value.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MediaReadViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
