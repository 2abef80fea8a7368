/*
 * Supplies DeleteUserUseCase objects wired with a delete repository, a token lookup use case and a
 * logout use case. The constructor or create() keeps three providers. get() resolves each one and
 * passes the results to newInstance, which gives them to the constructor in the same order.
 */
package it.jalbedex.app.domain.usecase.user.info;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.auth.logout.LogoutUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class DeleteUserUseCase_Factory implements Factory<DeleteUserUseCase> {
  private final Provider<DeleteUserRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUserUseCaseProvider;

  public DeleteUserUseCase_Factory(Provider<DeleteUserRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<LogoutUseCase> logoutUserUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.logoutUserUseCaseProvider = logoutUserUseCaseProvider;
  }

  @Override
  public DeleteUserUseCase get() {
    // Java evaluates arguments left to right, so the repository provider is asked first, then the
    // token provider, then the logout provider. If one throws, the later ones are not asked and no
    // object is built.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), logoutUserUseCaseProvider.get());
  }

  public static DeleteUserUseCase_Factory create(
      Provider<DeleteUserRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<LogoutUseCase> logoutUserUseCaseProvider) {
    return new DeleteUserUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, logoutUserUseCaseProvider);
  }

  public static DeleteUserUseCase newInstance(DeleteUserRepository repository,
      GetUserTokenUseCase gutuc, LogoutUseCase luc) {
    return new DeleteUserUseCase(repository, gutuc, luc);
  }
}
