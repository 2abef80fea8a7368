/*
 * Builds SettingsViewModel instances for dependency injection from fourteen Provider fields, one
 * per constructor argument. The constructor and the static create method only store the providers,
 * and nothing is resolved until get is called. Each get call asks every provider for a value in a
 * fixed order and hands the results to newInstance, which calls the SettingsViewModel constructor
 * directly. A caller that already holds the fourteen collaborators can call newInstance on its own
 * and skip the providers.
 */
package it.jalbedex.app.settings.data;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.auth.logout.LogoutUseCase;
import it.jalbedex.app.domain.usecase.user.info.DeleteUserUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.domain.usecase.user.language.communication.SaveCommunicationLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.SaveContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.settings.app.GetAppSettingsUseCase;
import it.jalbedex.app.domain.usecase.user.settings.app.SaveAppSettingsUseCase;
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

/**
 * Implementing Factory makes this class a javax.inject Provider of SettingsViewModel, so consumers
 * call get without knowing the argument list.
 */
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Each field holds a Provider rather than a resolved value, so building the factory never
   * constructs the use cases. They are looked up again on every get call, and the provider, not
   * this class, decides whether a call returns a shared object or a new one.
   */
  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<SaveContentLanguageUseCase> saveContentLanguageUseCaseProvider;

  private final Provider<SaveCommunicationLanguageUseCase> saveCommunicationLanguageUseCaseProvider;

  private final Provider<GetAppSettingsUseCase> getAppSettingsUseCaseProvider;

  private final Provider<SaveAppSettingsUseCase> saveAppSettingsUseCaseProvider;

  private final Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<DeleteUserUseCase> deleteUserUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * The Mutex is the kotlinx coroutines lock type and is passed through unchanged; this class
   * never locks or inspects it.
   */
  private final Provider<Mutex> mutexProvider;

  /**
   * Arguments are stored without null checks, so a null provider only shows up later as a
   * NullPointerException when get dereferences it.
   */
  public SettingsViewModel_Factory(Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<SaveContentLanguageUseCase> saveContentLanguageUseCaseProvider,
      Provider<SaveCommunicationLanguageUseCase> saveCommunicationLanguageUseCaseProvider,
      Provider<GetAppSettingsUseCase> getAppSettingsUseCaseProvider,
      Provider<SaveAppSettingsUseCase> saveAppSettingsUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<DeleteUserUseCase> deleteUserUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider) {
    // The assignment order here carries no meaning. Only the argument order used in get and
    // newInstance has to match the SettingsViewModel constructor.
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.saveContentLanguageUseCaseProvider = saveContentLanguageUseCaseProvider;
    this.saveCommunicationLanguageUseCaseProvider = saveCommunicationLanguageUseCaseProvider;
    this.getAppSettingsUseCaseProvider = getAppSettingsUseCaseProvider;
    this.saveAppSettingsUseCaseProvider = saveAppSettingsUseCaseProvider;
    this.freemiumNavigationManagerUseCaseProvider = freemiumNavigationManagerUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.deleteUserUseCaseProvider = deleteUserUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mutexProvider = mutexProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Java evaluates the arguments left to right, from the user lookup use case to the mutex. If
    // any provider throws, the later ones are never queried and no view model is created. A call
    // that succeeds always yields a new SettingsViewModel from newInstance.
    return newInstance(getUserUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), saveContentLanguageUseCaseProvider.get(), saveCommunicationLanguageUseCaseProvider.get(), getAppSettingsUseCaseProvider.get(), saveAppSettingsUseCaseProvider.get(), freemiumNavigationManagerUseCaseProvider.get(), logoutUseCaseProvider.get(), deleteUserUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), logScreenUseCaseProvider.get(), errorMapperProvider.get(), navigationManagerProvider.get(), mutexProvider.get());
  }

  /**
   * Does the same as calling the constructor and adds no caching, so two calls with the same
   * providers yield two distinct factories.
   */
  public static SettingsViewModel_Factory create(Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<SaveContentLanguageUseCase> saveContentLanguageUseCaseProvider,
      Provider<SaveCommunicationLanguageUseCase> saveCommunicationLanguageUseCaseProvider,
      Provider<GetAppSettingsUseCase> getAppSettingsUseCaseProvider,
      Provider<SaveAppSettingsUseCase> saveAppSettingsUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<DeleteUserUseCase> deleteUserUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider) {
    return new SettingsViewModel_Factory(getUserUseCaseProvider, getContentLanguageUseCaseProvider, saveContentLanguageUseCaseProvider, saveCommunicationLanguageUseCaseProvider, getAppSettingsUseCaseProvider, saveAppSettingsUseCaseProvider, freemiumNavigationManagerUseCaseProvider, logoutUseCaseProvider, deleteUserUseCaseProvider, logAnalyticsEventUseCaseProvider, logScreenUseCaseProvider, errorMapperProvider, navigationManagerProvider, mutexProvider);
  }

  /**
   * Keeps construction in one place, so get and outside callers that already hold instances build
   * the view model the same way.
   */
  public static SettingsViewModel newInstance(GetUserUseCase getUserUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase,
      SaveContentLanguageUseCase saveContentLanguageUseCase,
      SaveCommunicationLanguageUseCase saveCommunicationLanguageUseCase,
      GetAppSettingsUseCase getAppSettingsUseCase, SaveAppSettingsUseCase saveAppSettingsUseCase,
      FreemiumNavigationManagerUseCase freemiumNavigationManagerUseCase,
      LogoutUseCase logoutUseCase, DeleteUserUseCase deleteUserUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase, LogScreenUseCase logScreenUseCase,
      ErrorMapper errorMapper, NavigationManager navigationManager, Mutex mutex) {
    // Every parameter has a distinct type, so passing arguments in the wrong order fails to
    // compile instead of silently swapping two collaborators. Adding a SettingsViewModel
    // constructor parameter needs a new field, new constructor and create parameters, and a
    // matching argument both here and in get.
    return new SettingsViewModel(getUserUseCase, getContentLanguageUseCase, saveContentLanguageUseCase, saveCommunicationLanguageUseCase, getAppSettingsUseCase, saveAppSettingsUseCase, freemiumNavigationManagerUseCase, logoutUseCase, deleteUserUseCase, logAnalyticsEventUseCase, logScreenUseCase, errorMapper, navigationManager, mutex);
  }
}
