/*
 * Produces MatchesSkillsByBooksUseCase objects through dagger.internal.Factory from three stored
 * providers: the skill repository, the user token use case and the content language use case. get
 * asks each provider for a value on every call and forwards the values to newInstance, which
 * builds the use case. create is a static shortcut for the constructor.
 */
package it.jalbedex.app.domain.usecase.skills;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class MatchesSkillsByBooksUseCase_Factory implements Factory<MatchesSkillsByBooksUseCase> {
  private final Provider<SkillRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public MatchesSkillsByBooksUseCase_Factory(Provider<SkillRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public MatchesSkillsByBooksUseCase get() {
    // The three providers are read again on each call, so two calls yield two distinct use case
    // objects.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static MatchesSkillsByBooksUseCase_Factory create(
      Provider<SkillRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new MatchesSkillsByBooksUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Argument order follows the use case constructor: repository first, then the token use case,
   * then the language use case.
   */
  public static MatchesSkillsByBooksUseCase newInstance(SkillRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new MatchesSkillsByBooksUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
