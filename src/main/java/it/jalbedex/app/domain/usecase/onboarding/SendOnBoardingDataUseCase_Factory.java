/*
 * Assembles SendOnBoardingDataUseCase, which depends on eleven other use cases: the three
 * onboarding Get use cases, the three onboarding Delete use cases,
 * AddSkillsInterestOnBoardingUseCase, AddCategoriesOnBoardingFeedbackUseCase,
 * AddAbstractsLibraryUseCase, LogErrorUseCase and LogAnalyticsEventUseCase. The factory stores one
 * provider per dependency and resolves none of them until get(). At that point get() resolves all
 * eleven and passes them in a fixed order to newInstance, which calls the use case constructor.
 * create() is a static shorthand for the constructor.
 */
package it.jalbedex.app.domain.usecase.onboarding;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.abstracts.library.AddAbstractsLibraryUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.categories.AddCategoriesOnBoardingFeedbackUseCase;
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase;
import it.jalbedex.app.domain.usecase.skills.AddSkillsInterestOnBoardingUseCase;

import javax.inject.Provider;

public final class SendOnBoardingDataUseCase_Factory implements Factory<SendOnBoardingDataUseCase> {
  /**
   * These are the providers for the three onboarding reads, and get() resolves them first, in
   * field order.
   */
  private final Provider<GetOnboardingCategoriesUseCase> getOnBoardingCategoriesUseCaseProvider;

  private final Provider<GetOnboardingSkillsUseCase> getOnBoardingSkillsUseCaseProvider;

  private final Provider<GetOnboardingAbstractsUseCase> getOnBoardingAbstractsUseCaseProvider;

  /**
   * These are the providers for the three onboarding deletes, which get() resolves right after the
   * reads.
   */
  private final Provider<DeleteOnBoardingCategoriesUseCase> deleteOnBoardingCategoriesUseCaseProvider;

  private final Provider<DeleteOnBoardingSkillsUseCase> deleteOnBoardingSkillsUseCaseProvider;

  private final Provider<DeleteOnBoardingAbstractsUseCase> deleteOnBoardingAbstractsUseCaseProvider;

  /**
   * These are the providers for the three Add use cases, which get() resolves after the deletes.
   */
  private final Provider<AddSkillsInterestOnBoardingUseCase> addSkillsInterestOnBoardingUseCaseProvider;

  private final Provider<AddCategoriesOnBoardingFeedbackUseCase> addCategoriesOnBoardingFeedbackUseCaseProvider;

  private final Provider<AddAbstractsLibraryUseCase> addAbstractsLibraryUseCaseProvider;

  /**
   * The two logging dependencies are resolved last.
   */
  private final Provider<LogErrorUseCase> logErrorUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  /**
   * The constructor only stores the providers, so a binding that cannot be resolved shows up
   * later, when get() runs, and not here.
   */
  public SendOnBoardingDataUseCase_Factory(
      Provider<GetOnboardingCategoriesUseCase> getOnBoardingCategoriesUseCaseProvider,
      Provider<GetOnboardingSkillsUseCase> getOnBoardingSkillsUseCaseProvider,
      Provider<GetOnboardingAbstractsUseCase> getOnBoardingAbstractsUseCaseProvider,
      Provider<DeleteOnBoardingCategoriesUseCase> deleteOnBoardingCategoriesUseCaseProvider,
      Provider<DeleteOnBoardingSkillsUseCase> deleteOnBoardingSkillsUseCaseProvider,
      Provider<DeleteOnBoardingAbstractsUseCase> deleteOnBoardingAbstractsUseCaseProvider,
      Provider<AddSkillsInterestOnBoardingUseCase> addSkillsInterestOnBoardingUseCaseProvider,
      Provider<AddCategoriesOnBoardingFeedbackUseCase> addCategoriesOnBoardingFeedbackUseCaseProvider,
      Provider<AddAbstractsLibraryUseCase> addAbstractsLibraryUseCaseProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    this.getOnBoardingCategoriesUseCaseProvider = getOnBoardingCategoriesUseCaseProvider;
    this.getOnBoardingSkillsUseCaseProvider = getOnBoardingSkillsUseCaseProvider;
    this.getOnBoardingAbstractsUseCaseProvider = getOnBoardingAbstractsUseCaseProvider;
    this.deleteOnBoardingCategoriesUseCaseProvider = deleteOnBoardingCategoriesUseCaseProvider;
    this.deleteOnBoardingSkillsUseCaseProvider = deleteOnBoardingSkillsUseCaseProvider;
    this.deleteOnBoardingAbstractsUseCaseProvider = deleteOnBoardingAbstractsUseCaseProvider;
    this.addSkillsInterestOnBoardingUseCaseProvider = addSkillsInterestOnBoardingUseCaseProvider;
    this.addCategoriesOnBoardingFeedbackUseCaseProvider = addCategoriesOnBoardingFeedbackUseCaseProvider;
    this.addAbstractsLibraryUseCaseProvider = addAbstractsLibraryUseCaseProvider;
    this.logErrorUseCaseProvider = logErrorUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
  }

  @Override
  public SendOnBoardingDataUseCase get() {
    // Java evaluates arguments from left to right, so the providers are queried in field order. If
    // one throws, the providers before it have already been called and no use case is built. Each
    // call creates a new SendOnBoardingDataUseCase with freshly resolved dependencies, subject to
    // how each provider is scoped.
    return newInstance(getOnBoardingCategoriesUseCaseProvider.get(), getOnBoardingSkillsUseCaseProvider.get(), getOnBoardingAbstractsUseCaseProvider.get(), deleteOnBoardingCategoriesUseCaseProvider.get(), deleteOnBoardingSkillsUseCaseProvider.get(), deleteOnBoardingAbstractsUseCaseProvider.get(), addSkillsInterestOnBoardingUseCaseProvider.get(), addCategoriesOnBoardingFeedbackUseCaseProvider.get(), addAbstractsLibraryUseCaseProvider.get(), logErrorUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get());
  }

  /**
   * This is a static shorthand for the constructor, and its parameter list must stay in the same
   * order as the constructor's and the fields'.
   */
  public static SendOnBoardingDataUseCase_Factory create(
      Provider<GetOnboardingCategoriesUseCase> getOnBoardingCategoriesUseCaseProvider,
      Provider<GetOnboardingSkillsUseCase> getOnBoardingSkillsUseCaseProvider,
      Provider<GetOnboardingAbstractsUseCase> getOnBoardingAbstractsUseCaseProvider,
      Provider<DeleteOnBoardingCategoriesUseCase> deleteOnBoardingCategoriesUseCaseProvider,
      Provider<DeleteOnBoardingSkillsUseCase> deleteOnBoardingSkillsUseCaseProvider,
      Provider<DeleteOnBoardingAbstractsUseCase> deleteOnBoardingAbstractsUseCaseProvider,
      Provider<AddSkillsInterestOnBoardingUseCase> addSkillsInterestOnBoardingUseCaseProvider,
      Provider<AddCategoriesOnBoardingFeedbackUseCase> addCategoriesOnBoardingFeedbackUseCaseProvider,
      Provider<AddAbstractsLibraryUseCase> addAbstractsLibraryUseCaseProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    return new SendOnBoardingDataUseCase_Factory(getOnBoardingCategoriesUseCaseProvider, getOnBoardingSkillsUseCaseProvider, getOnBoardingAbstractsUseCaseProvider, deleteOnBoardingCategoriesUseCaseProvider, deleteOnBoardingSkillsUseCaseProvider, deleteOnBoardingAbstractsUseCaseProvider, addSkillsInterestOnBoardingUseCaseProvider, addCategoriesOnBoardingFeedbackUseCaseProvider, addAbstractsLibraryUseCaseProvider, logErrorUseCaseProvider, logAnalyticsEventUseCaseProvider);
  }

  /**
   * This method takes ready instances instead of providers, so callers that already hold all
   * eleven dependencies can build the use case without going through the injection graph; get()
   * also goes through here.
   */
  public static SendOnBoardingDataUseCase newInstance(
      GetOnboardingCategoriesUseCase gocuc, GetOnboardingSkillsUseCase gosuc,
      GetOnboardingAbstractsUseCase goauc, DeleteOnBoardingCategoriesUseCase dobcuc,
      DeleteOnBoardingSkillsUseCase dobsuc, DeleteOnBoardingAbstractsUseCase dobauc,
      AddSkillsInterestOnBoardingUseCase asiobuc, AddCategoriesOnBoardingFeedbackUseCase acobfuc,
      AddAbstractsLibraryUseCase aaluc, LogErrorUseCase leuc, LogAnalyticsEventUseCase laeuc) {
    // The arguments are passed in declared order, which must match the SendOnBoardingDataUseCase
    // constructor. Adding or removing a dependency means changing the field, the constructor,
    // create(), get() and this method together.
    return new SendOnBoardingDataUseCase(gocuc, gosuc, goauc, dobcuc, dobsuc, dobauc, asiobuc, acobfuc, aaluc, leuc, laeuc);
  }
}
