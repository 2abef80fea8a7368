/*
 * Supplies WebViewModel instances to Dagger from three injected Providers: a SavedStateHandle, a
 * NavigationManager and a LogScreenUseCase. The constructor only stores the Providers, and nothing
 * is resolved until get() runs. create wraps the same Providers, and newInstance is the only place
 * that calls the WebViewModel constructor, so a change to that constructor must be matched here.
 */
package it.jalbedex.app.web.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WebViewModel_Factory implements Factory<WebViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  public WebViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
  }

  // Each call asks all three Providers again, so whether two ViewModels share a dependency depends
  // on how that Provider is scoped, not on this factory.
  @Override
  public WebViewModel get() {
    return newInstance(savedStateHandleProvider.get(), navigationManagerProvider.get(), logScreenUseCaseProvider.get());
  }

  public static WebViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    return new WebViewModel_Factory(savedStateHandleProvider, navigationManagerProvider, logScreenUseCaseProvider);
  }

  public static WebViewModel newInstance(SavedStateHandle savedStateHandle,
      NavigationManager navigationManager, LogScreenUseCase logScreenUseCase) {
    return new WebViewModel(savedStateHandle, navigationManager, logScreenUseCase);
  }
}
