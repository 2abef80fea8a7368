/*
 * Registers SignInViewModel in two matching parts. KeyModule adds its class name to a set of
 * strings, and BindsModule puts the view model into a ViewModel map under that same string.
 */
package it.jalbedex.app.signin.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignInViewModel_HiltModules {
  private SignInViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "it.jalbedex.app.signin.data.SignInViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("it.jalbedex.app.signin.data.SignInViewModel")
    public abstract ViewModel binds(SignInViewModel vm);
  }
}
