/*
 * Builds GetPendingSubscriptionUseCase objects from three providers: a
 * PendingSubscriptionRepository, a GetActiveSubscriptionPurchaseUseCase and a
 * ResetPendingSubscriptionLastCheckUseCase. The constructor only stores them. get draws one value
 * from each in that order and passes all three to newInstance, which calls the use case
 * constructor. The two use case types also have factories in this document, and each of them takes
 * a repository of its own, so one request here can resolve further dependencies beneath it.
 */
package it.jalbedex.app.domain.usecase.subscriptions.pending.pending;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.subscriptions.active.purchase.GetActiveSubscriptionPurchaseUseCase;

import javax.inject.Provider;

public final class GetPendingSubscriptionUseCase_Factory implements Factory<GetPendingSubscriptionUseCase> {
  private final Provider<PendingSubscriptionRepository> repositoryProvider;

  private final Provider<GetActiveSubscriptionPurchaseUseCase> getActiveSubscriptionPurchaseUseCaseProvider;

  /**
   * Supplies the reset use case, which also takes a PendingSubscriptionRepository. Whether that is
   * the same object as the repository above depends on how that type is bound.
   */
  private final Provider<ResetPendingSubscriptionLastCheckUseCase> resetPendingSubscriptionLastCheckUseCaseProvider;

  public GetPendingSubscriptionUseCase_Factory(
      Provider<PendingSubscriptionRepository> repositoryProvider,
      Provider<GetActiveSubscriptionPurchaseUseCase> getActiveSubscriptionPurchaseUseCaseProvider,
      Provider<ResetPendingSubscriptionLastCheckUseCase> resetPendingSubscriptionLastCheckUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getActiveSubscriptionPurchaseUseCaseProvider = getActiveSubscriptionPurchaseUseCaseProvider;
    this.resetPendingSubscriptionLastCheckUseCaseProvider = resetPendingSubscriptionLastCheckUseCaseProvider;
  }

  @Override
  public GetPendingSubscriptionUseCase get() {
    // The arguments go in constructor order: the repository, then the active purchase use case,
    // then the reset use case. Every call returns a new use case.
    return newInstance(repositoryProvider.get(), getActiveSubscriptionPurchaseUseCaseProvider.get(), resetPendingSubscriptionLastCheckUseCaseProvider.get());
  }

  public static GetPendingSubscriptionUseCase_Factory create(
      Provider<PendingSubscriptionRepository> repositoryProvider,
      Provider<GetActiveSubscriptionPurchaseUseCase> getActiveSubscriptionPurchaseUseCaseProvider,
      Provider<ResetPendingSubscriptionLastCheckUseCase> resetPendingSubscriptionLastCheckUseCaseProvider) {
    return new GetPendingSubscriptionUseCase_Factory(repositoryProvider, getActiveSubscriptionPurchaseUseCaseProvider, resetPendingSubscriptionLastCheckUseCaseProvider);
  }

  public static GetPendingSubscriptionUseCase newInstance(PendingSubscriptionRepository repository,
      GetActiveSubscriptionPurchaseUseCase getActiveSubscriptionPurchaseUseCase,
      ResetPendingSubscriptionLastCheckUseCase resetPendingSubscriptionLastCheckUseCase) {
    return new GetPendingSubscriptionUseCase(repository, getActiveSubscriptionPurchaseUseCase, resetPendingSubscriptionLastCheckUseCase);
  }
}
