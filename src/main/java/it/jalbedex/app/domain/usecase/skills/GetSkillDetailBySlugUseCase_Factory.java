/*
 * Builds GetSkillDetailBySlugUseCase instances through dagger.internal.Factory. The constructor,
 * or the equivalent static create, stores four providers: the skill repository and the user token,
 * user info and content language use cases. get pulls one value from each provider, in that order,
 * and forwards the values to newInstance, which calls the four-argument use case constructor. The
 * providers are the only state and are never reassigned.
 */
package it.jalbedex.app.domain.usecase.skills;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetSkillDetailBySlugUseCase_Factory implements Factory<GetSkillDetailBySlugUseCase> {
  private final Provider<SkillRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetSkillDetailBySlugUseCase_Factory(Provider<SkillRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetSkillDetailBySlugUseCase get() {
    // Each call returns a new use case, and the four providers are consulted again every time
    // rather than once at construction.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getUserUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetSkillDetailBySlugUseCase_Factory create(
      Provider<SkillRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetSkillDetailBySlugUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getUserUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Takes already built dependencies in the same order as the use case constructor: the token use
   * case comes before the user use case. This serves callers that do not go through providers.
   */
  public static GetSkillDetailBySlugUseCase newInstance(SkillRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetUserUseCase getUserUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetSkillDetailBySlugUseCase(repository, getUserTokenUseCase, getUserUseCase, getContentLanguageUseCase);
  }
}
