/*
 * Provides GetDownloadedArticlesUseCase instances for Dagger, pairing a DownloadRepository with a
 * GetContentLanguageUseCase. Both arrive as providers fixed when the factory is created; get()
 * resolves them each time it runs and passes them to newInstance, the single construction point
 * here, so dependency changes on the use case must be mirrored across this class.
 */
package it.jalbedex.app.domain.usecase.download.article;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.download.DownloadRepository;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetDownloadedArticlesUseCase_Factory implements Factory<GetDownloadedArticlesUseCase> {
  private final Provider<DownloadRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetDownloadedArticlesUseCase_Factory(Provider<DownloadRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetDownloadedArticlesUseCase get() {
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetDownloadedArticlesUseCase_Factory create(
      Provider<DownloadRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetDownloadedArticlesUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Parameter order matches the use case constructor; callers that already hold both objects can
   * use this directly instead of going through providers.
   */
  public static GetDownloadedArticlesUseCase newInstance(DownloadRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetDownloadedArticlesUseCase(repository, getContentLanguageUseCase);
  }
}
