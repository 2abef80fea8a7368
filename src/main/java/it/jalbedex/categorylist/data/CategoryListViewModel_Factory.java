/*
 * Builds CategoryListViewModel objects for Dagger from ten providers, one per constructor
 * dependency. The constructor only stores the providers, and get() resolves all ten and hands the
 * results to newInstance, which calls the view model constructor. Each get() asks every provider
 * again, so whether two view models share a use case, the Mutex or the navigation manager depends
 * on how each provider is bound, not on this class. The parameter order in the constructor,
 * create, newInstance and get must match the view model constructor position by position.
 */
package it.jalbedex.categorylist.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase;
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.categories.GetCategoriesFeedbacksUpdatesUseCase;
import it.jalbedex.app.domain.usecase.categories.GetCategoryWithFeedbackUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

/**
 * Its only state is the ten providers, which are assigned once in the constructor and never
 * replaced, so one factory can serve any number of get() calls.
 */
public final class CategoryListViewModel_Factory implements Factory<CategoryListViewModel> {
  private final Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetCategoryWithFeedbackUseCase> getCategoryWithFeedbackUseCaseProvider;

  private final Provider<GetCategoriesFeedbacksUpdatesUseCase> getCategoriesFeedbacksUpdatesUseCaseProvider;

  private final Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * The lock is resolved per get() like every other dependency, so view models share one Mutex
   * only if its provider returns the same instance each time.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * No provider is invoked here, so building the factory resolves nothing. Dependencies are looked
   * up only when get() runs.
   */
  public CategoryListViewModel_Factory(Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetCategoryWithFeedbackUseCase> getCategoryWithFeedbackUseCaseProvider,
      Provider<GetCategoriesFeedbacksUpdatesUseCase> getCategoriesFeedbacksUpdatesUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.getAbstractsUseCaseProvider = getAbstractsUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getCategoryWithFeedbackUseCaseProvider = getCategoryWithFeedbackUseCaseProvider;
    this.getCategoriesFeedbacksUpdatesUseCaseProvider = getCategoriesFeedbacksUpdatesUseCaseProvider;
    this.getAbstractsUpdatesUseCaseProvider = getAbstractsUpdatesUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.mutexProvider = mutexProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public CategoryListViewModel get() {
    // Providers are read left to right in argument order, so if one throws, the later ones are
    // never asked and no view model is created. Each successful call returns a new view model.
    return newInstance(getAbstractsUseCaseProvider.get(), getUserUseCaseProvider.get(), getCategoryWithFeedbackUseCaseProvider.get(), getCategoriesFeedbacksUpdatesUseCaseProvider.get(), getAbstractsUpdatesUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), savedStateHandleProvider.get(), errorMapperProvider.get(), mutexProvider.get(), navigationManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same ten providers in the same order and
   * returning a new factory each time.
   */
  public static CategoryListViewModel_Factory create(
      Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetCategoryWithFeedbackUseCase> getCategoryWithFeedbackUseCaseProvider,
      Provider<GetCategoriesFeedbacksUpdatesUseCase> getCategoriesFeedbacksUpdatesUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new CategoryListViewModel_Factory(getAbstractsUseCaseProvider, getUserUseCaseProvider, getCategoryWithFeedbackUseCaseProvider, getCategoriesFeedbacksUpdatesUseCaseProvider, getAbstractsUpdatesUseCaseProvider, logAnalyticsEventUseCaseProvider, savedStateHandleProvider, errorMapperProvider, mutexProvider, navigationManagerProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, without going
   * through any provider. The saved-state handle arrives as the seventh argument, named handle.
   */
  public static CategoryListViewModel newInstance(GetAbstractsUseCase getAbstractsUseCase,
      GetUserUseCase getUserUseCase, GetCategoryWithFeedbackUseCase getCategoryWithFeedbackUseCase,
      GetCategoriesFeedbacksUpdatesUseCase getCategoriesFeedbacksUpdatesUseCase,
      GetAbstractsUpdatesUseCase getAbstractsUpdatesUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase, SavedStateHandle handle,
      ErrorMapper errorMapper, Mutex mutex, NavigationManager navigationManager) {
    return new CategoryListViewModel(getAbstractsUseCase, getUserUseCase, getCategoryWithFeedbackUseCase, getCategoriesFeedbacksUpdatesUseCase, getAbstractsUpdatesUseCase, logAnalyticsEventUseCase, handle, errorMapper, mutex, navigationManager);
  }
}
