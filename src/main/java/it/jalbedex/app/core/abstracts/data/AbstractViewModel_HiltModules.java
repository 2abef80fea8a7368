/*
 * Registers AbstractViewModel with Hilt's view model lookup through two Dagger modules that use
 * the same class key. BindsModule puts the view model itself into the HiltViewModelMap. KeyModule
 * puts a true entry into the KeySet map, which marks the class as available.
 */
package it.jalbedex.app.core.abstracts.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AbstractViewModel_HiltModules {
  /**
   * The private constructor keeps the outer class as a container for the two nested modules only.
   */
  private AbstractViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AbstractViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(AbstractViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AbstractViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true, so only the presence of this entry under its key carries
      // meaning.
      return true;
    }
  }
}
