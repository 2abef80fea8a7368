/*
 * Builds AddSkillsInterestOnBoardingUseCase instances through dagger.internal.Factory. The
 * constructor or create stores four providers, once, for the skill repository and for the user
 * token, content language and analytics event logging use cases. Each call to get pulls one value
 * from each provider and forwards the values to newInstance, which runs the use case constructor.
 * Apart from those final references the class holds nothing, so one factory can serve any number
 * of get calls.
 */
package it.jalbedex.app.domain.usecase.skills;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class AddSkillsInterestOnBoardingUseCase_Factory implements Factory<AddSkillsInterestOnBoardingUseCase> {
  private final Provider<SkillRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  public AddSkillsInterestOnBoardingUseCase_Factory(Provider<SkillRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
  }

  @Override
  public AddSkillsInterestOnBoardingUseCase get() {
    // Nothing is cached here: every call queries all four providers again and returns a fresh use
    // case. Whether the dependencies are shared between calls depends only on how each provider is
    // bound.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get());
  }

  public static AddSkillsInterestOnBoardingUseCase_Factory create(
      Provider<SkillRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    return new AddSkillsInterestOnBoardingUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider, logAnalyticsEventUseCaseProvider);
  }

  /**
   * Parameter order must match the use case constructor exactly, because the arguments are passed
   * by position. The get method relies on the same order.
   */
  public static AddSkillsInterestOnBoardingUseCase newInstance(SkillRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase) {
    return new AddSkillsInterestOnBoardingUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase, logAnalyticsEventUseCase);
  }
}
