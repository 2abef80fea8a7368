/*
 * Builds SetSkillsInterestUseCase objects for dependency injection from three providers: a skill
 * repository, a user-token use case and a content-language use case. The constructor only stores
 * the providers. Each get call then pulls one value from every provider in that order and passes
 * them to newInstance, which runs the use case constructor. The static create and newInstance let
 * a caller build the factory, or the use case itself, without going through get.
 */
package it.jalbedex.app.domain.usecase.skills;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SetSkillsInterestUseCase_Factory implements Factory<SetSkillsInterestUseCase> {
  /**
   * Only a supplier of the repository is kept, so no repository is obtained while the factory is
   * built, only each time get runs.
   */
  private final Provider<SkillRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public SetSkillsInterestUseCase_Factory(Provider<SkillRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public SetSkillsInterestUseCase get() {
    // A new use case is made on every call. Whether the three arguments are shared objects or
    // fresh ones depends on how each provider is bound.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SetSkillsInterestUseCase_Factory create(
      Provider<SkillRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SetSkillsInterestUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static SetSkillsInterestUseCase newInstance(SkillRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new SetSkillsInterestUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
