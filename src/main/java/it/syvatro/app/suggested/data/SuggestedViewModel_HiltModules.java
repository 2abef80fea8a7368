/*
 * Registers SuggestedViewModel in two maps keyed by its class. BindsModule maps the class to the
 * view model itself. KeyModule maps the same class to the constant true in the key-set map. The
 * outer class and both modules have private constructors, so none of them is created directly.
 */
package it.syvatro.app.suggested.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SuggestedViewModel_HiltModules {
  private SuggestedViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SuggestedViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(SuggestedViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SuggestedViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant true; only the presence of the class key in the key-set map matters.
      return true;
    }
  }
}
