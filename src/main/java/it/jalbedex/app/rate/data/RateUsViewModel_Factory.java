/*
 * Builds RateUsViewModel instances for Dagger from five providers: the positive, negative, skip
 * and start-flow rating use cases, plus screen logging. The constructor stores the providers.
 * get() resolves each one and forwards the values to newInstance, which calls the view model
 * constructor. create() is the static entry point used for wiring.
 */
package it.jalbedex.app.rate.data;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.popup.rate.NegativeRateUseCase;
import it.jalbedex.app.domain.usecase.popup.rate.PositiveRateUseCase;
import it.jalbedex.app.domain.usecase.popup.rate.SkipRateUseCase;
import it.jalbedex.app.domain.usecase.popup.rate.StartRateFlowUseCase;

import javax.inject.Provider;

public final class RateUsViewModel_Factory implements Factory<RateUsViewModel> {
  private final Provider<PositiveRateUseCase> positiveRateUseCaseProvider;

  private final Provider<NegativeRateUseCase> negativeRateUseCaseProvider;

  private final Provider<SkipRateUseCase> skipRateUseCaseProvider;

  private final Provider<StartRateFlowUseCase> startRateFlowUseCaseProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  /**
   * Keeps the providers unresolved, so no use case is built until a view model is actually
   * requested.
   */
  public RateUsViewModel_Factory(Provider<PositiveRateUseCase> positiveRateUseCaseProvider,
      Provider<NegativeRateUseCase> negativeRateUseCaseProvider,
      Provider<SkipRateUseCase> skipRateUseCaseProvider,
      Provider<StartRateFlowUseCase> startRateFlowUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    this.positiveRateUseCaseProvider = positiveRateUseCaseProvider;
    this.negativeRateUseCaseProvider = negativeRateUseCaseProvider;
    this.skipRateUseCaseProvider = skipRateUseCaseProvider;
    this.startRateFlowUseCaseProvider = startRateFlowUseCaseProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
  }

  @Override
  public RateUsViewModel get() {
    // Passes arguments in the same order as the constructor parameters. Each call resolves every
    // provider again and builds a fresh view model; whether dependencies are shared is left to
    // each provider's binding.
    return newInstance(positiveRateUseCaseProvider.get(), negativeRateUseCaseProvider.get(), skipRateUseCaseProvider.get(), startRateFlowUseCaseProvider.get(), logScreenUseCaseProvider.get());
  }

  public static RateUsViewModel_Factory create(
      Provider<PositiveRateUseCase> positiveRateUseCaseProvider,
      Provider<NegativeRateUseCase> negativeRateUseCaseProvider,
      Provider<SkipRateUseCase> skipRateUseCaseProvider,
      Provider<StartRateFlowUseCase> startRateFlowUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    return new RateUsViewModel_Factory(positiveRateUseCaseProvider, negativeRateUseCaseProvider, skipRateUseCaseProvider, startRateFlowUseCaseProvider, logScreenUseCaseProvider);
  }

  /**
   * Bypasses the providers entirely, so the view model can be built from instances that already
   * exist.
   */
  public static RateUsViewModel newInstance(PositiveRateUseCase positiveRateUseCase,
      NegativeRateUseCase negativeRateUseCase, SkipRateUseCase skipRateUseCase,
      StartRateFlowUseCase startRateFlowUseCase, LogScreenUseCase logScreenUseCase) {
    return new RateUsViewModel(positiveRateUseCase, negativeRateUseCase, skipRateUseCase, startRateFlowUseCase, logScreenUseCase);
  }
}
