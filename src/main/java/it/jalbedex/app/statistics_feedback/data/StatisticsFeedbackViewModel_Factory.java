/*
 * Builds StatisticsFeedbackViewModel instances for Dagger by holding one Provider per constructor
 * dependency and resolving them only when a view model is built. The constructor and the static
 * create method only store providers, and nothing is resolved until get() runs. get() calls every
 * provider once, in constructor order, and hands the results to newInstance, which calls the
 * view-model constructor with the same twelve arguments. Whether two built view models share a
 * dependency such as the Mutex depends only on how the matching provider is bound, not on this
 * class.
 */
package it.jalbedex.app.statistics_feedback.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.categories.GetCategoriesWithFeedbacksUseCase;
import it.jalbedex.app.domain.usecase.categories.SetCategoriesFeedbackUseCase;
import it.jalbedex.app.domain.usecase.skills.GetLevelsSkillUseCase;
import it.jalbedex.app.domain.usecase.skills.SearchSkillsInterestUseCase;
import it.jalbedex.app.domain.usecase.skills.SetSkillsInterestUseCase;
import it.jalbedex.app.domain.usecase.skills.SkillsFollowedEventManager;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

public final class StatisticsFeedbackViewModel_Factory implements Factory<StatisticsFeedbackViewModel> {
  /**
   * Each field keeps a Provider rather than a value, so a dependency is fetched afresh on every
   * get() call; the twelve fields match the view-model constructor's parameters one for one.
   */
  private final Provider<GetLevelsSkillUseCase> getLevelsSkillUseCaseProvider;

  private final Provider<GetCategoriesWithFeedbacksUseCase> getCategoriesWithFeedbacksUseCaseProvider;

  private final Provider<SearchSkillsInterestUseCase> searchSkillsInterestUseCaseProvider;

  private final Provider<SetCategoriesFeedbackUseCase> setCategoriesFeedbackUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<SetSkillsInterestUseCase> setSkillsInterestUseCaseProvider;

  /**
   * Read only inside get(), so the handle passed on is whichever one this provider yields at the
   * moment a view model is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<SkillsFollowedEventManager> skillsFollowedEventManagerProvider;

  /**
   * The Mutex comes from kotlinx coroutines; whether a view model receives a shared or a fresh
   * instance is decided by this provider's binding.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  /**
   * Creates a new StatisticsFeedbackViewModel_Factory instance.
   */
  public StatisticsFeedbackViewModel_Factory(
      Provider<GetLevelsSkillUseCase> getLevelsSkillUseCaseProvider,
      Provider<GetCategoriesWithFeedbacksUseCase> getCategoriesWithFeedbacksUseCaseProvider,
      Provider<SearchSkillsInterestUseCase> searchSkillsInterestUseCaseProvider,
      Provider<SetCategoriesFeedbackUseCase> setCategoriesFeedbackUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<SetSkillsInterestUseCase> setSkillsInterestUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SkillsFollowedEventManager> skillsFollowedEventManagerProvider,
      Provider<Mutex> mutexProvider, Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    // The assignments only store the providers; calling get() on any of them here would resolve
    // dependencies before a view model is requested.
    this.getLevelsSkillUseCaseProvider = getLevelsSkillUseCaseProvider;
    this.getCategoriesWithFeedbacksUseCaseProvider = getCategoriesWithFeedbacksUseCaseProvider;
    this.searchSkillsInterestUseCaseProvider = searchSkillsInterestUseCaseProvider;
    this.setCategoriesFeedbackUseCaseProvider = setCategoriesFeedbackUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.setSkillsInterestUseCaseProvider = setSkillsInterestUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.skillsFollowedEventManagerProvider = skillsFollowedEventManagerProvider;
    this.mutexProvider = mutexProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
  }

  /**
   * Each call resolves all twelve providers and builds a new view model, and nothing is cached, so
   * two calls give two distinct instances. If any provider throws, no view model is built.
   */
  @Override
  public StatisticsFeedbackViewModel get() {
    return newInstance(getLevelsSkillUseCaseProvider.get(), getCategoriesWithFeedbacksUseCaseProvider.get(), searchSkillsInterestUseCaseProvider.get(), setCategoriesFeedbackUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), setSkillsInterestUseCaseProvider.get(), savedStateHandleProvider.get(), errorMapperProvider.get(), navigationManagerProvider.get(), skillsFollowedEventManagerProvider.get(), mutexProvider.get(), logScreenUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, so wiring code can obtain the factory
   * through one method; each argument goes to the field of the same type.
   */
  public static StatisticsFeedbackViewModel_Factory create(
      Provider<GetLevelsSkillUseCase> getLevelsSkillUseCaseProvider,
      Provider<GetCategoriesWithFeedbacksUseCase> getCategoriesWithFeedbacksUseCaseProvider,
      Provider<SearchSkillsInterestUseCase> searchSkillsInterestUseCaseProvider,
      Provider<SetCategoriesFeedbackUseCase> setCategoriesFeedbackUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<SetSkillsInterestUseCase> setSkillsInterestUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SkillsFollowedEventManager> skillsFollowedEventManagerProvider,
      Provider<Mutex> mutexProvider, Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    return new StatisticsFeedbackViewModel_Factory(getLevelsSkillUseCaseProvider, getCategoriesWithFeedbacksUseCaseProvider, searchSkillsInterestUseCaseProvider, setCategoriesFeedbackUseCaseProvider, logAnalyticsEventUseCaseProvider, setSkillsInterestUseCaseProvider, savedStateHandleProvider, errorMapperProvider, navigationManagerProvider, skillsFollowedEventManagerProvider, mutexProvider, logScreenUseCaseProvider);
  }

  /**
   * Builds a view model directly from dependencies that are already resolved, with no providers
   * involved; get() delegates here so the constructor call lives in one place.
   */
  public static StatisticsFeedbackViewModel newInstance(GetLevelsSkillUseCase getLevelsSkillUseCase,
      GetCategoriesWithFeedbacksUseCase getCategoriesWithFeedbacksUseCase,
      SearchSkillsInterestUseCase searchSkillsInterestUseCase,
      SetCategoriesFeedbackUseCase setCategoriesFeedbackUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase,
      SetSkillsInterestUseCase setSkillsInterestUseCase, SavedStateHandle savedStateHandle,
      ErrorMapper errorMapper, NavigationManager navigationManager,
      SkillsFollowedEventManager skillsFollowedEventManager, Mutex mutex,
      LogScreenUseCase logScreenUseCase) {
    // Arguments pass straight through in the view model's constructor order, and no null checks
    // are made here, so a null dependency reaches the constructor as is.
    return new StatisticsFeedbackViewModel(getLevelsSkillUseCase, getCategoriesWithFeedbacksUseCase, searchSkillsInterestUseCase, setCategoriesFeedbackUseCase, logAnalyticsEventUseCase, setSkillsInterestUseCase, savedStateHandle, errorMapper, navigationManager, skillsFollowedEventManager, mutex, logScreenUseCase);
  }
}
