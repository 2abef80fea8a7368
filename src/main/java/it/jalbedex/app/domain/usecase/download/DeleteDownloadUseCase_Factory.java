/*
 * Supplies DeleteDownloadUseCase objects to Dagger, combining a DownloadRepository, a
 * GetContentLanguageUseCase and a LogAnalyticsEventUseCase. The three providers are fixed at
 * construction; get() resolves them in that declared order and hands the results to newInstance,
 * the single place that calls the constructor.
 */
package it.jalbedex.app.domain.usecase.download;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class DeleteDownloadUseCase_Factory implements Factory<DeleteDownloadUseCase> {
  private final Provider<DownloadRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  public DeleteDownloadUseCase_Factory(Provider<DownloadRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
  }

  @Override
  public DeleteDownloadUseCase get() {
    // Each call resolves all three providers afresh and returns a new DeleteDownloadUseCase; if
    // any provider throws, no use case is built and the exception propagates.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get());
  }

  public static DeleteDownloadUseCase_Factory create(
      Provider<DownloadRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    return new DeleteDownloadUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider, logAnalyticsEventUseCaseProvider);
  }

  /**
   * Parameter order mirrors the constructor exactly, so reordering dependencies there means
   * changing this method and get() together.
   */
  public static DeleteDownloadUseCase newInstance(DownloadRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase) {
    return new DeleteDownloadUseCase(repository, getContentLanguageUseCase, logAnalyticsEventUseCase);
  }
}
