/*
 * Builds GetSkillDeepLinkUseCase objects from a LinkRepository provider and a content-language use
 * case provider. create stores them in a new factory. get asks both providers for a value on each
 * call and forwards the results to newInstance. newInstance calls the constructor and can be used
 * directly with ready objects.
 */
package it.jalbedex.app.domain.usecase.link;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetSkillDeepLinkUseCase_Factory implements Factory<GetSkillDeepLinkUseCase> {
  private final Provider<LinkRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetSkillDeepLinkUseCase_Factory(Provider<LinkRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetSkillDeepLinkUseCase get() {
    // Returns a new GetSkillDeepLinkUseCase per call, fetching the repository first and the
    // language use case second.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetSkillDeepLinkUseCase_Factory create(Provider<LinkRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetSkillDeepLinkUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static GetSkillDeepLinkUseCase newInstance(LinkRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetSkillDeepLinkUseCase(repository, getContentLanguageUseCase);
  }
}
