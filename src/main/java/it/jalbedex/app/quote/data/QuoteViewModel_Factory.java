/*
 * Builds QuoteViewModel instances for Dagger from seven providers. These cover the quote loading
 * and feedback use cases, analytics logging, error mapping, a coroutine Mutex and an Android
 * Context. The constructor only stores the providers. get() pulls one value from each and passes
 * them in constructor order to newInstance, which calls the view model constructor. create() is
 * the static wiring entry, and newInstance lets callers supply dependencies directly.
 */
package it.jalbedex.app.quote.data;

import android.content.Context;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.quote.GetQuoteUseCase;
import it.jalbedex.app.domain.usecase.quote.SetQuoteFeedbackUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

public final class QuoteViewModel_Factory implements Factory<QuoteViewModel> {
  private final Provider<GetQuoteUseCase> getQuoteUseCaseProvider;

  private final Provider<SetQuoteFeedbackUseCase> setQuoteFeedbackUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * The Mutex reaches the view model only through this provider. Whether several view models share
   * one lock depends on how Mutex is bound, not on this factory.
   */
  private final Provider<Mutex> mutexProvider;

  /**
   * The Context is passed through unchanged. Which Context it is depends entirely on its binding.
   */
  private final Provider<Context> contextProvider;

  public QuoteViewModel_Factory(Provider<GetQuoteUseCase> getQuoteUseCaseProvider,
      Provider<SetQuoteFeedbackUseCase> setQuoteFeedbackUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider,
      Provider<Context> contextProvider) {
    this.getQuoteUseCaseProvider = getQuoteUseCaseProvider;
    this.setQuoteFeedbackUseCaseProvider = setQuoteFeedbackUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.mutexProvider = mutexProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public QuoteViewModel get() {
    // Resolves all seven providers on every call, in argument order, and always returns a new
    // QuoteViewModel. If any provider throws, construction stops before the view model constructor
    // runs.
    return newInstance(getQuoteUseCaseProvider.get(), setQuoteFeedbackUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), logScreenUseCaseProvider.get(), errorMapperProvider.get(), mutexProvider.get(), contextProvider.get());
  }

  public static QuoteViewModel_Factory create(
      Provider<GetQuoteUseCase> getQuoteUseCaseProvider,
      Provider<SetQuoteFeedbackUseCase> setQuoteFeedbackUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider,
      Provider<Context> contextProvider) {
    return new QuoteViewModel_Factory(getQuoteUseCaseProvider, setQuoteFeedbackUseCaseProvider, logAnalyticsEventUseCaseProvider, logScreenUseCaseProvider, errorMapperProvider, mutexProvider, contextProvider);
  }

  public static QuoteViewModel newInstance(GetQuoteUseCase getQuoteUseCase,
      SetQuoteFeedbackUseCase setQuoteFeedbackUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase, LogScreenUseCase logScreenUseCase,
      ErrorMapper errorMapper, Mutex mutex, Context context) {
    return new QuoteViewModel(getQuoteUseCase, setQuoteFeedbackUseCase, logAnalyticsEventUseCase, logScreenUseCase, errorMapper, mutex, context);
  }
}
