/*
 * Builds ExpertViewModel instances for Dagger from six providers: an expert detail use case, a
 * user use case, a SavedStateHandle, an ErrorMapper, a coroutine Mutex and a NavigationManager.
 * The constructor or create() only stores the providers; nothing is resolved until get(), which
 * reads all six and forwards them to newInstance. newInstance passes them to the view model
 * constructor in the same fixed order.
 */
package it.jalbedex.app.expert.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.expert.GetExpertDetailUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

public final class ExpertViewModel_Factory implements Factory<ExpertViewModel> {
  private final Provider<GetExpertDetailUseCase> getExpertDetailUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Whether the view model gets its own Mutex or shares one with other objects depends on how this
   * provider was bound.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public ExpertViewModel_Factory(
      Provider<GetExpertDetailUseCase> getExpertDetailUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.getExpertDetailUseCaseProvider = getExpertDetailUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.mutexProvider = mutexProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public ExpertViewModel get() {
    // Providers are read left to right in constructor order, so each get() resolves a fresh set of
    // dependencies and constructs a new view model.
    return newInstance(getExpertDetailUseCaseProvider.get(), getUserUseCaseProvider.get(), savedStateHandleProvider.get(), errorMapperProvider.get(), mutexProvider.get(), navigationManagerProvider.get());
  }

  public static ExpertViewModel_Factory create(
      Provider<GetExpertDetailUseCase> getExpertDetailUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new ExpertViewModel_Factory(getExpertDetailUseCaseProvider, getUserUseCaseProvider, savedStateHandleProvider, errorMapperProvider, mutexProvider, navigationManagerProvider);
  }

  /**
   * Each parameter maps one to one onto the ExpertViewModel constructor; adding or reordering a
   * constructor parameter requires the same change here, in get(), in create() and in the fields.
   */
  public static ExpertViewModel newInstance(GetExpertDetailUseCase getExpertDetailUseCase,
      GetUserUseCase getUserUseCase, SavedStateHandle savedStateHandle, ErrorMapper errorMapper,
      Mutex mutex, NavigationManager navigationManager) {
    return new ExpertViewModel(getExpertDetailUseCase, getUserUseCase, savedStateHandle, errorMapper, mutex, navigationManager);
  }
}
