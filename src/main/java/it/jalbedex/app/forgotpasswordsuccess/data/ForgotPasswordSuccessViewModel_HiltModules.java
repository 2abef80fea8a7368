/*
 * Registers ForgotPasswordSuccessViewModel with Hilt. BindsModule adds it to the view model map
 * keyed by its class, and KeyModule adds the same class key to the key set, which Hilt uses to
 * recognise the class as one of its view models.
 */
package it.jalbedex.app.forgotpasswordsuccess.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ForgotPasswordSuccessViewModel_HiltModules {
  private ForgotPasswordSuccessViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ForgotPasswordSuccessViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(ForgotPasswordSuccessViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ForgotPasswordSuccessViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence counts, so the value is always true.
      return true;
    }
  }
}
