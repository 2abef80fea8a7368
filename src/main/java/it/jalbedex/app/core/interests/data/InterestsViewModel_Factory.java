/*
 * Builds InterestsViewModel instances for Dagger's Factory interface from eight Provider fields,
 * one for each constructor dependency. The static create method wraps the providers in a factory.
 * Each later get call asks every provider for one value and hands the eight values to newInstance,
 * which calls the view model constructor. Nothing is resolved when the factory itself is built,
 * because dependencies are fetched only at get time, in the same order as the constructor
 * parameters.
 */
package it.jalbedex.app.core.interests.data;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.categories.GetCategoriesWithFeedbacksUseCase;
import it.jalbedex.app.domain.usecase.categories.SetCategoriesFeedbackUseCase;
import it.jalbedex.app.domain.usecase.skills.SearchSkillsInterestUseCase;
import it.jalbedex.app.domain.usecase.skills.SetSkillsInterestUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

/**
 * Turns off unchecked, raw-type and Kotlin-internal access warnings, so references to
 * Kotlin-declared dependency types here compile without those warnings.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InterestsViewModel_Factory implements Factory<InterestsViewModel> {
  // Each provider field is final, is set once in the constructor and is read only inside get. The
  // provider, not this class, decides whether get receives a fresh object or a shared one.
  private final Provider<GetCategoriesWithFeedbacksUseCase> getCategoriesWithFeedbacksUseCaseProvider;

  private final Provider<SearchSkillsInterestUseCase> searchSkillsInterestUseCaseProvider;

  private final Provider<SetCategoriesFeedbackUseCase> setCategoriesFeedbackUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<SetSkillsInterestUseCase> setSkillsInterestUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  // Stores the providers exactly as given, with no null checks. A null provider does not fail
  // here; it fails with a NullPointerException only when get calls it.
  public InterestsViewModel_Factory(
      Provider<GetCategoriesWithFeedbacksUseCase> getCategoriesWithFeedbacksUseCaseProvider,
      Provider<SearchSkillsInterestUseCase> searchSkillsInterestUseCaseProvider,
      Provider<SetCategoriesFeedbackUseCase> setCategoriesFeedbackUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<SetSkillsInterestUseCase> setSkillsInterestUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    this.getCategoriesWithFeedbacksUseCaseProvider = getCategoriesWithFeedbacksUseCaseProvider;
    this.searchSkillsInterestUseCaseProvider = searchSkillsInterestUseCaseProvider;
    this.setCategoriesFeedbackUseCaseProvider = setCategoriesFeedbackUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.setSkillsInterestUseCaseProvider = setSkillsInterestUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
  }

  // Returns a new InterestsViewModel on every call, since newInstance always goes through the
  // constructor. The eight provider calls run left to right before construction, so a provider
  // that throws stops the view model from being built.
  @Override
  public InterestsViewModel get() {
    return newInstance(getCategoriesWithFeedbacksUseCaseProvider.get(), searchSkillsInterestUseCaseProvider.get(), setCategoriesFeedbackUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), setSkillsInterestUseCaseProvider.get(), errorMapperProvider.get(), navigationManagerProvider.get(), logScreenUseCaseProvider.get());
  }

  // Static entry point that only forwards to the constructor. Code that already holds the eight
  // providers uses it instead of calling new.
  public static InterestsViewModel_Factory create(
      Provider<GetCategoriesWithFeedbacksUseCase> getCategoriesWithFeedbacksUseCaseProvider,
      Provider<SearchSkillsInterestUseCase> searchSkillsInterestUseCaseProvider,
      Provider<SetCategoriesFeedbackUseCase> setCategoriesFeedbackUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<SetSkillsInterestUseCase> setSkillsInterestUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    return new InterestsViewModel_Factory(getCategoriesWithFeedbacksUseCaseProvider, searchSkillsInterestUseCaseProvider, setCategoriesFeedbackUseCaseProvider, logAnalyticsEventUseCaseProvider, setSkillsInterestUseCaseProvider, errorMapperProvider, navigationManagerProvider, logScreenUseCaseProvider);
  }

  // Takes dependencies that are already resolved, so a caller that has the objects directly can
  // build the view model without any providers. The eight parameter types are all different, so
  // arguments passed in the wrong order fail to compile instead of silently swapping dependencies.
  public static InterestsViewModel newInstance(
      GetCategoriesWithFeedbacksUseCase getCategoriesWithFeedbacksUseCase,
      SearchSkillsInterestUseCase searchSkillsInterestUseCase,
      SetCategoriesFeedbackUseCase setCategoriesFeedbackUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase,
      SetSkillsInterestUseCase setSkillsInterestUseCase, ErrorMapper errorMapper,
      NavigationManager navigationManager, LogScreenUseCase logScreenUseCase) {
    return new InterestsViewModel(getCategoriesWithFeedbacksUseCase, searchSkillsInterestUseCase, setCategoriesFeedbackUseCase, logAnalyticsEventUseCase, setSkillsInterestUseCase, errorMapper, navigationManager, logScreenUseCase);
  }
}
