/*
 * Creates OnBoardingViewModel objects for Dagger out of sixteen Providers kept in final fields:
 * use cases for onboarding selections and content, plus an ErrorMapper, SharedPreferences, a Mutex
 * and a NavigationManager. The constructor and create() only store the providers. Each get() asks
 * every provider for one value and hands the sixteen results to newInstance(), which passes them
 * in the same order to the OnBoardingViewModel constructor. No state besides the providers is
 * kept, so whether any dependency is shared between view models depends on each provider's
 * binding.
 */
package it.jalbedex.app.onboarding.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.recommended.GetRecommendedGuestAbstractsUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.categories.GetCategoriesUseCase;
import it.jalbedex.app.domain.usecase.onboarding.DeleteOnBoardingAbstractsUseCase;
import it.jalbedex.app.domain.usecase.onboarding.DeleteOnBoardingCategoriesUseCase;
import it.jalbedex.app.domain.usecase.onboarding.DeleteOnBoardingSkillsUseCase;
import it.jalbedex.app.domain.usecase.onboarding.SaveOnBoardingAbstractsUseCase;
import it.jalbedex.app.domain.usecase.onboarding.SaveOnBoardingCategoriesUseCase;
import it.jalbedex.app.domain.usecase.onboarding.SaveOnBoardingSkillsUseCase;
import it.jalbedex.app.domain.usecase.skills.SearchSkillsPreviewUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetLocalContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.marketing.SetEmailMarketingUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

public final class OnBoardingViewModel_Factory implements Factory<OnBoardingViewModel> {
  /**
   * Fields are fixed after construction and hold providers rather than values, so every get()
   * calls each of them again.
   */
  private final Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider;

  /**
   * This provider yields a SearchSkillsPreviewUseCase, which newInstance receives as sspuc; the
   * declared type decides what is injected, not the field name.
   */
  private final Provider<SearchSkillsPreviewUseCase> getSkillsPreviewUseCaseProvider;

  private final Provider<GetRecommendedGuestAbstractsUseCase> getRecommendedGuestAbstractsUseCaseProvider;

  private final Provider<GetLocalContentLanguageUseCase> getLocalContentLanguageUseCaseProvider;

  /**
   * The three save providers starting here pair with the three delete providers that follow,
   * covering categories, skills and abstracts in the same order.
   */
  private final Provider<SaveOnBoardingCategoriesUseCase> saveOnBoardingCategoriesUseCaseProvider;

  private final Provider<SaveOnBoardingSkillsUseCase> saveOnBoardingSkillsUseCaseProvider;

  private final Provider<SaveOnBoardingAbstractsUseCase> saveOnBoardingAbstractsUseCaseProvider;

  private final Provider<DeleteOnBoardingCategoriesUseCase> deleteOnBoardingCategoriesUseCaseProvider;

  private final Provider<DeleteOnBoardingSkillsUseCase> deleteOnBoardingSkillsUseCaseProvider;

  private final Provider<DeleteOnBoardingAbstractsUseCase> deleteOnBoardingAbstractsUseCaseProvider;

  private final Provider<SetEmailMarketingUseCase> setEmailMarketingUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * SharedPreferences arrives as a plain value rather than through a use case; which preferences
   * file it reads is settled by its binding.
   */
  private final Provider<SharedPreferences> prefsProvider;

  /**
   * The Mutex is fetched on each get() like the rest; view models share one lock only if this
   * provider returns the same object.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * LogScreenUseCase is the sixteenth and last dependency in the constructor, create(), get() and
   * newInstance(); a new dependency has to be added at the same position in all four.
   */
  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  public OnBoardingViewModel_Factory(
      Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider,
      Provider<SearchSkillsPreviewUseCase> getSkillsPreviewUseCaseProvider,
      Provider<GetRecommendedGuestAbstractsUseCase> getRecommendedGuestAbstractsUseCaseProvider,
      Provider<GetLocalContentLanguageUseCase> getLocalContentLanguageUseCaseProvider,
      Provider<SaveOnBoardingCategoriesUseCase> saveOnBoardingCategoriesUseCaseProvider,
      Provider<SaveOnBoardingSkillsUseCase> saveOnBoardingSkillsUseCaseProvider,
      Provider<SaveOnBoardingAbstractsUseCase> saveOnBoardingAbstractsUseCaseProvider,
      Provider<DeleteOnBoardingCategoriesUseCase> deleteOnBoardingCategoriesUseCaseProvider,
      Provider<DeleteOnBoardingSkillsUseCase> deleteOnBoardingSkillsUseCaseProvider,
      Provider<DeleteOnBoardingAbstractsUseCase> deleteOnBoardingAbstractsUseCaseProvider,
      Provider<SetEmailMarketingUseCase> setEmailMarketingUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<SharedPreferences> prefsProvider,
      Provider<Mutex> mutexProvider, Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    // Each assignment copies a provider reference with no null check, so a null provider only
    // fails when get() calls it.
    this.getCategoriesUseCaseProvider = getCategoriesUseCaseProvider;
    this.getSkillsPreviewUseCaseProvider = getSkillsPreviewUseCaseProvider;
    this.getRecommendedGuestAbstractsUseCaseProvider = getRecommendedGuestAbstractsUseCaseProvider;
    this.getLocalContentLanguageUseCaseProvider = getLocalContentLanguageUseCaseProvider;
    this.saveOnBoardingCategoriesUseCaseProvider = saveOnBoardingCategoriesUseCaseProvider;
    this.saveOnBoardingSkillsUseCaseProvider = saveOnBoardingSkillsUseCaseProvider;
    this.saveOnBoardingAbstractsUseCaseProvider = saveOnBoardingAbstractsUseCaseProvider;
    this.deleteOnBoardingCategoriesUseCaseProvider = deleteOnBoardingCategoriesUseCaseProvider;
    this.deleteOnBoardingSkillsUseCaseProvider = deleteOnBoardingSkillsUseCaseProvider;
    this.deleteOnBoardingAbstractsUseCaseProvider = deleteOnBoardingAbstractsUseCaseProvider;
    this.setEmailMarketingUseCaseProvider = setEmailMarketingUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.prefsProvider = prefsProvider;
    this.mutexProvider = mutexProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the sixteen providers are called in field
   * order, once each per get(). If the thirteenth (prefsProvider) throws, the first twelve have
   * already been called, construction stops there, and no view model is returned.
   */
  @Override
  public OnBoardingViewModel get() {
    return newInstance(getCategoriesUseCaseProvider.get(), getSkillsPreviewUseCaseProvider.get(), getRecommendedGuestAbstractsUseCaseProvider.get(), getLocalContentLanguageUseCaseProvider.get(), saveOnBoardingCategoriesUseCaseProvider.get(), saveOnBoardingSkillsUseCaseProvider.get(), saveOnBoardingAbstractsUseCaseProvider.get(), deleteOnBoardingCategoriesUseCaseProvider.get(), deleteOnBoardingSkillsUseCaseProvider.get(), deleteOnBoardingAbstractsUseCaseProvider.get(), setEmailMarketingUseCaseProvider.get(), errorMapperProvider.get(), prefsProvider.get(), mutexProvider.get(), navigationManagerProvider.get(), logScreenUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor; it caches nothing, so each call gives a new factory
   * over the given providers.
   */
  public static OnBoardingViewModel_Factory create(
      Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider,
      Provider<SearchSkillsPreviewUseCase> getSkillsPreviewUseCaseProvider,
      Provider<GetRecommendedGuestAbstractsUseCase> getRecommendedGuestAbstractsUseCaseProvider,
      Provider<GetLocalContentLanguageUseCase> getLocalContentLanguageUseCaseProvider,
      Provider<SaveOnBoardingCategoriesUseCase> saveOnBoardingCategoriesUseCaseProvider,
      Provider<SaveOnBoardingSkillsUseCase> saveOnBoardingSkillsUseCaseProvider,
      Provider<SaveOnBoardingAbstractsUseCase> saveOnBoardingAbstractsUseCaseProvider,
      Provider<DeleteOnBoardingCategoriesUseCase> deleteOnBoardingCategoriesUseCaseProvider,
      Provider<DeleteOnBoardingSkillsUseCase> deleteOnBoardingSkillsUseCaseProvider,
      Provider<DeleteOnBoardingAbstractsUseCase> deleteOnBoardingAbstractsUseCaseProvider,
      Provider<SetEmailMarketingUseCase> setEmailMarketingUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<SharedPreferences> prefsProvider,
      Provider<Mutex> mutexProvider, Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    return new OnBoardingViewModel_Factory(getCategoriesUseCaseProvider, getSkillsPreviewUseCaseProvider, getRecommendedGuestAbstractsUseCaseProvider, getLocalContentLanguageUseCaseProvider, saveOnBoardingCategoriesUseCaseProvider, saveOnBoardingSkillsUseCaseProvider, saveOnBoardingAbstractsUseCaseProvider, deleteOnBoardingCategoriesUseCaseProvider, deleteOnBoardingSkillsUseCaseProvider, deleteOnBoardingAbstractsUseCaseProvider, setEmailMarketingUseCaseProvider, errorMapperProvider, prefsProvider, mutexProvider, navigationManagerProvider, logScreenUseCaseProvider);
  }

  /**
   * Builds the view model from already resolved values, with no providers involved; gcuc through
   * lsuc are forwarded in order, so their positions must match the OnBoardingViewModel
   * constructor.
   */
  public static OnBoardingViewModel newInstance(GetCategoriesUseCase gcuc,
      SearchSkillsPreviewUseCase sspuc,
      GetRecommendedGuestAbstractsUseCase grgauc,
      GetLocalContentLanguageUseCase glcluc,
      SaveOnBoardingCategoriesUseCase sobcuc,
      SaveOnBoardingSkillsUseCase sobsuc,
      SaveOnBoardingAbstractsUseCase sobauc,
      DeleteOnBoardingCategoriesUseCase dobcuc,
      DeleteOnBoardingSkillsUseCase dobsuc,
      DeleteOnBoardingAbstractsUseCase dobauc, SetEmailMarketingUseCase semuc, ErrorMapper mapper,
      SharedPreferences preferences, Mutex mutex, NavigationManager manager, LogScreenUseCase lsuc) {
    return new OnBoardingViewModel(gcuc, sspuc, grgauc, glcluc, sobcuc, sobsuc, sobauc, dobcuc, dobsuc, dobauc, semuc, mapper, preferences, mutex, manager, lsuc);
  }
}
