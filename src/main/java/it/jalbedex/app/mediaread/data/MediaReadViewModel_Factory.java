/*
 * Builds MediaReadViewModel instances for Dagger from thirty providers, one for each constructor
 * argument of the view model. The constructor, or the static create method, only stores the
 * providers, and nothing is resolved at that point. When get() runs, it asks every provider for a
 * value and passes the results in a fixed order to newInstance. newInstance is the single place
 * that calls the view model constructor, so it can also be called directly with ready-made
 * objects. The factory holds no state other than its final provider fields, so one factory can
 * serve any number of get() calls.
 */
package it.jalbedex.app.mediaread.data;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase;
import it.jalbedex.app.domain.usecase.abstracts.feedback.SetAbstractFeedbackUseCase;
import it.jalbedex.app.domain.usecase.abstracts.library.SetAbstractLibraryUseCase;
import it.jalbedex.app.domain.usecase.abstracts.note.SaveAbstractNoteUseCase;
import it.jalbedex.app.domain.usecase.abstracts.progress.SetAbstractReadProgressUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.article.feedback.SetArticleFeedbackUseCase;
import it.jalbedex.app.domain.usecase.article.progress.SetArticleReadProgressUseCase;
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase;
import it.jalbedex.app.domain.usecase.book.SetBookReadProgressUseCase;
import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUpdatesUseCase;
import it.jalbedex.app.domain.usecase.link.GetAbstractDeepLinkUseCase;
import it.jalbedex.app.domain.usecase.link.GetArticleDeepLinkUseCase;
import it.jalbedex.app.domain.usecase.media.GetAudioAccessUseCase;
import it.jalbedex.app.domain.usecase.media.GetMediaUseCase;
import it.jalbedex.app.domain.usecase.skills.GetLevelsSkillUseCase;
import it.jalbedex.app.domain.usecase.skills.MatchesSkillsByBooksUseCase;
import it.jalbedex.app.domain.usecase.skills.SearchAllSkillsUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.domain.usecase.user.settings.read.GetReadSettingsUseCase;
import it.jalbedex.app.domain.usecase.user.settings.read.SaveReadSettingsUseCase;
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase;
import it.jalbedex.app.navigation.NavigationManager;
import it.jalbedex.app.player.auto.ManageMediaForAutoUseCase;
import it.jalbedex.app.player.controller.PlayerController;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

/**
 * Implementing Factory lets the graph use this class as a Provider of MediaReadViewModel. Each
 * get() call yields a separate view model object because newInstance uses new, whatever scope the
 * individual dependencies have.
 */
public final class MediaReadViewModel_Factory implements Factory<MediaReadViewModel> {
  /**
   * All thirty fields are final and set once in the constructor, in the same order as the view
   * model's constructor parameters. Each holds a distinct type, so passing one in the wrong slot
   * in get(), create or newInstance fails to compile instead of wiring the wrong dependency.
   */
  private final Provider<GetMediaUseCase> getMediaUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetReadSettingsUseCase> getReadSettingsUseCaseProvider;

  private final Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider;

  private final Provider<SaveReadSettingsUseCase> saveReadSettingsUseCaseProvider;

  private final Provider<SetAbstractFeedbackUseCase> setAbstractFeedbackUseCaseProvider;

  private final Provider<SetArticleFeedbackUseCase> setArticleFeedbackUseCaseProvider;

  private final Provider<GetAbstractDeepLinkUseCase> getAbstractDeepLinkUseCaseProvider;

  private final Provider<GetArticleDeepLinkUseCase> getArticleDeepLinkUseCaseProvider;

  private final Provider<SetAbstractReadProgressUseCase> setAbstractReadProgressUseCaseProvider;

  private final Provider<SetBookReadProgressUseCase> setBookReadProgressUseCaseProvider;

  private final Provider<SetArticleReadProgressUseCase> setArticleReadProgressUseCaseProvider;

  private final Provider<SetAbstractLibraryUseCase> setAbstractLibraryUseCaseProvider;

  private final Provider<SaveAbstractNoteUseCase> saveAbstractNoteUseCaseProvider;

  private final Provider<GetAudioAccessUseCase> getAudioAccessUseCaseProvider;

  private final Provider<MatchesSkillsByBooksUseCase> matchesSkillsByBooksUseCaseProvider;

  /**
   * The field name reads getAbstractUpdates while its type is GetAbstractsUpdatesUseCase, so
   * search by the type when tracing this dependency.
   */
  private final Provider<GetAbstractsUpdatesUseCase> getAbstractUpdatesUseCaseProvider;

  private final Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider;

  private final Provider<SearchAllSkillsUseCase> searchAllSkillsUseCaseProvider;

  /**
   * The controller is fetched from its provider on every get(). Whether two view models share one
   * controller depends on how that type is bound, not on this class.
   */
  private final Provider<PlayerController> playerControllerProvider;

  private final Provider<GetLevelsSkillUseCase> getLevelsSkillUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<GetCurrentMediaUpdatesUseCase> getCurrentMediaUpdatesUseCaseProvider;

  /**
   * The handle is held as a Provider and read at get() time, so it is taken from the graph when
   * each view model is built, not when the factory is created.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ManageMediaForAutoUseCase> manageMediaForAutoUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * This Context carries no qualifier, so which Context is injected is decided by the binding for
   * an unqualified Context in the graph.
   */
  private final Provider<Context> contextProvider;

  /**
   * Each view model gets the Mutex this provider returns on that get() call. If the provider hands
   * out one shared instance, all view models built here lock on the same object. If it returns a
   * new one each call, every view model has its own lock.
   */
  private final Provider<Mutex> mutexProvider;

  /**
   * Stores the providers without calling any of them, so building the factory cannot fail on a
   * missing or throwing dependency. Such failures show up only when get() is first called. A null
   * provider surfaces as a NullPointerException inside get(), not here.
   */
  public MediaReadViewModel_Factory(Provider<GetMediaUseCase> getMediaUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetReadSettingsUseCase> getReadSettingsUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<SaveReadSettingsUseCase> saveReadSettingsUseCaseProvider,
      Provider<SetAbstractFeedbackUseCase> setAbstractFeedbackUseCaseProvider,
      Provider<SetArticleFeedbackUseCase> setArticleFeedbackUseCaseProvider,
      Provider<GetAbstractDeepLinkUseCase> getAbstractDeepLinkUseCaseProvider,
      Provider<GetArticleDeepLinkUseCase> getArticleDeepLinkUseCaseProvider,
      Provider<SetAbstractReadProgressUseCase> setAbstractReadProgressUseCaseProvider,
      Provider<SetBookReadProgressUseCase> setBookReadProgressUseCaseProvider,
      Provider<SetArticleReadProgressUseCase> setArticleReadProgressUseCaseProvider,
      Provider<SetAbstractLibraryUseCase> setAbstractLibraryUseCaseProvider,
      Provider<SaveAbstractNoteUseCase> saveAbstractNoteUseCaseProvider,
      Provider<GetAudioAccessUseCase> getAudioAccessUseCaseProvider,
      Provider<MatchesSkillsByBooksUseCase> matchesSkillsByBooksUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractUpdatesUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<SearchAllSkillsUseCase> searchAllSkillsUseCaseProvider,
      Provider<PlayerController> playerControllerProvider,
      Provider<GetLevelsSkillUseCase> getLevelsSkillUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<GetCurrentMediaUpdatesUseCase> getCurrentMediaUpdatesUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ManageMediaForAutoUseCase> manageMediaForAutoUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Context> contextProvider,
      Provider<Mutex> mutexProvider) {
    // Each assignment mirrors one parameter by name. The fields are final, so each must be
    // assigned exactly once in this constructor, and this block has to stay in step with the field
    // list.
    this.getMediaUseCaseProvider = getMediaUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getReadSettingsUseCaseProvider = getReadSettingsUseCaseProvider;
    this.freemiumNavigationManagerUseCaseProvider = freemiumNavigationManagerUseCaseProvider;
    this.saveReadSettingsUseCaseProvider = saveReadSettingsUseCaseProvider;
    this.setAbstractFeedbackUseCaseProvider = setAbstractFeedbackUseCaseProvider;
    this.setArticleFeedbackUseCaseProvider = setArticleFeedbackUseCaseProvider;
    this.getAbstractDeepLinkUseCaseProvider = getAbstractDeepLinkUseCaseProvider;
    this.getArticleDeepLinkUseCaseProvider = getArticleDeepLinkUseCaseProvider;
    this.setAbstractReadProgressUseCaseProvider = setAbstractReadProgressUseCaseProvider;
    this.setBookReadProgressUseCaseProvider = setBookReadProgressUseCaseProvider;
    this.setArticleReadProgressUseCaseProvider = setArticleReadProgressUseCaseProvider;
    this.setAbstractLibraryUseCaseProvider = setAbstractLibraryUseCaseProvider;
    this.saveAbstractNoteUseCaseProvider = saveAbstractNoteUseCaseProvider;
    this.getAudioAccessUseCaseProvider = getAudioAccessUseCaseProvider;
    this.matchesSkillsByBooksUseCaseProvider = matchesSkillsByBooksUseCaseProvider;
    this.getAbstractUpdatesUseCaseProvider = getAbstractUpdatesUseCaseProvider;
    this.getArticlesUpdatesUseCaseProvider = getArticlesUpdatesUseCaseProvider;
    this.searchAllSkillsUseCaseProvider = searchAllSkillsUseCaseProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.getLevelsSkillUseCaseProvider = getLevelsSkillUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.getCurrentMediaUpdatesUseCaseProvider = getCurrentMediaUpdatesUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.manageMediaForAutoUseCaseProvider = manageMediaForAutoUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.contextProvider = contextProvider;
    // mutexProvider is the last field assigned and the last argument in every list. A new
    // dependency must go into the same position in the fields, this constructor, create, get and
    // newInstance.
    this.mutexProvider = mutexProvider;
  }

  /**
   * Overrides Provider.get from the Factory supertype; this is the call the graph makes each time
   * it needs a view model.
   */
  @Override
  public MediaReadViewModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order, from
    // getMediaUseCaseProvider first to mutexProvider thirtieth. If, for example, the 25th provider
    // (savedStateHandleProvider) throws, the 24 values already obtained are dropped. No view model
    // is created, and the exception leaves get() unchanged.
    return newInstance(getMediaUseCaseProvider.get(), getUserUseCaseProvider.get(), getReadSettingsUseCaseProvider.get(), freemiumNavigationManagerUseCaseProvider.get(), saveReadSettingsUseCaseProvider.get(), setAbstractFeedbackUseCaseProvider.get(), setArticleFeedbackUseCaseProvider.get(), getAbstractDeepLinkUseCaseProvider.get(), getArticleDeepLinkUseCaseProvider.get(), setAbstractReadProgressUseCaseProvider.get(), setBookReadProgressUseCaseProvider.get(), setArticleReadProgressUseCaseProvider.get(), setAbstractLibraryUseCaseProvider.get(), saveAbstractNoteUseCaseProvider.get(), getAudioAccessUseCaseProvider.get(), matchesSkillsByBooksUseCaseProvider.get(), getAbstractUpdatesUseCaseProvider.get(), getArticlesUpdatesUseCaseProvider.get(), searchAllSkillsUseCaseProvider.get(), playerControllerProvider.get(), getLevelsSkillUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), logScreenUseCaseProvider.get(), getCurrentMediaUpdatesUseCaseProvider.get(), savedStateHandleProvider.get(), manageMediaForAutoUseCaseProvider.get(), errorMapperProvider.get(), navigationManagerProvider.get(), contextProvider.get(), mutexProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. Unlike the key factory's shared instance, it
   * returns a new factory object on each call, so two calls with the same providers give two
   * distinct but interchangeable factories.
   */
  public static MediaReadViewModel_Factory create(
      Provider<GetMediaUseCase> getMediaUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetReadSettingsUseCase> getReadSettingsUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<SaveReadSettingsUseCase> saveReadSettingsUseCaseProvider,
      Provider<SetAbstractFeedbackUseCase> setAbstractFeedbackUseCaseProvider,
      Provider<SetArticleFeedbackUseCase> setArticleFeedbackUseCaseProvider,
      Provider<GetAbstractDeepLinkUseCase> getAbstractDeepLinkUseCaseProvider,
      Provider<GetArticleDeepLinkUseCase> getArticleDeepLinkUseCaseProvider,
      Provider<SetAbstractReadProgressUseCase> setAbstractReadProgressUseCaseProvider,
      Provider<SetBookReadProgressUseCase> setBookReadProgressUseCaseProvider,
      Provider<SetArticleReadProgressUseCase> setArticleReadProgressUseCaseProvider,
      Provider<SetAbstractLibraryUseCase> setAbstractLibraryUseCaseProvider,
      Provider<SaveAbstractNoteUseCase> saveAbstractNoteUseCaseProvider,
      Provider<GetAudioAccessUseCase> getAudioAccessUseCaseProvider,
      Provider<MatchesSkillsByBooksUseCase> matchesSkillsByBooksUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractUpdatesUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<SearchAllSkillsUseCase> searchAllSkillsUseCaseProvider,
      Provider<PlayerController> playerControllerProvider,
      Provider<GetLevelsSkillUseCase> getLevelsSkillUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<GetCurrentMediaUpdatesUseCase> getCurrentMediaUpdatesUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ManageMediaForAutoUseCase> manageMediaForAutoUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Context> contextProvider,
      Provider<Mutex> mutexProvider) {
    // Passes the providers straight through, in the positional order the constructor declares,
    // with no wrapping or caching.
    return new MediaReadViewModel_Factory(getMediaUseCaseProvider, getUserUseCaseProvider, getReadSettingsUseCaseProvider, freemiumNavigationManagerUseCaseProvider, saveReadSettingsUseCaseProvider, setAbstractFeedbackUseCaseProvider, setArticleFeedbackUseCaseProvider, getAbstractDeepLinkUseCaseProvider, getArticleDeepLinkUseCaseProvider, setAbstractReadProgressUseCaseProvider, setBookReadProgressUseCaseProvider, setArticleReadProgressUseCaseProvider, setAbstractLibraryUseCaseProvider, saveAbstractNoteUseCaseProvider, getAudioAccessUseCaseProvider, matchesSkillsByBooksUseCaseProvider, getAbstractUpdatesUseCaseProvider, getArticlesUpdatesUseCaseProvider, searchAllSkillsUseCaseProvider, playerControllerProvider, getLevelsSkillUseCaseProvider, logAnalyticsEventUseCaseProvider, logScreenUseCaseProvider, getCurrentMediaUpdatesUseCaseProvider, savedStateHandleProvider, manageMediaForAutoUseCaseProvider, errorMapperProvider, navigationManagerProvider, contextProvider, mutexProvider);
  }

  /**
   * Takes already resolved dependencies rather than providers, so code holding concrete objects
   * can build a view model without a graph. get() also goes through here, so the view model
   * constructor is called from one place only.
   */
  public static MediaReadViewModel newInstance(GetMediaUseCase getMediaUseCase,
      GetUserUseCase getUserUseCase, GetReadSettingsUseCase getReadSettingsUseCase,
      FreemiumNavigationManagerUseCase freemiumNavigationManagerUseCase,
      SaveReadSettingsUseCase saveReadSettingsUseCase,
      SetAbstractFeedbackUseCase setAbstractFeedbackUseCase,
      SetArticleFeedbackUseCase setArticleFeedbackUseCase,
      GetAbstractDeepLinkUseCase getAbstractDeepLinkUseCase,
      GetArticleDeepLinkUseCase getArticleDeepLinkUseCase,
      SetAbstractReadProgressUseCase setAbstractReadProgressUseCase,
      SetBookReadProgressUseCase setBookReadProgressUseCase,
      SetArticleReadProgressUseCase setArticleReadProgressUseCase,
      SetAbstractLibraryUseCase setAbstractLibraryUseCase,
      SaveAbstractNoteUseCase saveAbstractNoteUseCase, GetAudioAccessUseCase getAudioAccessUseCase,
      MatchesSkillsByBooksUseCase matchesSkillsByBooksUseCase,
      GetAbstractsUpdatesUseCase getAbstractUpdatesUseCase,
      GetArticlesUpdatesUseCase getArticlesUpdatesUseCase,
      SearchAllSkillsUseCase searchAllSkillsUseCase, PlayerController playerController,
      GetLevelsSkillUseCase getLevelsSkillUseCase, LogAnalyticsEventUseCase logAnalyticsEventUseCase,
      LogScreenUseCase logScreenUseCase,
      GetCurrentMediaUpdatesUseCase getCurrentMediaUpdatesUseCase, SavedStateHandle savedStateHandle,
      ManageMediaForAutoUseCase manageMediaForAutoUseCase, ErrorMapper errorMapper,
      NavigationManager navigationManager, Context context, Mutex mutex) {
    // The arguments go to MediaReadViewModel in the exact order of its constructor. With thirty
    // distinct types, the compiler rejects any reordering that does not match that constructor.
    return new MediaReadViewModel(getMediaUseCase, getUserUseCase, getReadSettingsUseCase, freemiumNavigationManagerUseCase, saveReadSettingsUseCase, setAbstractFeedbackUseCase, setArticleFeedbackUseCase, getAbstractDeepLinkUseCase, getArticleDeepLinkUseCase, setAbstractReadProgressUseCase, setBookReadProgressUseCase, setArticleReadProgressUseCase, setAbstractLibraryUseCase, saveAbstractNoteUseCase, getAudioAccessUseCase, matchesSkillsByBooksUseCase, getAbstractUpdatesUseCase, getArticlesUpdatesUseCase, searchAllSkillsUseCase, playerController, getLevelsSkillUseCase, logAnalyticsEventUseCase, logScreenUseCase, getCurrentMediaUpdatesUseCase, savedStateHandle, manageMediaForAutoUseCase, errorMapper, navigationManager, context, mutex);
  }
}
