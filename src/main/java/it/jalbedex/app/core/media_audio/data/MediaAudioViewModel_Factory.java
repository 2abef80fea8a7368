/*
 * Builds MediaAudioViewModel instances for Dagger's Factory interface from fourteen Provider
 * fields, one for each constructor dependency. Besides the use cases and player objects, these
 * include a SavedStateHandle and an Android Context. The static create method wraps the providers.
 * Each get call pulls one value from every provider and passes all fourteen to newInstance, which
 * calls the view model constructor. No dependency is fetched until get runs. The argument order in
 * get, in newInstance and in the constructor must stay identical.
 */
package it.jalbedex.app.core.media_audio.data;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.feedback.SetAbstractFeedbackUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.article.feedback.SetArticleFeedbackUseCase;
import it.jalbedex.app.domain.usecase.contents.current.SetCurrentMediaUseCase;
import it.jalbedex.app.domain.usecase.link.GetAbstractDeepLinkUseCase;
import it.jalbedex.app.domain.usecase.link.GetArticleDeepLinkUseCase;
import it.jalbedex.app.domain.usecase.media.GetMediaUseCase;
import it.jalbedex.app.domain.usecase.playlist.PlayerEventManager;
import it.jalbedex.app.navigation.NavigationManager;
import it.jalbedex.app.player.controller.PlayerController;

import javax.inject.Provider;

/**
 * Turns off unchecked, raw-type and Kotlin-internal warnings so that references to Kotlin-declared
 * types here compile without them.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MediaAudioViewModel_Factory implements Factory<MediaAudioViewModel> {
  // Like every other provider field, it is final, is assigned once in the constructor and is read
  // only in get.
  private final Provider<GetMediaUseCase> getMediaUseCaseProvider;

  private final Provider<SetAbstractFeedbackUseCase> setAbstractFeedbackUseCaseProvider;

  private final Provider<SetArticleFeedbackUseCase> setArticleFeedbackUseCaseProvider;

  private final Provider<GetAbstractDeepLinkUseCase> getAbstractDeepLinkUseCaseProvider;

  private final Provider<GetArticleDeepLinkUseCase> getArticleDeepLinkUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  // The player controller is fetched on each get call, like every other dependency. Whether two
  // view models share one controller depends on how its provider is bound, not on this class.
  private final Provider<PlayerController> playerControllerProvider;

  // This provider is called once per get, so each new view model receives whatever handle the
  // provider returns at that moment.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<PlayerEventManager> playerEventManagerProvider;

  // The field carries no qualifier annotation, so the Context that arrives is whichever one the
  // graph binds for the plain Context type.
  private final Provider<Context> contextProvider;

  // Copies the fourteen providers into fields without any checks. A null provider only fails, with
  // a NullPointerException, when get dereferences it.
  public MediaAudioViewModel_Factory(Provider<GetMediaUseCase> getMediaUseCaseProvider,
      Provider<SetAbstractFeedbackUseCase> setAbstractFeedbackUseCaseProvider,
      Provider<SetArticleFeedbackUseCase> setArticleFeedbackUseCaseProvider,
      Provider<GetAbstractDeepLinkUseCase> getAbstractDeepLinkUseCaseProvider,
      Provider<GetArticleDeepLinkUseCase> getArticleDeepLinkUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<PlayerController> playerControllerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<PlayerEventManager> playerEventManagerProvider, Provider<Context> contextProvider) {
    this.getMediaUseCaseProvider = getMediaUseCaseProvider;
    this.setAbstractFeedbackUseCaseProvider = setAbstractFeedbackUseCaseProvider;
    this.setArticleFeedbackUseCaseProvider = setArticleFeedbackUseCaseProvider;
    this.getAbstractDeepLinkUseCaseProvider = getAbstractDeepLinkUseCaseProvider;
    this.getArticleDeepLinkUseCaseProvider = getArticleDeepLinkUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.setCurrentMediaUseCaseProvider = setCurrentMediaUseCaseProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.playerEventManagerProvider = playerEventManagerProvider;
    this.contextProvider = contextProvider;
  }

  // Returns a new MediaAudioViewModel on every call. The providers are called left to right in
  // parameter order before the constructor runs. If any provider throws, for example the Context
  // one, no view model is created, although the providers earlier in the list may already have
  // produced their values.
  @Override
  public MediaAudioViewModel get() {
    return newInstance(getMediaUseCaseProvider.get(), setAbstractFeedbackUseCaseProvider.get(), setArticleFeedbackUseCaseProvider.get(), getAbstractDeepLinkUseCaseProvider.get(), getArticleDeepLinkUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), setCurrentMediaUseCaseProvider.get(), logScreenUseCaseProvider.get(), playerControllerProvider.get(), savedStateHandleProvider.get(), errorMapperProvider.get(), navigationManagerProvider.get(), playerEventManagerProvider.get(), contextProvider.get());
  }

  // Forwards the providers to the constructor unchanged and returns a new factory on every call.
  public static MediaAudioViewModel_Factory create(
      Provider<GetMediaUseCase> getMediaUseCaseProvider,
      Provider<SetAbstractFeedbackUseCase> setAbstractFeedbackUseCaseProvider,
      Provider<SetArticleFeedbackUseCase> setArticleFeedbackUseCaseProvider,
      Provider<GetAbstractDeepLinkUseCase> getAbstractDeepLinkUseCaseProvider,
      Provider<GetArticleDeepLinkUseCase> getArticleDeepLinkUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<PlayerController> playerControllerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<PlayerEventManager> playerEventManagerProvider, Provider<Context> contextProvider) {
    return new MediaAudioViewModel_Factory(getMediaUseCaseProvider, setAbstractFeedbackUseCaseProvider, setArticleFeedbackUseCaseProvider, getAbstractDeepLinkUseCaseProvider, getArticleDeepLinkUseCaseProvider, logAnalyticsEventUseCaseProvider, setCurrentMediaUseCaseProvider, logScreenUseCaseProvider, playerControllerProvider, savedStateHandleProvider, errorMapperProvider, navigationManagerProvider, playerEventManagerProvider, contextProvider);
  }

  // Builds the view model from objects that are already resolved, with no provider involved. The
  // two deep-link use cases and the two feedback use cases are separate types. As long as those
  // types are unrelated, swapping them in a call is a compile error rather than a silent mix-up.
  public static MediaAudioViewModel newInstance(GetMediaUseCase getMediaUseCase,
      SetAbstractFeedbackUseCase setAbstractFeedbackUseCase,
      SetArticleFeedbackUseCase setArticleFeedbackUseCase,
      GetAbstractDeepLinkUseCase getAbstractDeepLinkUseCase,
      GetArticleDeepLinkUseCase getArticleDeepLinkUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase,
      SetCurrentMediaUseCase setCurrentMediaUseCase, LogScreenUseCase logScreenUseCase,
      PlayerController playerController, SavedStateHandle savedStateHandle, ErrorMapper errorMapper,
      NavigationManager navigationManager, PlayerEventManager playerEventManager, Context context) {
    return new MediaAudioViewModel(getMediaUseCase, setAbstractFeedbackUseCase, setArticleFeedbackUseCase, getAbstractDeepLinkUseCase, getArticleDeepLinkUseCase, logAnalyticsEventUseCase, setCurrentMediaUseCase, logScreenUseCase, playerController, savedStateHandle, errorMapper, navigationManager, playerEventManager, context);
  }
}
