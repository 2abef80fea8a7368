/*
 * Builds ManageMediaForAutoUseCaseImpl objects for Dagger from a single GetUserUseCase provider,
 * which create stores untouched and get resolves only when asked. Construction itself goes through
 * newInstance.
 */
package it.jalbedex.app.player.auto;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;

import javax.inject.Provider;

public final class ManageMediaForAutoUseCaseImpl_Factory implements Factory<ManageMediaForAutoUseCaseImpl> {
  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  public ManageMediaForAutoUseCaseImpl_Factory(Provider<GetUserUseCase> getUserUseCaseProvider) {
    this.getUserUseCaseProvider = getUserUseCaseProvider;
  }

  @Override
  public ManageMediaForAutoUseCaseImpl get() {
    // Asks the provider again on every call, so each get returns a new instance built from
    // whatever GetUserUseCase the provider yields at that moment.
    return newInstance(getUserUseCaseProvider.get());
  }

  public static ManageMediaForAutoUseCaseImpl_Factory create(
      Provider<GetUserUseCase> getUserUseCaseProvider) {
    return new ManageMediaForAutoUseCaseImpl_Factory(getUserUseCaseProvider);
  }

  public static ManageMediaForAutoUseCaseImpl newInstance(GetUserUseCase getUserUseCase) {
    return new ManageMediaForAutoUseCaseImpl(getUserUseCase);
  }
}
