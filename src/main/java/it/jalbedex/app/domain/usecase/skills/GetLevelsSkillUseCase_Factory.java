/*
 * Builds GetLevelsSkillUseCase instances through dagger.internal.Factory from two providers, the
 * skill repository and the content language use case. get reads both providers on each call and
 * hands the values to newInstance, which calls the use case constructor. This use case takes no
 * token or user provider.
 */
package it.jalbedex.app.domain.usecase.skills;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetLevelsSkillUseCase_Factory implements Factory<GetLevelsSkillUseCase> {
  private final Provider<SkillRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetLevelsSkillUseCase_Factory(Provider<SkillRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetLevelsSkillUseCase get() {
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetLevelsSkillUseCase_Factory create(Provider<SkillRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetLevelsSkillUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Lets code that already holds both dependencies build the use case without going through
   * providers.
   */
  public static GetLevelsSkillUseCase newInstance(SkillRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetLevelsSkillUseCase(repository, getContentLanguageUseCase);
  }
}
