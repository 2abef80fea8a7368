/*
 * Builds SkillModuleViewModel instances under Dagger's Factory contract. The constructor or
 * create() stores one Provider for each view model dependency. Each get() call resolves all eight
 * providers and passes the results to newInstance, which calls the view model constructor
 * directly. newInstance can also be called on its own with ready-made dependencies, without any
 * providers.
 */
package it.jalbedex.app.skillmodule.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase;
import it.jalbedex.app.domain.usecase.abstracts.skill.BooksOthersUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

public final class SkillModuleViewModel_Factory implements Factory<SkillModuleViewModel> {
  /**
   * One provider per view model dependency, kept for the factory's whole lifetime and queried
   * again on every get(). Whether repeated queries return the same object is decided by each
   * provider, not by this class.
   */
  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The Mutex is resolved like every other input. So whether two view models share one lock
   * depends on how this provider is bound.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<BooksOthersUseCase> booksOthersUseCaseProvider;

  public SkillModuleViewModel_Factory(Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<BooksOthersUseCase> booksOthersUseCaseProvider) {
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getAbstractsUpdatesUseCaseProvider = getAbstractsUpdatesUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mutexProvider = mutexProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.booksOthersUseCaseProvider = booksOthersUseCaseProvider;
  }

  @Override
  public SkillModuleViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order. A
    // provider that throws stops creation before the constructor runs and before any later
    // provider is queried. Two get() calls produce two distinct view models, because newInstance
    // uses new each time.
    return newInstance(getUserUseCaseProvider.get(), getAbstractsUpdatesUseCaseProvider.get(), errorMapperProvider.get(), savedStateHandleProvider.get(), mutexProvider.get(), navigationManagerProvider.get(), logScreenUseCaseProvider.get(), booksOthersUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor. The parameter order here, in the constructor and in
   * newInstance must stay aligned, because each position feeds the matching view model parameter.
   */
  public static SkillModuleViewModel_Factory create(
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<BooksOthersUseCase> booksOthersUseCaseProvider) {
    return new SkillModuleViewModel_Factory(getUserUseCaseProvider, getAbstractsUpdatesUseCaseProvider, errorMapperProvider, savedStateHandleProvider, mutexProvider, navigationManagerProvider, logScreenUseCaseProvider, booksOthersUseCaseProvider);
  }

  public static SkillModuleViewModel newInstance(GetUserUseCase getUserUseCase,
      GetAbstractsUpdatesUseCase getAbstractsUpdatesUseCase, ErrorMapper errorMapper,
      SavedStateHandle savedStateHandle, Mutex mutex, NavigationManager navigationManager,
      LogScreenUseCase logScreenUseCase, BooksOthersUseCase booksOthersUseCase) {
    // Parameter order mirrors the SkillModuleViewModel constructor. Adding or reordering a
    // dependency there needs the same change here, in get(), in create() and in the constructor.
    return new SkillModuleViewModel(getUserUseCase, getAbstractsUpdatesUseCase, errorMapper, savedStateHandle, mutex, navigationManager, logScreenUseCase, booksOthersUseCase);
  }
}
