/*
 * Registers FreemiumOfferViewModel with Hilt. BindsModule places it in the view model map under
 * its class key, and KeyModule adds that key to the key set.
 */
package it.jalbedex.app.freemium.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FreemiumOfferViewModel_HiltModules {
  /**
   * Private constructors here and in the nested modules keep these holders from being
   * instantiated; Dagger reads them only through their annotated methods.
   */
  private FreemiumOfferViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FreemiumOfferViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(FreemiumOfferViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FreemiumOfferViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
