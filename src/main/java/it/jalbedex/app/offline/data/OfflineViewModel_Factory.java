/*
 * Creates OfflineViewModel objects for Dagger out of nine Providers kept in final fields. The
 * constructor and create() only store the providers, and nothing is requested from them until
 * get() runs. Each get() asks every provider for one value and hands the nine results to
 * newInstance(), which passes them in the same order to the OfflineViewModel constructor. No state
 * is kept apart from the stored providers, so whether two view models share a dependency, such as
 * the Mutex, is decided by how that provider is bound.
 */
package it.jalbedex.app.offline.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.download.DeleteDownloadUseCase;
import it.jalbedex.app.domain.usecase.download.abstracts.GetDownloadedAbstractsUseCase;
import it.jalbedex.app.domain.usecase.download.article.GetDownloadedArticlesUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

public final class OfflineViewModel_Factory implements Factory<OfflineViewModel> {
  private final Provider<GetDownloadedAbstractsUseCase> getDownloadedAbstractsUseCaseProvider;

  private final Provider<GetDownloadedArticlesUseCase> getDownloadedArticlesUseCaseProvider;

  private final Provider<DeleteDownloadUseCase> deleteDownloadUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * The Mutex reaches the view model only through this provider; view models share one lock only
   * if the provider returns the same object each time.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public OfflineViewModel_Factory(
      Provider<GetDownloadedAbstractsUseCase> getDownloadedAbstractsUseCaseProvider,
      Provider<GetDownloadedArticlesUseCase> getDownloadedArticlesUseCaseProvider,
      Provider<DeleteDownloadUseCase> deleteDownloadUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Each assignment copies a provider reference without a null check, so a null provider fails
    // only later, when get() calls it.
    this.getDownloadedAbstractsUseCaseProvider = getDownloadedAbstractsUseCaseProvider;
    this.getDownloadedArticlesUseCaseProvider = getDownloadedArticlesUseCaseProvider;
    this.deleteDownloadUseCaseProvider = deleteDownloadUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mutexProvider = mutexProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Java evaluates arguments left to right, so the nine providers are called in field order, once
   * each per get(); if any of them throws, no view model is built and the exception reaches the
   * caller.
   */
  @Override
  public OfflineViewModel get() {
    return newInstance(getDownloadedAbstractsUseCaseProvider.get(), getDownloadedArticlesUseCaseProvider.get(), deleteDownloadUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), errorMapperProvider.get(), getUserUseCaseProvider.get(), navigationManagerProvider.get(), mutexProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static counterpart of the constructor that caches nothing: two calls give two separate
   * factories over the same providers.
   */
  public static OfflineViewModel_Factory create(
      Provider<GetDownloadedAbstractsUseCase> getDownloadedAbstractsUseCaseProvider,
      Provider<GetDownloadedArticlesUseCase> getDownloadedArticlesUseCaseProvider,
      Provider<DeleteDownloadUseCase> deleteDownloadUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new OfflineViewModel_Factory(getDownloadedAbstractsUseCaseProvider, getDownloadedArticlesUseCaseProvider, deleteDownloadUseCaseProvider, getContentLanguageUseCaseProvider, errorMapperProvider, getUserUseCaseProvider, navigationManagerProvider, mutexProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model from values that are already resolved, with no providers involved; gdauc
   * through handle are forwarded in order, so their positions must match the OfflineViewModel
   * constructor.
   */
  public static OfflineViewModel newInstance(
      GetDownloadedAbstractsUseCase gdauc, GetDownloadedArticlesUseCase gdauc_1,
      DeleteDownloadUseCase dduc, GetContentLanguageUseCase gcluc, ErrorMapper mapper,
      GetUserUseCase guuc, NavigationManager manager, Mutex mutex, SavedStateHandle handle) {
    return new OfflineViewModel(gdauc, gdauc_1, dduc, gcluc, mapper, guuc, manager, mutex, handle);
  }
}
