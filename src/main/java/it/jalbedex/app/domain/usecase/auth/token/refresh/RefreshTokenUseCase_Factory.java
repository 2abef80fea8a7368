/*
 * Supplies RefreshTokenUseCase objects to Dagger from three providers: one for a
 * GetUserTokenUseCase, one for a RefreshTokenRepository and one for a SaveTokenRepository. get()
 * resolves all three, and newInstance passes them to the use case constructor in that same order.
 */
package it.jalbedex.app.domain.usecase.auth.token.refresh;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.auth.token.SaveTokenRepository;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class RefreshTokenUseCase_Factory implements Factory<RefreshTokenUseCase> {
  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<RefreshTokenRepository> refreshTokenRepositoryProvider;

  private final Provider<SaveTokenRepository> saveTokenRepositoryProvider;

  /**
   * Only stores the three providers; none of the dependencies is created until get() runs.
   */
  public RefreshTokenUseCase_Factory(Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<RefreshTokenRepository> refreshTokenRepositoryProvider,
      Provider<SaveTokenRepository> saveTokenRepositoryProvider) {
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.refreshTokenRepositoryProvider = refreshTokenRepositoryProvider;
    this.saveTokenRepositoryProvider = saveTokenRepositoryProvider;
  }

  @Override
  public RefreshTokenUseCase get() {
    // Java evaluates arguments left to right, so the token use case is resolved first, then the
    // refresh repository, then the save repository; each call yields a new use case.
    return newInstance(getUserTokenUseCaseProvider.get(), refreshTokenRepositoryProvider.get(), saveTokenRepositoryProvider.get());
  }

  public static RefreshTokenUseCase_Factory create(
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<RefreshTokenRepository> refreshTokenRepositoryProvider,
      Provider<SaveTokenRepository> saveTokenRepositoryProvider) {
    return new RefreshTokenUseCase_Factory(getUserTokenUseCaseProvider, refreshTokenRepositoryProvider, saveTokenRepositoryProvider);
  }

  /**
   * Builds the use case straight from three dependencies already in hand, skipping the providers.
   */
  public static RefreshTokenUseCase newInstance(GetUserTokenUseCase getUserTokenUseCase,
      RefreshTokenRepository repository, SaveTokenRepository saveTokenRepository) {
    return new RefreshTokenUseCase(getUserTokenUseCase, repository, saveTokenRepository);
  }
}
