/*
 * Builds TheUpdateViewModel instances for dependency injection from eight Providers, one for each
 * constructor dependency. The injection graph obtains the factory through create and calls get for
 * each view model, while newInstance builds one directly from ready objects. get resolves the
 * providers in the order that newInstance and the view model constructor declare, so the fields,
 * both parameter lists and the constructor call must change together. No built view model is kept,
 * so each get asks all eight providers again.
 */
package it.jalbedex.app.theupdate.data;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase;
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdatesUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

public final class TheUpdateViewModel_Factory implements Factory<TheUpdateViewModel> {
  private final Provider<GetTheUpdatesUseCase> getTheUpdatesUseCaseProvider;

  private final Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<Mutex> mutexProvider;

  /**
   * Stores the providers without calling any of them, so nothing is resolved until get runs; a
   * null provider only fails later, inside get.
   */
  public TheUpdateViewModel_Factory(Provider<GetTheUpdatesUseCase> getTheUpdatesUseCaseProvider,
      Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<Mutex> mutexProvider) {
    this.getTheUpdatesUseCaseProvider = getTheUpdatesUseCaseProvider;
    this.getTheUpdateDetailUseCaseProvider = getTheUpdateDetailUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.mutexProvider = mutexProvider;
  }

  /**
   * Calls each provider once, left to right, and hands the results to newInstance; a provider that
   * throws stops the remaining calls and no view model is returned.
   */
  @Override
  public TheUpdateViewModel get() {
    return newInstance(getTheUpdatesUseCaseProvider.get(), getTheUpdateDetailUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), logScreenUseCaseProvider.get(), navigationManagerProvider.get(), errorMapperProvider.get(), getUserUseCaseProvider.get(), mutexProvider.get());
  }

  /**
   * Static entry point that forwards the eight providers to the constructor in unchanged order.
   */
  public static TheUpdateViewModel_Factory create(
      Provider<GetTheUpdatesUseCase> getTheUpdatesUseCaseProvider,
      Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<Mutex> mutexProvider) {
    return new TheUpdateViewModel_Factory(getTheUpdatesUseCaseProvider, getTheUpdateDetailUseCaseProvider, logAnalyticsEventUseCaseProvider, logScreenUseCaseProvider, navigationManagerProvider, errorMapperProvider, getUserUseCaseProvider, mutexProvider);
  }

  /**
   * Lets callers outside the injection graph, such as tests, build the view model with their own
   * instances; arguments pass through positionally with no null checks.
   */
  public static TheUpdateViewModel newInstance(GetTheUpdatesUseCase getTheUpdatesUseCase,
      GetTheUpdateDetailUseCase getTheUpdateDetailUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase, LogScreenUseCase logScreenUseCase,
      NavigationManager navigationManager, ErrorMapper errorMapper,
      GetUserUseCase getUserUseCase, Mutex mutex) {
    return new TheUpdateViewModel(getTheUpdatesUseCase, getTheUpdateDetailUseCase, logAnalyticsEventUseCase, logScreenUseCase, navigationManager, errorMapper, getUserUseCase, mutex);
  }
}
