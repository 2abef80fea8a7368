/*
 * Supplies Dagger with GetUserUseCase objects built from four dependencies: a user repository, a
 * token use case, a freemium use case and a subscriptions use case. get() resolves the four
 * providers in field order and forwards them to newInstance. create wraps the providers without
 * resolving any of them. Unlike the Impl-backed factories in the other files, this one constructs
 * GetUserUseCase itself.
 */
package it.jalbedex.app.domain.usecase.user.info;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.freemium.GetFreemiumUseCase;
import it.jalbedex.app.domain.usecase.subscriptions.user.GetUserSubscriptionsUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetUserUseCase_Factory implements Factory<GetUserUseCase> {
  private final Provider<UserRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider;

  /**
   * The field name drops the UseCase suffix that its parameter and type carry, so match it by type
   * when rewiring.
   */
  private final Provider<GetUserSubscriptionsUseCase> getUserSubscriptionsProvider;

  public GetUserUseCase_Factory(Provider<UserRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider,
      Provider<GetUserSubscriptionsUseCase> getUserSubscriptionsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getFreemiumUseCaseProvider = getFreemiumUseCaseProvider;
    this.getUserSubscriptionsProvider = getUserSubscriptionsProvider;
  }

  @Override
  public GetUserUseCase get() {
    // All four providers are queried on every call. A provider that fails or throws stops
    // construction before the use case exists.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getFreemiumUseCaseProvider.get(), getUserSubscriptionsProvider.get());
  }

  public static GetUserUseCase_Factory create(Provider<UserRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider,
      Provider<GetUserSubscriptionsUseCase> getUserSubscriptionsProvider) {
    return new GetUserUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getFreemiumUseCaseProvider, getUserSubscriptionsProvider);
  }

  public static GetUserUseCase newInstance(UserRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetFreemiumUseCase getFreemiumUseCase,
      GetUserSubscriptionsUseCase getUserSubscriptionsUseCase) {
    // Builds GetUserUseCase directly with new, so that type is a concrete class here rather than
    // an interface with an Impl.
    return new GetUserUseCase(repository, getUserTokenUseCase, getFreemiumUseCase, getUserSubscriptionsUseCase);
  }
}
