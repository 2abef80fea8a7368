/*
 * Assembles GetUserUseCaseImpl from six collaborators: a user repository, the token, freemium,
 * subscriptions and AI premium use cases, and a FreemiumTimerManager. The constructor or create()
 * stores the six providers once. Each get() resolves all of them and forwards the results to
 * newInstance, which calls the constructor in the same order. Code outside the graph can also call
 * newInstance directly with ready objects.
 */
package it.jalbedex.app.domain.usecase.user.info;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.cms.aipremium.GetAiPremiumUseCase;
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumTimerManager;
import it.jalbedex.app.domain.usecase.cms.freemium.GetFreemiumUseCase;
import it.jalbedex.app.domain.usecase.subscriptions.user.GetUserSubscriptionsUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetUserUseCaseImpl_Factory implements Factory<GetUserUseCaseImpl> {
  private final Provider<UserRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider;

  private final Provider<GetUserSubscriptionsUseCase> getUserSubscriptionsProvider;

  private final Provider<GetAiPremiumUseCase> getAiPremiumUseCaseProvider;

  private final Provider<FreemiumTimerManager> freemiumTimerManagerProvider;

  public GetUserUseCaseImpl_Factory(Provider<UserRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider,
      Provider<GetUserSubscriptionsUseCase> getUserSubscriptionsProvider,
      Provider<GetAiPremiumUseCase> getAiPremiumUseCaseProvider,
      Provider<FreemiumTimerManager> freemiumTimerManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getFreemiumUseCaseProvider = getFreemiumUseCaseProvider;
    this.getUserSubscriptionsProvider = getUserSubscriptionsProvider;
    this.getAiPremiumUseCaseProvider = getAiPremiumUseCaseProvider;
    this.freemiumTimerManagerProvider = freemiumTimerManagerProvider;
  }

  @Override
  public GetUserUseCaseImpl get() {
    // All six providers are queried on every call, in parameter order from repository to timer
    // manager. This factory keeps no instances, so whether two calls share a dependency depends
    // only on what those providers return.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getFreemiumUseCaseProvider.get(), getUserSubscriptionsProvider.get(), getAiPremiumUseCaseProvider.get(), freemiumTimerManagerProvider.get());
  }

  /**
   * This is the same as calling the constructor. The providers are only stored here, so a problem
   * in any of them shows up on the first get() call, not at creation.
   */
  public static GetUserUseCaseImpl_Factory create(
      Provider<UserRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider,
      Provider<GetUserSubscriptionsUseCase> getUserSubscriptionsProvider,
      Provider<GetAiPremiumUseCase> getAiPremiumUseCaseProvider,
      Provider<FreemiumTimerManager> freemiumTimerManagerProvider) {
    return new GetUserUseCaseImpl_Factory(repositoryProvider, getUserTokenUseCaseProvider, getFreemiumUseCaseProvider, getUserSubscriptionsProvider, getAiPremiumUseCaseProvider, freemiumTimerManagerProvider);
  }

  /**
   * All six parameter types differ. A mismatch in order against get() or the GetUserUseCaseImpl
   * constructor therefore fails to compile instead of wiring the wrong dependency.
   */
  public static GetUserUseCaseImpl newInstance(UserRepository repository,
      GetUserTokenUseCase gutuc, GetFreemiumUseCase gfuc, GetUserSubscriptionsUseCase gusuc,
      GetAiPremiumUseCase gapuc, FreemiumTimerManager manager) {
    return new GetUserUseCaseImpl(repository, gutuc, gfuc, gusuc, gapuc, manager);
  }
}
