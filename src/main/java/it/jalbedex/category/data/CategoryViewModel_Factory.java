/*
 * Supplies CategoryViewModel instances to Dagger from eleven injected Providers, covering
 * abstracts, user, category and feedback use cases, analytics logging, saved navigation state,
 * error mapping, a coroutine Mutex and navigation. The constructor and create only store the
 * Providers. Nothing is resolved until get() runs, which pulls one value from each Provider and
 * passes them to newInstance, the only place that calls the CategoryViewModel constructor. Adding,
 * removing or reordering a dependency therefore means editing the fields, the constructor, create,
 * get and newInstance together.
 */
package it.jalbedex.category.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase;
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.categories.GetCategoriesFeedbacksUpdatesUseCase;
import it.jalbedex.app.domain.usecase.categories.GetCategoryWithFeedbackUseCase;
import it.jalbedex.app.domain.usecase.categories.SetCategoriesFeedbackUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CategoryViewModel_Factory implements Factory<CategoryViewModel> {
  // Held as a Provider, not as a resolved use case, so each get() call can receive a value
  // matching that binding's scope.
  private final Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetCategoryWithFeedbackUseCase> getCategoryWithFeedbackUseCaseProvider;

  private final Provider<GetCategoriesFeedbacksUpdatesUseCase> getCategoriesFeedbacksUpdatesUseCaseProvider;

  private final Provider<SetCategoriesFeedbackUseCase> setCategoriesFeedbackUseCaseProvider;

  private final Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  // Resolved per ViewModel in get(), so each CategoryViewModel receives the SavedStateHandle that
  // its Provider yields at creation time.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  // A kotlinx.coroutines Mutex. Whether separate CategoryViewModels share one lock or each get
  // their own depends entirely on how this Provider is bound; the factory does not decide it.
  private final Provider<Mutex> mutexProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  // Stores each Provider as given. None is called here, so building the factory never triggers
  // creation of a dependency.
  public CategoryViewModel_Factory(Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetCategoryWithFeedbackUseCase> getCategoryWithFeedbackUseCaseProvider,
      Provider<GetCategoriesFeedbacksUpdatesUseCase> getCategoriesFeedbacksUpdatesUseCaseProvider,
      Provider<SetCategoriesFeedbackUseCase> setCategoriesFeedbackUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.getAbstractsUseCaseProvider = getAbstractsUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getCategoryWithFeedbackUseCaseProvider = getCategoryWithFeedbackUseCaseProvider;
    this.getCategoriesFeedbacksUpdatesUseCaseProvider = getCategoriesFeedbacksUpdatesUseCaseProvider;
    this.setCategoriesFeedbackUseCaseProvider = setCategoriesFeedbackUseCaseProvider;
    this.getAbstractsUpdatesUseCaseProvider = getAbstractsUpdatesUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.mutexProvider = mutexProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  // Resolves all eleven Providers in the order newInstance expects, then builds the ViewModel.
  // Because the eleven parameter types all differ, passing them in the wrong order fails to
  // compile rather than wiring the wrong dependency. A Provider that throws stops creation before
  // the constructor runs.
  @Override
  public CategoryViewModel get() {
    return newInstance(getAbstractsUseCaseProvider.get(), getUserUseCaseProvider.get(), getCategoryWithFeedbackUseCaseProvider.get(), getCategoriesFeedbacksUpdatesUseCaseProvider.get(), setCategoriesFeedbackUseCaseProvider.get(), getAbstractsUpdatesUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), savedStateHandleProvider.get(), errorMapperProvider.get(), mutexProvider.get(), navigationManagerProvider.get());
  }

  // Static entry point with the same Providers in the same order as the constructor, which it
  // calls directly.
  public static CategoryViewModel_Factory create(
      Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetCategoryWithFeedbackUseCase> getCategoryWithFeedbackUseCaseProvider,
      Provider<GetCategoriesFeedbacksUpdatesUseCase> getCategoriesFeedbacksUpdatesUseCaseProvider,
      Provider<SetCategoriesFeedbackUseCase> setCategoriesFeedbackUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new CategoryViewModel_Factory(getAbstractsUseCaseProvider, getUserUseCaseProvider, getCategoryWithFeedbackUseCaseProvider, getCategoriesFeedbacksUpdatesUseCaseProvider, setCategoriesFeedbackUseCaseProvider, getAbstractsUpdatesUseCaseProvider, logAnalyticsEventUseCaseProvider, savedStateHandleProvider, errorMapperProvider, mutexProvider, navigationManagerProvider);
  }

  // Builds a CategoryViewModel straight from resolved dependencies, skipping the Providers. This
  // lets callers that already hold the values reuse the single constructor call site.
  public static CategoryViewModel newInstance(GetAbstractsUseCase getAbstractsUseCase,
      GetUserUseCase getUserUseCase, GetCategoryWithFeedbackUseCase getCategoryWithFeedbackUseCase,
      GetCategoriesFeedbacksUpdatesUseCase getCategoriesFeedbacksUpdatesUseCase,
      SetCategoriesFeedbackUseCase setCategoriesFeedbackUseCase,
      GetAbstractsUpdatesUseCase getAbstractsUpdatesUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase, SavedStateHandle savedStateHandle,
      ErrorMapper errorMapper, Mutex mutex, NavigationManager navigationManager) {
    return new CategoryViewModel(getAbstractsUseCase, getUserUseCase, getCategoryWithFeedbackUseCase, getCategoriesFeedbacksUpdatesUseCase, setCategoriesFeedbackUseCase, getAbstractsUpdatesUseCase, logAnalyticsEventUseCase, savedStateHandle, errorMapper, mutex, navigationManager);
  }
}
