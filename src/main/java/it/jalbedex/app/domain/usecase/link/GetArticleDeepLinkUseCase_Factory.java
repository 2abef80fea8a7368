/*
 * Builds GetArticleDeepLinkUseCase objects from a LinkRepository provider and a content-language
 * use case provider. create stores both in a new factory. get asks each provider once per call and
 * forwards the pair to newInstance. newInstance alone invokes the constructor, so tests or manual
 * wiring can pass plain objects to it.
 */
package it.jalbedex.app.domain.usecase.link;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetArticleDeepLinkUseCase_Factory implements Factory<GetArticleDeepLinkUseCase> {
  private final Provider<LinkRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetArticleDeepLinkUseCase_Factory(Provider<LinkRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetArticleDeepLinkUseCase get() {
    // Each call creates a separate use case; the repository provider is called before the language
    // provider.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetArticleDeepLinkUseCase_Factory create(
      Provider<LinkRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetArticleDeepLinkUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static GetArticleDeepLinkUseCase newInstance(LinkRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetArticleDeepLinkUseCase(repository, getContentLanguageUseCase);
  }
}
