/*
 * Supplies SearchSkillsPreviewUseCase instances through dagger.internal.Factory using two
 * providers, the skill repository and the content language use case. It has no token or user
 * dependency. get reads both providers on each call and passes the values to newInstance, which
 * builds the use case.
 */
package it.jalbedex.app.domain.usecase.skills;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class SearchSkillsPreviewUseCase_Factory implements Factory<SearchSkillsPreviewUseCase> {
  private final Provider<SkillRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public SearchSkillsPreviewUseCase_Factory(Provider<SkillRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public SearchSkillsPreviewUseCase get() {
    // Builds a new use case per call, and both providers are queried again each time.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SearchSkillsPreviewUseCase_Factory create(
      Provider<SkillRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SearchSkillsPreviewUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Builds the use case directly from ready dependencies, without providers.
   */
  public static SearchSkillsPreviewUseCase newInstance(SkillRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new SearchSkillsPreviewUseCase(repository, getContentLanguageUseCase);
  }
}
