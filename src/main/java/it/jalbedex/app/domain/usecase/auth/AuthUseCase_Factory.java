/*
 * Supplies AuthUseCase objects through Dagger's Factory interface, wiring seven dependencies: the
 * app-language, user, content-language-saving and token-saving use cases, the auth repository, and
 * two AB-test use cases. The constructor and create only store providers, and get resolves all
 * seven at call time and passes them through newInstance into the AuthUseCase constructor. No
 * state is shared between calls except the providers themselves, so whether dependencies are
 * reused depends entirely on what those providers return.
 */
package it.jalbedex.app.domain.usecase.auth;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.abtest.onboarding.GetAbTestOnBoardingUseCase;
import it.jalbedex.app.domain.usecase.abtest.visitor.MatchAbTestToVisitorIdUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.SaveContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.SaveUserTokenUseCase;

import javax.inject.Provider;

public final class AuthUseCase_Factory implements Factory<AuthUseCase> {
  private final Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<SaveContentLanguageUseCase> saveContentLanguageUseCaseProvider;

  private final Provider<SaveUserTokenUseCase> saveUserTokenUseCaseProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<MatchAbTestToVisitorIdUseCase> matchAbTestToVisitorIdUseCaseProvider;

  private final Provider<GetAbTestOnBoardingUseCase> getAbTestOnBoardingUseCaseProvider;

  /**
   * Stores the seven providers without calling them or checking them for null, so a null provider
   * goes unnoticed here and fails only when get first runs.
   */
  public AuthUseCase_Factory(Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<SaveContentLanguageUseCase> saveContentLanguageUseCaseProvider,
      Provider<SaveUserTokenUseCase> saveUserTokenUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<MatchAbTestToVisitorIdUseCase> matchAbTestToVisitorIdUseCaseProvider,
      Provider<GetAbTestOnBoardingUseCase> getAbTestOnBoardingUseCaseProvider) {
    this.getAppLanguageUseCaseProvider = getAppLanguageUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.saveContentLanguageUseCaseProvider = saveContentLanguageUseCaseProvider;
    this.saveUserTokenUseCaseProvider = saveUserTokenUseCaseProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.matchAbTestToVisitorIdUseCaseProvider = matchAbTestToVisitorIdUseCaseProvider;
    this.getAbTestOnBoardingUseCaseProvider = getAbTestOnBoardingUseCaseProvider;
  }

  @Override
  public AuthUseCase get() {
    // Each of the seven providers is asked exactly once per call, left to right in field order.
    // Because nothing is cached in this factory, a second get call yields a fresh AuthUseCase
    // whose dependencies are shared only as far as the providers make them.
    return newInstance(getAppLanguageUseCaseProvider.get(), getUserUseCaseProvider.get(), saveContentLanguageUseCaseProvider.get(), saveUserTokenUseCaseProvider.get(), authRepositoryProvider.get(), matchAbTestToVisitorIdUseCaseProvider.get(), getAbTestOnBoardingUseCaseProvider.get());
  }

  public static AuthUseCase_Factory create(
      Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<SaveContentLanguageUseCase> saveContentLanguageUseCaseProvider,
      Provider<SaveUserTokenUseCase> saveUserTokenUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<MatchAbTestToVisitorIdUseCase> matchAbTestToVisitorIdUseCaseProvider,
      Provider<GetAbTestOnBoardingUseCase> getAbTestOnBoardingUseCaseProvider) {
    return new AuthUseCase_Factory(getAppLanguageUseCaseProvider, getUserUseCaseProvider, saveContentLanguageUseCaseProvider, saveUserTokenUseCaseProvider, authRepositoryProvider, matchAbTestToVisitorIdUseCaseProvider, getAbTestOnBoardingUseCaseProvider);
  }

  /**
   * All seven parameter types differ, so a call that lists the values in the wrong order fails to
   * compile rather than silently wiring one dependency into another's slot; the values then go to
   * the AuthUseCase constructor in this same order.
   */
  public static AuthUseCase newInstance(GetAppLanguageUseCase galuc, GetUserUseCase guuc,
      SaveContentLanguageUseCase scluc, SaveUserTokenUseCase sutuc, AuthRepository repository,
      MatchAbTestToVisitorIdUseCase mattviuc, GetAbTestOnBoardingUseCase gatobuc) {
    return new AuthUseCase(galuc, guuc, scluc, sutuc, repository, mattviuc, gatobuc);
  }
}
