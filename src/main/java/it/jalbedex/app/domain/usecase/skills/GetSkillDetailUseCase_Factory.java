/*
 * Supplies GetSkillDetailUseCase instances through dagger.internal.Factory. Providers for the
 * skill repository and for the user token, user info and content language use cases are fixed when
 * the factory is made, by the constructor or by create. Each get call resolves them in that order
 * and passes the results to newInstance, whose only job is to call the use case constructor. The
 * factory holds no other state and caches nothing.
 */
package it.jalbedex.app.domain.usecase.skills;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetSkillDetailUseCase_Factory implements Factory<GetSkillDetailUseCase> {
  private final Provider<SkillRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * Providers are stored as given, with no null check. A null provider fails only later, with an
   * exception when get calls it.
   */
  public GetSkillDetailUseCase_Factory(Provider<SkillRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetSkillDetailUseCase get() {
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getUserUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetSkillDetailUseCase_Factory create(
      Provider<SkillRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetSkillDetailUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getUserUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Can be used directly with ready dependencies, skipping the providers entirely.
   */
  public static GetSkillDetailUseCase newInstance(SkillRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetUserUseCase getUserUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetSkillDetailUseCase(repository, getUserTokenUseCase, getUserUseCase, getContentLanguageUseCase);
  }
}
