/*
 * Registers JalbeDexViewModel in two maps keyed by its class. BindsModule maps the class to the
 * view model instance itself. KeyModule maps the same class to the constant true in a separate
 * key-set map, which marks the class as present.
 */
package it.jalbedex.app;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two modules that register JalbeDexViewModel under its class key; it is never
 * instantiated.
 */
public final class JalbeDexViewModel_HiltModules {
  private JalbeDexViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body: the view model is entered into the map under its class key as the ViewModel
     * type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(JalbeDexViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(JalbeDexViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(JalbeDexViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
