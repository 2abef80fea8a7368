/*
 * Builds GetAndroidSubscriptionsUseCase objects for Dagger from four dependencies: an
 * AbTestGetPlansUseCase, a SubscriptionAndroidRepository, a GetAbTestOnBoardingUseCase and a
 * GetFreemiumFirebasePlansUseCase. The constructor and create only keep the providers. get()
 * resolves all four in that order, and newInstance passes them to the
 * GetAndroidSubscriptionsUseCase constructor, producing a new object on every call.
 */
package it.jalbedex.app.domain.usecase.subscriptions.plans.android;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.abtest.onboarding.GetAbTestOnBoardingUseCase;
import it.jalbedex.app.domain.usecase.abtest.plans.AbTestGetPlansUseCase;
import it.jalbedex.app.domain.usecase.freemiumfirebase.GetFreemiumFirebasePlansUseCase;

import javax.inject.Provider;

public final class GetAndroidSubscriptionsUseCase_Factory implements Factory<GetAndroidSubscriptionsUseCase> {
  /**
   * Field names do not mirror their types: abTestProvider holds the AbTestGetPlansUseCase provider
   * and abTestFreemiumProvider holds the GetFreemiumFirebasePlansUseCase provider, so match fields
   * by type when editing.
   */
  private final Provider<AbTestGetPlansUseCase> abTestProvider;

  private final Provider<SubscriptionAndroidRepository> repositoryProvider;

  private final Provider<GetAbTestOnBoardingUseCase> getAbTestOnBoardingUseCaseProvider;

  private final Provider<GetFreemiumFirebasePlansUseCase> abTestFreemiumProvider;

  public GetAndroidSubscriptionsUseCase_Factory(Provider<AbTestGetPlansUseCase> abTestProvider,
      Provider<SubscriptionAndroidRepository> repositoryProvider,
      Provider<GetAbTestOnBoardingUseCase> getAbTestOnBoardingUseCaseProvider,
      Provider<GetFreemiumFirebasePlansUseCase> abTestFreemiumProvider) {
    this.abTestProvider = abTestProvider;
    this.repositoryProvider = repositoryProvider;
    this.getAbTestOnBoardingUseCaseProvider = getAbTestOnBoardingUseCaseProvider;
    this.abTestFreemiumProvider = abTestFreemiumProvider;
  }

  @Override
  public GetAndroidSubscriptionsUseCase get() {
    // Arguments follow the constructor's parameter order. Because the four types all differ,
    // reordering them here fails to compile.
    return newInstance(abTestProvider.get(), repositoryProvider.get(), getAbTestOnBoardingUseCaseProvider.get(), abTestFreemiumProvider.get());
  }

  public static GetAndroidSubscriptionsUseCase_Factory create(
      Provider<AbTestGetPlansUseCase> abTestProvider,
      Provider<SubscriptionAndroidRepository> repositoryProvider,
      Provider<GetAbTestOnBoardingUseCase> getAbTestOnBoardingUseCaseProvider,
      Provider<GetFreemiumFirebasePlansUseCase> abTestFreemiumProvider) {
    return new GetAndroidSubscriptionsUseCase_Factory(abTestProvider, repositoryProvider, getAbTestOnBoardingUseCaseProvider, abTestFreemiumProvider);
  }

  /**
   * Lets a caller pass ready objects directly, without going through the providers.
   */
  public static GetAndroidSubscriptionsUseCase newInstance(AbTestGetPlansUseCase abTest,
      SubscriptionAndroidRepository repository,
      GetAbTestOnBoardingUseCase getAbTestOnBoardingUseCase,
      GetFreemiumFirebasePlansUseCase abTestFreemium) {
    return new GetAndroidSubscriptionsUseCase(abTest, repository, getAbTestOnBoardingUseCase, abTestFreemium);
  }
}
