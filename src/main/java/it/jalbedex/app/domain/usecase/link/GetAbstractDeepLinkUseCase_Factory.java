/*
 * Builds GetAbstractDeepLinkUseCase objects from a LinkRepository provider and a content-language
 * use case provider. create wraps both providers in a new factory. get pulls one value from each,
 * repository first, and passes them to newInstance. newInstance is the single place that calls the
 * constructor and can be used without providers.
 */
package it.jalbedex.app.domain.usecase.link;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetAbstractDeepLinkUseCase_Factory implements Factory<GetAbstractDeepLinkUseCase> {
  private final Provider<LinkRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetAbstractDeepLinkUseCase_Factory(Provider<LinkRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetAbstractDeepLinkUseCase get() {
    // Produces a new GetAbstractDeepLinkUseCase on each call; sharing of the repository or
    // language use case is decided by the providers, not here.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetAbstractDeepLinkUseCase_Factory create(
      Provider<LinkRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetAbstractDeepLinkUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static GetAbstractDeepLinkUseCase newInstance(LinkRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetAbstractDeepLinkUseCase(repository, getContentLanguageUseCase);
  }
}
