/*
 * Creates NeedQuotePopUpUseCase objects for Dagger; it holds only a QuotePopUpRepository provider,
 * and each get() does a provider lookup followed by a constructor call.
 */
package it.jalbedex.app.domain.usecase.popup.quote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NeedQuotePopUpUseCase_Factory implements Factory<NeedQuotePopUpUseCase> {
  private final Provider<QuotePopUpRepository> repositoryProvider;

  public NeedQuotePopUpUseCase_Factory(Provider<QuotePopUpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NeedQuotePopUpUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static NeedQuotePopUpUseCase_Factory create(
      Provider<QuotePopUpRepository> repositoryProvider) {
    return new NeedQuotePopUpUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the use case directly, with no provider
   * involved.
   */
  public static NeedQuotePopUpUseCase newInstance(QuotePopUpRepository repository) {
    return new NeedQuotePopUpUseCase(repository);
  }
}
