/*
 * Registers CategoryListViewModel in two Dagger multibinding maps keyed by its class: BindsModule
 * maps the class to the view model instance, and KeyModule maps the same class to a marker value.
 */
package it.jalbedex.categorylist.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CategoryListViewModel_HiltModules {
  private CategoryListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Upcasts the injected view model to ViewModel so it can be stored in the class-keyed map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CategoryListViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(CategoryListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true carries no meaning beyond marking that this class key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CategoryListViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
