/*
 * Builds SuggestedViewModel instances from eleven dependencies. These are a user lookup, category
 * and suggestion use cases, freemium navigation, two analytics loggers, an updates use case, an
 * error mapper, a coroutine Mutex and a NavigationManager. The constructor or create only stores
 * the providers. Each get call resolves all eleven in declaration order and passes them to
 * newInstance, which calls the view model constructor in the same order. newInstance can also be
 * called directly with values that are already built, which skips the providers.
 */
package it.syvatro.app.suggested.data;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.categories.GetCategoriesWithFeedbacksUseCase;
import it.jalbedex.app.domain.usecase.suggested.GetSuggestedKeywordUseCase;
import it.jalbedex.app.domain.usecase.suggested.GetSuggestedMostSearchedUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

public final class SuggestedViewModel_Factory implements Factory<SuggestedViewModel> {
  /**
   * Providers rather than values are stored, so building this factory creates none of the
   * dependencies; they are created only when get runs.
   */
  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetCategoriesWithFeedbacksUseCase> getCategoriesWithFeedbacksUseCaseProvider;

  private final Provider<GetSuggestedKeywordUseCase> getSuggestedKeywordUseCaseProvider;

  private final Provider<GetSuggestedMostSearchedUseCase> getSuggestedMostSearchedUseCaseProvider;

  private final Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * The Mutex comes from the graph like the other dependencies; whether separate view models share
   * one lock depends on how that Mutex binding is scoped.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Stores all eleven providers as given and calls none of them.
   */
  public SuggestedViewModel_Factory(Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetCategoriesWithFeedbacksUseCase> getCategoriesWithFeedbacksUseCaseProvider,
      Provider<GetSuggestedKeywordUseCase> getSuggestedKeywordUseCaseProvider,
      Provider<GetSuggestedMostSearchedUseCase> getSuggestedMostSearchedUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getCategoriesWithFeedbacksUseCaseProvider = getCategoriesWithFeedbacksUseCaseProvider;
    this.getSuggestedKeywordUseCaseProvider = getSuggestedKeywordUseCaseProvider;
    this.getSuggestedMostSearchedUseCaseProvider = getSuggestedMostSearchedUseCaseProvider;
    this.freemiumNavigationManagerUseCaseProvider = freemiumNavigationManagerUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.getAbstractsUpdatesUseCaseProvider = getAbstractsUpdatesUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.mutexProvider = mutexProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  /**
   * Resolves every provider on each call, in field order, so each view model receives whatever the
   * bindings yield at that moment; if one get throws, no view model is built, though dependencies
   * resolved earlier in that call may already exist.
   */
  @Override
  public SuggestedViewModel get() {
    return newInstance(getUserUseCaseProvider.get(), getCategoriesWithFeedbacksUseCaseProvider.get(), getSuggestedKeywordUseCaseProvider.get(), getSuggestedMostSearchedUseCaseProvider.get(), freemiumNavigationManagerUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), logScreenUseCaseProvider.get(), getAbstractsUpdatesUseCaseProvider.get(), errorMapperProvider.get(), mutexProvider.get(), navigationManagerProvider.get());
  }

  /**
   * A static alternative to the constructor with the same parameter list; it returns a new factory
   * on every call rather than a shared one.
   */
  public static SuggestedViewModel_Factory create(
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetCategoriesWithFeedbacksUseCase> getCategoriesWithFeedbacksUseCaseProvider,
      Provider<GetSuggestedKeywordUseCase> getSuggestedKeywordUseCaseProvider,
      Provider<GetSuggestedMostSearchedUseCase> getSuggestedMostSearchedUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new SuggestedViewModel_Factory(getUserUseCaseProvider, getCategoriesWithFeedbacksUseCaseProvider, getSuggestedKeywordUseCaseProvider, getSuggestedMostSearchedUseCaseProvider, freemiumNavigationManagerUseCaseProvider, logAnalyticsEventUseCaseProvider, logScreenUseCaseProvider, getAbstractsUpdatesUseCaseProvider, errorMapperProvider, mutexProvider, navigationManagerProvider);
  }

  /**
   * Builds the view model directly from already resolved values, so any caller that bypasses get
   * must supply all eleven values in this order.
   */
  public static SuggestedViewModel newInstance(GetUserUseCase getUserUseCase,
      GetCategoriesWithFeedbacksUseCase getCategoriesWithFeedbacksUseCase,
      GetSuggestedKeywordUseCase getSuggestedKeywordUseCase,
      GetSuggestedMostSearchedUseCase getSuggestedMostSearchedUseCase,
      FreemiumNavigationManagerUseCase freemiumNavigationManagerUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase, LogScreenUseCase logScreenUseCase,
      GetAbstractsUpdatesUseCase getAbstractsUpdatesUseCase, ErrorMapper errorMapper, Mutex mutex,
      NavigationManager navigationManager) {
    // The argument order must match the SuggestedViewModel constructor's parameter order exactly.
    return new SuggestedViewModel(getUserUseCase, getCategoriesWithFeedbacksUseCase, getSuggestedKeywordUseCase, getSuggestedMostSearchedUseCase, freemiumNavigationManagerUseCase, logAnalyticsEventUseCase, logScreenUseCase, getAbstractsUpdatesUseCase, errorMapper, mutex, navigationManager);
  }
}
