/*
 * Builds GetSeriesDeepLinkUseCase objects from a LinkRepository provider and a content-language
 * use case provider. create wraps the providers in a new factory. get requests one value from each
 * provider per call and passes them to newInstance. newInstance is the only code here that runs
 * the constructor and accepts ready objects.
 */
package it.jalbedex.app.domain.usecase.link;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetSeriesDeepLinkUseCase_Factory implements Factory<GetSeriesDeepLinkUseCase> {
  private final Provider<LinkRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetSeriesDeepLinkUseCase_Factory(Provider<LinkRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetSeriesDeepLinkUseCase get() {
    // Every call yields a new GetSeriesDeepLinkUseCase; the repository is requested before the
    // language use case.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetSeriesDeepLinkUseCase_Factory create(
      Provider<LinkRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetSeriesDeepLinkUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static GetSeriesDeepLinkUseCase newInstance(LinkRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetSeriesDeepLinkUseCase(repository, getContentLanguageUseCase);
  }
}
