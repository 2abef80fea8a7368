/*
 * Builds StatisticsViewModel instances under Dagger's Factory contract. Ten providers are captured
 * by the constructor or create(), covering skill, statistics, user, analytics, freemium
 * navigation, error mapping, a Mutex and navigation. Every get() resolves all ten and hands them
 * to newInstance, which calls the StatisticsViewModel constructor. newInstance also serves callers
 * that already hold the dependencies and need no providers.
 */
package it.jalbedex.app.statistics.data;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.skills.GetLevelsSkillUseCase;
import it.jalbedex.app.domain.usecase.skills.SearchSkillsInterestUseCase;
import it.jalbedex.app.domain.usecase.statistics.GetStatisticsDetailUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

public final class StatisticsViewModel_Factory implements Factory<StatisticsViewModel> {
  /**
   * Providers are stored unresolved and queried only inside get(). So nothing is created when the
   * factory itself is constructed, and each view model triggers a fresh query of every provider.
   */
  private final Provider<GetLevelsSkillUseCase> getLevelsSkillUseCaseProvider;

  private final Provider<GetStatisticsDetailUseCase> getStatisticsDetailUseCaseProvider;

  private final Provider<SearchSkillsInterestUseCase> searchSkillsInterestUseCaseProvider;

  private final Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * The lock object comes from its provider on each get(). Whether separate StatisticsViewModel
   * instances share one Mutex depends entirely on that provider's binding.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Takes the ten providers in the same order as newInstance's parameters. That order maps
   * one-to-one onto the StatisticsViewModel constructor.
   */
  public StatisticsViewModel_Factory(
      Provider<GetLevelsSkillUseCase> getLevelsSkillUseCaseProvider,
      Provider<GetStatisticsDetailUseCase> getStatisticsDetailUseCaseProvider,
      Provider<SearchSkillsInterestUseCase> searchSkillsInterestUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.getLevelsSkillUseCaseProvider = getLevelsSkillUseCaseProvider;
    this.getStatisticsDetailUseCaseProvider = getStatisticsDetailUseCaseProvider;
    this.searchSkillsInterestUseCaseProvider = searchSkillsInterestUseCaseProvider;
    this.freemiumNavigationManagerUseCaseProvider = freemiumNavigationManagerUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.mutexProvider = mutexProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public StatisticsViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in field order, from
    // levels-skill through navigation. A provider that throws aborts creation before later
    // providers run. For example, two get() calls query each of the ten providers twice and return
    // two distinct view models, because newInstance uses new.
    return newInstance(getLevelsSkillUseCaseProvider.get(), getStatisticsDetailUseCaseProvider.get(), searchSkillsInterestUseCaseProvider.get(), freemiumNavigationManagerUseCaseProvider.get(), getUserUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), logScreenUseCaseProvider.get(), errorMapperProvider.get(), mutexProvider.get(), navigationManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor. Keeping one shared entry point lets callers build the
   * factory without depending on the constructor's visibility.
   */
  public static StatisticsViewModel_Factory create(
      Provider<GetLevelsSkillUseCase> getLevelsSkillUseCaseProvider,
      Provider<GetStatisticsDetailUseCase> getStatisticsDetailUseCaseProvider,
      Provider<SearchSkillsInterestUseCase> searchSkillsInterestUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new StatisticsViewModel_Factory(getLevelsSkillUseCaseProvider, getStatisticsDetailUseCaseProvider, searchSkillsInterestUseCaseProvider, freemiumNavigationManagerUseCaseProvider, getUserUseCaseProvider, logAnalyticsEventUseCaseProvider, logScreenUseCaseProvider, errorMapperProvider, mutexProvider, navigationManagerProvider);
  }

  public static StatisticsViewModel newInstance(
      GetLevelsSkillUseCase getLevelsSkillUseCase,
      GetStatisticsDetailUseCase getStatisticsDetailUseCase,
      SearchSkillsInterestUseCase searchSkillsInterestUseCase,
      FreemiumNavigationManagerUseCase freemiumNavigationManagerUseCase,
      GetUserUseCase getUserUseCase, LogAnalyticsEventUseCase logAnalyticsEventUseCase,
      LogScreenUseCase logScreenUseCase, ErrorMapper errorMapper, Mutex mutex,
      NavigationManager navigationManager) {
    // Argument order mirrors the StatisticsViewModel constructor. A dependency added, removed or
    // reordered there must be changed here, in get(), in create(), in the constructor and in the
    // fields.
    return new StatisticsViewModel(getLevelsSkillUseCase, getStatisticsDetailUseCase, searchSkillsInterestUseCase, freemiumNavigationManagerUseCase, getUserUseCase, logAnalyticsEventUseCase, logScreenUseCase, errorMapper, mutex, navigationManager);
  }
}
