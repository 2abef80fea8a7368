/*
 * Registers SignUpViewModel in two matching parts. KeyModule adds its class name to a set of
 * strings, and BindsModule places the view model into a ViewModel map keyed by that same string.
 */
package it.jalbedex.app.signup.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignUpViewModel_HiltModules {
  private SignUpViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "it.jalbedex.app.signup.data.SignUpViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("it.jalbedex.app.signup.data.SignUpViewModel")
    public abstract ViewModel binds(SignUpViewModel vm);
  }
}
