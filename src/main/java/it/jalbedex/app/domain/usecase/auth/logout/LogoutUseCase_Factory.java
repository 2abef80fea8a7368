/*
 * Supplies LogoutUseCase objects through Dagger's Factory interface, combining a LogoutRepository
 * with nine clearing use cases that cover current media, the pending-subscription last check, user
 * data, category feedbacks, contents, freemium data, push data, AB-test onboarding and the
 * playlist. Providers are stored at construction and resolved only inside get, which forwards the
 * ten values through newInstance to the LogoutUseCase constructor. Each get call builds a new
 * LogoutUseCase, since the factory holds no instance between calls.
 */
package it.jalbedex.app.domain.usecase.auth.logout;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.abtest.onboarding.ClearAbTestOnBoardingUseCase;
import it.jalbedex.app.domain.usecase.categories.ClearCategoriesFeedbacksUseCase;
import it.jalbedex.app.domain.usecase.cms.freemium.ClearDataFreemiumUseCase;
import it.jalbedex.app.domain.usecase.contents.clear.ClearContentsUseCase;
import it.jalbedex.app.domain.usecase.contents.current.ClearCurrentMediaUseCase;
import it.jalbedex.app.domain.usecase.playlist.ClearPlaylistUseCase;
import it.jalbedex.app.domain.usecase.push.ClearDataPushUseCase;
import it.jalbedex.app.domain.usecase.subscriptions.pending.pending.ClearPendingSubscriptionLastCheckUseCase;
import it.jalbedex.app.domain.usecase.user.info.ClearUserUseCase;

import javax.inject.Provider;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  /**
   * All ten provider fields are final, set once in the constructor, and read only in get.
   */
  private final Provider<LogoutRepository> repositoryProvider;

  private final Provider<ClearCurrentMediaUseCase> clearCurrentMediaUseCaseProvider;

  private final Provider<ClearPendingSubscriptionLastCheckUseCase> clearPendingSubscriptionLastCheckUseCaseProvider;

  private final Provider<ClearUserUseCase> clearUserUseCaseProvider;

  private final Provider<ClearCategoriesFeedbacksUseCase> clearCategoriesFeedbacksUseCaseProvider;

  private final Provider<ClearContentsUseCase> clearContentsUseCaseProvider;

  private final Provider<ClearDataFreemiumUseCase> clearDataFreemiumUseCaseProvider;

  private final Provider<ClearDataPushUseCase> clearDataPushUseCaseProvider;

  private final Provider<ClearAbTestOnBoardingUseCase> clearAbTestOnBoardingUseCaseProvider;

  private final Provider<ClearPlaylistUseCase> clearPlaylistUseCaseProvider;

  /**
   * Only stores the ten providers; none is called or null-checked here, so a missing dependency
   * surfaces on the first get call, not at construction.
   */
  public LogoutUseCase_Factory(Provider<LogoutRepository> repositoryProvider,
      Provider<ClearCurrentMediaUseCase> clearCurrentMediaUseCaseProvider,
      Provider<ClearPendingSubscriptionLastCheckUseCase> clearPendingSubscriptionLastCheckUseCaseProvider,
      Provider<ClearUserUseCase> clearUserUseCaseProvider,
      Provider<ClearCategoriesFeedbacksUseCase> clearCategoriesFeedbacksUseCaseProvider,
      Provider<ClearContentsUseCase> clearContentsUseCaseProvider,
      Provider<ClearDataFreemiumUseCase> clearDataFreemiumUseCaseProvider,
      Provider<ClearDataPushUseCase> clearDataPushUseCaseProvider,
      Provider<ClearAbTestOnBoardingUseCase> clearAbTestOnBoardingUseCaseProvider,
      Provider<ClearPlaylistUseCase> clearPlaylistUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.clearCurrentMediaUseCaseProvider = clearCurrentMediaUseCaseProvider;
    this.clearPendingSubscriptionLastCheckUseCaseProvider = clearPendingSubscriptionLastCheckUseCaseProvider;
    this.clearUserUseCaseProvider = clearUserUseCaseProvider;
    this.clearCategoriesFeedbacksUseCaseProvider = clearCategoriesFeedbacksUseCaseProvider;
    this.clearContentsUseCaseProvider = clearContentsUseCaseProvider;
    this.clearDataFreemiumUseCaseProvider = clearDataFreemiumUseCaseProvider;
    this.clearDataPushUseCaseProvider = clearDataPushUseCaseProvider;
    this.clearAbTestOnBoardingUseCaseProvider = clearAbTestOnBoardingUseCaseProvider;
    this.clearPlaylistUseCaseProvider = clearPlaylistUseCaseProvider;
  }

  @Override
  public LogoutUseCase get() {
    // The ten providers are queried once each, left to right: repository, current media, pending
    // subscription last check, user, category feedbacks, contents, freemium data, push data,
    // AB-test onboarding, playlist. This order decides only when each dependency is obtained, not
    // anything the use case later does with it. Nothing is cached, so calling get twice asks every
    // provider twice and returns two separate LogoutUseCase objects.
    return newInstance(repositoryProvider.get(), clearCurrentMediaUseCaseProvider.get(), clearPendingSubscriptionLastCheckUseCaseProvider.get(), clearUserUseCaseProvider.get(), clearCategoriesFeedbacksUseCaseProvider.get(), clearContentsUseCaseProvider.get(), clearDataFreemiumUseCaseProvider.get(), clearDataPushUseCaseProvider.get(), clearAbTestOnBoardingUseCaseProvider.get(), clearPlaylistUseCaseProvider.get());
  }

  /**
   * Static entry point that takes the same ten providers in the same order as the constructor and
   * returns a new factory around them; it adds no checks or caching of its own.
   */
  public static LogoutUseCase_Factory create(Provider<LogoutRepository> repositoryProvider,
      Provider<ClearCurrentMediaUseCase> clearCurrentMediaUseCaseProvider,
      Provider<ClearPendingSubscriptionLastCheckUseCase> clearPendingSubscriptionLastCheckUseCaseProvider,
      Provider<ClearUserUseCase> clearUserUseCaseProvider,
      Provider<ClearCategoriesFeedbacksUseCase> clearCategoriesFeedbacksUseCaseProvider,
      Provider<ClearContentsUseCase> clearContentsUseCaseProvider,
      Provider<ClearDataFreemiumUseCase> clearDataFreemiumUseCaseProvider,
      Provider<ClearDataPushUseCase> clearDataPushUseCaseProvider,
      Provider<ClearAbTestOnBoardingUseCase> clearAbTestOnBoardingUseCaseProvider,
      Provider<ClearPlaylistUseCase> clearPlaylistUseCaseProvider) {
    return new LogoutUseCase_Factory(repositoryProvider, clearCurrentMediaUseCaseProvider, clearPendingSubscriptionLastCheckUseCaseProvider, clearUserUseCaseProvider, clearCategoriesFeedbacksUseCaseProvider, clearContentsUseCaseProvider, clearDataFreemiumUseCaseProvider, clearDataPushUseCaseProvider, clearAbTestOnBoardingUseCaseProvider, clearPlaylistUseCaseProvider);
  }

  /**
   * Builds a LogoutUseCase straight from ten ready dependencies, bypassing the providers. Every
   * parameter has a distinct type, so misordered arguments fail to compile, and the values reach
   * the LogoutUseCase constructor in exactly the listed order.
   */
  public static LogoutUseCase newInstance(LogoutRepository repository,
      ClearCurrentMediaUseCase ccmuc, ClearPendingSubscriptionLastCheckUseCase cpslcuc,
      ClearUserUseCase cuuc, ClearCategoriesFeedbacksUseCase ccfuc, ClearContentsUseCase ccuc,
      ClearDataFreemiumUseCase cdfuc, ClearDataPushUseCase cdpuc,
      ClearAbTestOnBoardingUseCase catobuc, ClearPlaylistUseCase cpuc) {
    return new LogoutUseCase(repository, ccmuc, cpslcuc, cuuc, ccfuc, ccuc, cdfuc, cdpuc, catobuc, cpuc);
  }
}
