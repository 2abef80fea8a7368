/*
 * Builds GetPodcastDeepLinkUseCase objects from a LinkRepository provider and a content-language
 * use case provider. create wraps the two providers in a new factory. Every get call fetches one
 * value from each and hands them to newInstance. newInstance, which can also be used directly, is
 * what calls the constructor.
 */
package it.jalbedex.app.domain.usecase.link;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetPodcastDeepLinkUseCase_Factory implements Factory<GetPodcastDeepLinkUseCase> {
  private final Provider<LinkRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetPodcastDeepLinkUseCase_Factory(Provider<LinkRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetPodcastDeepLinkUseCase get() {
    // A fresh GetPodcastDeepLinkUseCase is returned every time; arguments are fetched left to
    // right.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetPodcastDeepLinkUseCase_Factory create(
      Provider<LinkRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetPodcastDeepLinkUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static GetPodcastDeepLinkUseCase newInstance(LinkRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetPodcastDeepLinkUseCase(repository, getContentLanguageUseCase);
  }
}
