/*
 * Builds SearchViewModel instances from nineteen injected providers. The constructor, or the
 * static create method that forwards to it, stores one Provider per dependency. Each call to get()
 * then pulls one value from every provider in a fixed order and hands them to newInstance, which
 * calls the SearchViewModel constructor with that same positional order. The factory holds nothing
 * but its final provider fields, so whether two view models share a use case, the Mutex or the
 * NavigationManager depends entirely on what each Provider returns.
 */
package it.jalbedex.app.search.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase;
import it.jalbedex.app.domain.usecase.abstracts.library.SetAbstractLibraryUseCase;
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.article.library.SetArticleLibraryUseCase;
import it.jalbedex.app.domain.usecase.article.search.GetArticlesUseCase;
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase;
import it.jalbedex.app.domain.usecase.filters.GetFiltersUseCase;
import it.jalbedex.app.domain.usecase.suggested.GetSuggestedKeywordUseCase;
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase;
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdatesUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

/**
 * Implements Dagger's Factory contract, so a component can keep one instance of this class and
 * call get() whenever it needs a SearchViewModel; the factory itself caches no view model between
 * calls.
 */
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * Every field holds a Provider rather than a resolved object, so no dependency is looked up
   * until get() runs, and each get() call asks every provider again.
   */
  private final Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider;

  private final Provider<GetArticlesUseCase> getArticlesUseCaseProvider;

  private final Provider<GetTheUpdatesUseCase> getTheUpdatesUseCaseProvider;

  private final Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider;

  private final Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<SetArticleLibraryUseCase> setArticleLibraryUseCaseProvider;

  private final Provider<GetSuggestedKeywordUseCase> getSuggestedKeywordUseCaseProvider;

  private final Provider<GetFiltersUseCase> getFiltersUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider;

  private final Provider<SetAbstractLibraryUseCase> setAbstractLibraryUseCaseProvider;

  private final Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * The Mutex arrives like any other dependency; this class does not decide whether separate view
   * models receive one shared lock or distinct ones, that follows from the provider passed in.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Last in the list, matching the last parameter of the constructor, create and newInstance; a
   * new dependency must be added at the same position in all four places.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the providers exactly as given, with no null checks, so a null provider only shows up
   * as a NullPointerException once get() calls it.
   */
  public SearchViewModel_Factory(Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider,
      Provider<GetArticlesUseCase> getArticlesUseCaseProvider,
      Provider<GetTheUpdatesUseCase> getTheUpdatesUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<SetArticleLibraryUseCase> setArticleLibraryUseCaseProvider,
      Provider<GetSuggestedKeywordUseCase> getSuggestedKeywordUseCaseProvider,
      Provider<GetFiltersUseCase> getFiltersUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<SetAbstractLibraryUseCase> setAbstractLibraryUseCaseProvider,
      Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getAbstractsUseCaseProvider = getAbstractsUseCaseProvider;
    this.getArticlesUseCaseProvider = getArticlesUseCaseProvider;
    this.getTheUpdatesUseCaseProvider = getTheUpdatesUseCaseProvider;
    this.getAbstractsUpdatesUseCaseProvider = getAbstractsUpdatesUseCaseProvider;
    this.getArticlesUpdatesUseCaseProvider = getArticlesUpdatesUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.setArticleLibraryUseCaseProvider = setArticleLibraryUseCaseProvider;
    this.getSuggestedKeywordUseCaseProvider = getSuggestedKeywordUseCaseProvider;
    this.getFiltersUseCaseProvider = getFiltersUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.freemiumNavigationManagerUseCaseProvider = freemiumNavigationManagerUseCaseProvider;
    this.setAbstractLibraryUseCaseProvider = setAbstractLibraryUseCaseProvider;
    this.getTheUpdateDetailUseCaseProvider = getTheUpdateDetailUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.mutexProvider = mutexProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Produces a fresh SearchViewModel on every call by resolving all nineteen providers and
   * delegating to newInstance.
   */
  @Override
  public SearchViewModel get() {
    // Java evaluates these arguments left to right, so if one provider throws, the later ones are
    // never asked and no view model is built; for example a failure in errorMapperProvider, the
    // sixteenth, leaves the mutex, navigation manager and SavedStateHandle providers untouched.
    return newInstance(getAbstractsUseCaseProvider.get(), getArticlesUseCaseProvider.get(), getTheUpdatesUseCaseProvider.get(), getAbstractsUpdatesUseCaseProvider.get(), getArticlesUpdatesUseCaseProvider.get(), getUserUseCaseProvider.get(), setArticleLibraryUseCaseProvider.get(), getSuggestedKeywordUseCaseProvider.get(), getFiltersUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), freemiumNavigationManagerUseCaseProvider.get(), setAbstractLibraryUseCaseProvider.get(), getTheUpdateDetailUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), logScreenUseCaseProvider.get(), errorMapperProvider.get(), mutexProvider.get(), navigationManagerProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static equivalent of the constructor with no caching or validation, so each call returns a
   * distinct factory wrapping the same providers.
   */
  public static SearchViewModel_Factory create(
      Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider,
      Provider<GetArticlesUseCase> getArticlesUseCaseProvider,
      Provider<GetTheUpdatesUseCase> getTheUpdatesUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<SetArticleLibraryUseCase> setArticleLibraryUseCaseProvider,
      Provider<GetSuggestedKeywordUseCase> getSuggestedKeywordUseCaseProvider,
      Provider<GetFiltersUseCase> getFiltersUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<SetAbstractLibraryUseCase> setAbstractLibraryUseCaseProvider,
      Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SearchViewModel_Factory(getAbstractsUseCaseProvider, getArticlesUseCaseProvider, getTheUpdatesUseCaseProvider, getAbstractsUpdatesUseCaseProvider, getArticlesUpdatesUseCaseProvider, getUserUseCaseProvider, setArticleLibraryUseCaseProvider, getSuggestedKeywordUseCaseProvider, getFiltersUseCaseProvider, getContentLanguageUseCaseProvider, freemiumNavigationManagerUseCaseProvider, setAbstractLibraryUseCaseProvider, getTheUpdateDetailUseCaseProvider, logAnalyticsEventUseCaseProvider, logScreenUseCaseProvider, errorMapperProvider, mutexProvider, navigationManagerProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model from already resolved objects without going through any Provider; get()
   * routes through here, so both paths share a single constructor call.
   */
  public static SearchViewModel newInstance(GetAbstractsUseCase getAbstractsUseCase,
      GetArticlesUseCase getArticlesUseCase, GetTheUpdatesUseCase getTheUpdatesUseCase,
      GetAbstractsUpdatesUseCase getAbstractsUpdatesUseCase,
      GetArticlesUpdatesUseCase getArticlesUpdatesUseCase, GetUserUseCase getUserUseCase,
      SetArticleLibraryUseCase setArticleLibraryUseCase,
      GetSuggestedKeywordUseCase getSuggestedKeywordUseCase, GetFiltersUseCase getFiltersUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase,
      FreemiumNavigationManagerUseCase freemiumNavigationManagerUseCase,
      SetAbstractLibraryUseCase setAbstractLibraryUseCase,
      GetTheUpdateDetailUseCase getTheUpdateDetailUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase, LogScreenUseCase logScreenUseCase,
      ErrorMapper errorMapper, Mutex mutex, NavigationManager navigationManager,
      SavedStateHandle savedStateHandle) {
    // Arguments are positional, so this order must track SearchViewModel's constructor exactly,
    // with savedStateHandle as the nineteenth and final argument.
    return new SearchViewModel(getAbstractsUseCase, getArticlesUseCase, getTheUpdatesUseCase, getAbstractsUpdatesUseCase, getArticlesUpdatesUseCase, getUserUseCase, setArticleLibraryUseCase, getSuggestedKeywordUseCase, getFiltersUseCase, getContentLanguageUseCase, freemiumNavigationManagerUseCase, setAbstractLibraryUseCase, getTheUpdateDetailUseCase, logAnalyticsEventUseCase, logScreenUseCase, errorMapper, mutex, navigationManager, savedStateHandle);
  }
}
