/*
 * Assembles SeriesViewModel objects for Dagger and Hilt from nine dependencies. Six are use cases:
 * series detail, user, abstracts search, abstract updates, freemium navigation and analytics
 * logging. The other three are a SavedStateHandle, an ErrorMapper and a NavigationManager. The
 * factory only stores providers. get resolves all nine at call time and forwards them through
 * newInstance, whose argument order must match the SeriesViewModel constructor exactly. create and
 * the public constructor are two equivalent ways to build the factory.
 */
package it.jalbedex.app.core.series.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase;
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase;
import it.jalbedex.app.domain.usecase.abstracts.series.GetAbstractSeriesDetailUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

public final class SeriesViewModel_Factory implements Factory<SeriesViewModel> {
  private final Provider<GetAbstractSeriesDetailUseCase> getAbstractSeriesDetailUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider;

  /**
   * The field is typed GetAbstractsUpdatesUseCase although it is named getAbstractUpdates. It is
   * kept separate from the GetAbstractsUseCase provider above and becomes the fourth constructor
   * argument.
   */
  private final Provider<GetAbstractsUpdatesUseCase> getAbstractUpdatesUseCaseProvider;

  private final Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  /**
   * The SavedStateHandle provider is read on each get, so each view model receives whatever handle
   * the provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public SeriesViewModel_Factory(
      Provider<GetAbstractSeriesDetailUseCase> getAbstractSeriesDetailUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractUpdatesUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.getAbstractSeriesDetailUseCaseProvider = getAbstractSeriesDetailUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getAbstractsUseCaseProvider = getAbstractsUseCaseProvider;
    this.getAbstractUpdatesUseCaseProvider = getAbstractUpdatesUseCaseProvider;
    this.freemiumNavigationManagerUseCaseProvider = freemiumNavigationManagerUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public SeriesViewModel get() {
    // Nine providers are queried in declaration order on every call, and nothing is cached here,
    // so two calls produce two distinct view models. If a dependency is added to or reordered in
    // the SeriesViewModel constructor, the fields, both constructors of this factory, create and
    // newInstance must all change together.
    return newInstance(getAbstractSeriesDetailUseCaseProvider.get(), getUserUseCaseProvider.get(), getAbstractsUseCaseProvider.get(), getAbstractUpdatesUseCaseProvider.get(), freemiumNavigationManagerUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), savedStateHandleProvider.get(), errorMapperProvider.get(), navigationManagerProvider.get());
  }

  public static SeriesViewModel_Factory create(
      Provider<GetAbstractSeriesDetailUseCase> getAbstractSeriesDetailUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractUpdatesUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new SeriesViewModel_Factory(getAbstractSeriesDetailUseCaseProvider, getUserUseCaseProvider, getAbstractsUseCaseProvider, getAbstractUpdatesUseCaseProvider, freemiumNavigationManagerUseCaseProvider, logAnalyticsEventUseCaseProvider, savedStateHandleProvider, errorMapperProvider, navigationManagerProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, with no providers
   * involved. It adds no checks of its own and passes each argument straight to the constructor in
   * the same positions.
   */
  public static SeriesViewModel newInstance(
      GetAbstractSeriesDetailUseCase getAbstractSeriesDetailUseCase, GetUserUseCase getUserUseCase,
      GetAbstractsUseCase getAbstractsUseCase, GetAbstractsUpdatesUseCase getAbstractUpdatesUseCase,
      FreemiumNavigationManagerUseCase freemiumNavigationManagerUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase, SavedStateHandle savedStateHandle,
      ErrorMapper errorMapper, NavigationManager navigationManager) {
    return new SeriesViewModel(getAbstractSeriesDetailUseCase, getUserUseCase, getAbstractsUseCase, getAbstractUpdatesUseCase, freemiumNavigationManagerUseCase, logAnalyticsEventUseCase, savedStateHandle, errorMapper, navigationManager);
  }
}
