/*
 * Builds AiChatViewModel objects for Dagger/Hilt from ten dependency providers. The constructor
 * and create() only store the providers, so nothing is resolved until get() runs. Each get() asks
 * every provider for a value in parameter order and passes the results to newInstance, which calls
 * the AiChatViewModel constructor. The class keeps no built objects of its own, so whether
 * dependencies are shared between view models depends only on the providers it was given.
 */
package it.jalbedex.app.aichat.data;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.data.repository.aiChat.SSEClient;
import it.jalbedex.app.domain.usecase.aiChat.AiChatUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

/**
 * A Dagger Factory is also a Provider, so this object can serve any request for a Provider of
 * AiChatViewModel.
 */
public final class AiChatViewModel_Factory implements Factory<AiChatViewModel> {
  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<SSEClient> sseClientProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<AiChatUseCase> aiChatUseCaseProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * The lock is fetched from a provider like every other dependency, so whether two chat view
   * models contend on one Mutex depends on that provider's binding, not on this class.
   */
  private final Provider<Mutex> mutexProvider;

  /**
   * Only keeps the ten providers and calls none of them, so building the factory has no side
   * effects and any failure to create a dependency surfaces later, in get().
   */
  public AiChatViewModel_Factory(Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider, Provider<SSEClient> sseClientProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<AiChatUseCase> aiChatUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider) {
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.getAppLanguageUseCaseProvider = getAppLanguageUseCaseProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.sseClientProvider = sseClientProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.aiChatUseCaseProvider = aiChatUseCaseProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.mutexProvider = mutexProvider;
  }

  @Override
  public AiChatViewModel get() {
    // Java evaluates these arguments left to right, so the providers run in this order; if
    // sseClientProvider throws, the three providers before it have already run and no view model
    // is returned. Two calls to get() yield two separate AiChatViewModel objects.
    return newInstance(logAnalyticsEventUseCaseProvider.get(), getAppLanguageUseCaseProvider.get(), logScreenUseCaseProvider.get(), sseClientProvider.get(), getUserUseCaseProvider.get(), aiChatUseCaseProvider.get(), getUserTokenUseCaseProvider.get(), navigationManagerProvider.get(), errorMapperProvider.get(), mutexProvider.get());
  }

  /**
   * Static counterpart of the constructor; every call returns a new factory and, like the
   * constructor, resolves nothing.
   */
  public static AiChatViewModel_Factory create(
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider, Provider<SSEClient> sseClientProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<AiChatUseCase> aiChatUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider) {
    return new AiChatViewModel_Factory(logAnalyticsEventUseCaseProvider, getAppLanguageUseCaseProvider, logScreenUseCaseProvider, sseClientProvider, getUserUseCaseProvider, aiChatUseCaseProvider, getUserTokenUseCaseProvider, navigationManagerProvider, errorMapperProvider, mutexProvider);
  }

  /**
   * Builds the view model directly from ready instances without providers; get() goes through
   * here, and the argument order must match the AiChatViewModel constructor's parameter list.
   */
  public static AiChatViewModel newInstance(LogAnalyticsEventUseCase logAnalyticsEventUseCase,
      GetAppLanguageUseCase getAppLanguageUseCase, LogScreenUseCase logScreenUseCase,
      SSEClient sseClient, GetUserUseCase getUserUseCase, AiChatUseCase aiChatUseCase,
      GetUserTokenUseCase getUserTokenUseCase, NavigationManager navigationManager,
      ErrorMapper errorMapper, Mutex mutex) {
    return new AiChatViewModel(logAnalyticsEventUseCase, getAppLanguageUseCase, logScreenUseCase, sseClient, getUserUseCase, aiChatUseCase, getUserTokenUseCase, navigationManager, errorMapper, mutex);
  }
}
