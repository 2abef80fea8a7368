package it.jalbedex.app.expert.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers ExpertViewModel with Hilt's view model lookup in two maps keyed by the ExpertViewModel
 * class. BindsModule maps the class to the view model instance, and KeyModule records the same
 * class key with the value true in the key set.
 */
public final class ExpertViewModel_HiltModules {
  private ExpertViewModel_HiltModules() {
  }

  /**
   * Binds the injected ExpertViewModel as a ViewModel under its class key, so the map can hand it
   * out by type.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExpertViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(ExpertViewModel vm);
  }

  /**
   * Adds the class key to the key set so the view model is marked as available.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExpertViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
