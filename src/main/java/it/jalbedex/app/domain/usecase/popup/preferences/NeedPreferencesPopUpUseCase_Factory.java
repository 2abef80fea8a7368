/*
 * Builds NeedPreferencesPopUpUseCase objects for Dagger: the constructor or create stores a
 * PreferencesPopUpRepository provider, and each get() pulls a repository from it and passes it to
 * newInstance, which calls the use case constructor.
 */
package it.jalbedex.app.domain.usecase.popup.preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NeedPreferencesPopUpUseCase_Factory implements Factory<NeedPreferencesPopUpUseCase> {
  private final Provider<PreferencesPopUpRepository> repositoryProvider;

  public NeedPreferencesPopUpUseCase_Factory(
      Provider<PreferencesPopUpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NeedPreferencesPopUpUseCase get() {
    // The provider is asked again on every call and nothing is cached here, so each call returns a
    // newly constructed use case.
    return newInstance(repositoryProvider.get());
  }

  public static NeedPreferencesPopUpUseCase_Factory create(
      Provider<PreferencesPopUpRepository> repositoryProvider) {
    return new NeedPreferencesPopUpUseCase_Factory(repositoryProvider);
  }

  public static NeedPreferencesPopUpUseCase newInstance(
      PreferencesPopUpRepository repository) {
    return new NeedPreferencesPopUpUseCase(repository);
  }
}
