/*
 * Registers ArticleViewModel with Hilt's view model lookup through two Dagger modules sharing one
 * class key: KeyModule adds ArticleViewModel to the key set Hilt checks, and BindsModule maps that
 * key to the view model bound as a ViewModel.
 */
package it.jalbedex.app.article.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ArticleViewModel_HiltModules {
  private ArticleViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ArticleViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this abstract method itself from the ArticleViewModel parameter, so no
     * instance of BindsModule is ever needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ArticleViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(ArticleViewModel vm);
  }
}
