/*
 * Backs an audio media screen. It decodes the media argument and a from-detail-page flag from the
 * saved navigation arguments, loads the media into a state flow, and sends one-shot share and
 * feedback-error events through a shared flow that replays its latest value. Every input, from the
 * UI or from the player's event stream collected in init, goes through dispatch, which starts each
 * action on viewModelScope; each step therefore reads state.value when it runs, not when it was
 * dispatched. Feedback, share and read switch on the current media type (abstract, book, article,
 * update) to choose use cases, localized strings and navigation targets.
 */
package it.jalbedex.app.core.media_audio.data

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.core.R
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.abstracts.feedback.SetAbstractFeedbackUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.article.feedback.SetArticleFeedbackUseCase
import it.jalbedex.app.domain.usecase.contents.current.SetCurrentMediaUseCase
import it.jalbedex.app.domain.usecase.link.GetAbstractDeepLinkUseCase
import it.jalbedex.app.domain.usecase.link.GetArticleDeepLinkUseCase
import it.jalbedex.app.domain.usecase.media.GetMediaUseCase
import it.jalbedex.app.domain.usecase.playlist.PlayerEventManager
import it.jalbedex.app.domain.usecase.playlist.PlayerMediaAction
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.entity.media.mediaArg
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.progress.EProgressSource
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import it.jalbedex.app.player.controller.PlayerController
import it.jalbedex.app.player.controller.PlayerTheUpdateEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class MediaAudioViewModel @Inject constructor(
    private val getMediaUseCase: GetMediaUseCase,
    private val setAbstractFeedbackUseCase: SetAbstractFeedbackUseCase,
    private val setArticleFeedbackUseCase: SetArticleFeedbackUseCase,
    private val getAbstractDeepLinkUseCase: GetAbstractDeepLinkUseCase,
    private val getArticleDeepLinkUseCase: GetArticleDeepLinkUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val setCurrentMediaUseCase: SetCurrentMediaUseCase,
    private val logScreenUseCase: LogScreenUseCase,
    private val playerController: PlayerController,
    private val savedStateHandle: SavedStateHandle,
    private val errorMapper: ErrorMapper,
    private val navigationManager: NavigationManager,
    private val playerEventManager: PlayerEventManager,
    @ApplicationContext private val context: Context,
) : ViewModel() {
    /**
     * The argument is decoded once here and stays in state; setMedia never changes mediaArg, so
     * any later GetMedia reloads the media that opened the screen.
     */
    private val state = MutableStateFlow(
        MediaAudioState(
            mediaArg = getMediaArg()
        )
    )
    /**
     * A read-only view of the same flow, so collectors see every emit made on state.
     */
    val stateFlow = state as StateFlow<MediaAudioState>

    /**
     * With replay = 1, a collector that subscribes late, such as one recreated after a
     * configuration change, still gets the last event. Every event is wrapped by toUIEvent before
     * it is emitted.
     */
    private val events = MutableSharedFlow<UIEvent<MediaAudioEvent>>(replay = 1)
    val eventsFlow = events as SharedFlow<UIEvent<MediaAudioEvent>>

    /**
     * The initial load is dispatched before the player collection starts, so the first AudioEnded
     * check may still see Loading and no media.
     */
    init {
        dispatch(
            action = MediaAudioAction.GetMedia(
                isFromDetailPage = getFromDetailPageArg()
            )
        )
        // The collection runs for the lifetime of viewModelScope. Action types other than
        // AudioEnded are ignored.
        viewModelScope.launchSafe {
            playerEventManager.actions
                .unwrapEvent("media_audio")
                .onEach { value ->
                    when (value) {
                        is PlayerMediaAction.AudioEnded -> {
                            // If the finished audio is the one shown, move to the next media or mark it as completed
                            val currentMedia = value.currentMedia
                            val nextMedia = value.nextMedia
                            val stateMedia = state.value.media.dataOrNull()
                            // An end event for any media other than the one shown leaves the state
                            // unchanged.
                            if (stateMedia?.mediaId == currentMedia.mediaId) {
                                if (nextMedia != null) {
                                    dispatch(MediaAudioAction.SetMedia(nextMedia))
                                } else {
                                    dispatch(MediaAudioAction.AudioCompleted)
                                }
                            }
                        }

                        else -> Unit
                    }
                }.collect()
        }
    }

    /**
     * Both !! operators throw if the "media_arg" key is missing or decode returns null, so the
     * view model cannot be built without a valid argument.
     */
    private fun getMediaArg(): MediaArg {
        return MediaArg.decode(savedStateHandle.get<String>("media_arg")!!)!!
    }

    /**
     * Throws if the navigation did not put "from_detail_page" in the saved state.
     */
    private fun getFromDetailPageArg(): Boolean {
        return savedStateHandle.get<Boolean>("from_detail_page")!!
    }

    /**
     * Sets Loading first, then fetches by the stored argument's id. isFromDetailPage is written
     * only on success. On failure the error handler replaces media with the mapped error and
     * leaves the flag as it was.
     */
    private fun getMedia(fromDetailPage: Boolean) = action(block = {
        state.emit(state.value.copy(media = LazyData.Loading()))
        val id = state.value.mediaArg.toMediaId()
        val media = getMediaUseCase(id)
        state.emit(state.value.copy(media = media.toData(), isFromDetailPage = fromDetailPage))
    }) { throwable ->
        state.emit(state.value.copy(media = throwable.toError(errorMapper)))
    }

    /**
     * Only media changes; mediaArg, speedPanel and audioCompleted keep their values.
     */
    private suspend fun setMedia(media: Media) {
        state.emit(state.value.copy(media = media.toData()))
    }

    /**
     * Reads and writes in two steps, so each toggle flips whatever value is current when its
     * coroutine runs.
     */
    private suspend fun toggleSpeedPanel() {
        state.emit(state.value.copy(speedPanel = !state.value.speedPanel))
    }

    /**
     * The media is captured once at the start, and the save, the state update and navigation all
     * use that capture. If a use case throws, the failure handler emits FeedbackError, the stored
     * media is unchanged and no navigation happens. For update media or no loaded media nothing is
     * saved.
     */
    private fun setFeedback(feedback: Feedback, isFromAudioEndPage: Boolean) = action(block = {
        when (val media = state.value.media.dataOrNull()) {
            is Media.AbstractMedia -> {
                setAbstractFeedbackUseCase(media.abstractDetail.id, feedback)
                // The lambda updates the stored value only while it is still the same media, so
                // a media change made during the suspending save is kept.
                val updatedMedia = state.value.media.map { current ->
                    if (current !is Media.AbstractMedia || current.mediaId != media.mediaId) current
                    else current.copy(
                        abstractDetail = current.abstractDetail.copy(
                            like = feedback
                        )
                    )
                }
                state.emit(state.value.copy(media = updatedMedia))
                openFeedbackList(
                    feedback = feedback,
                    media = media,
                    isFromAudioEndPage = isFromAudioEndPage
                )
            }

            is Media.BookMedia -> {
                // Book feedback is saved against the book's abstract id through the abstract
                // feedback use case, and only the abstract part of the media is updated.
                setAbstractFeedbackUseCase(media.abstract.id, feedback)
                val updatedMedia = state.value.media.map { current ->
                    if (current !is Media.BookMedia || current.mediaId != media.mediaId) current
                    else current.copy(
                        abstract = current.abstract
                            .copy(
                                like = feedback
                            )
                    )
                }
                state.emit(state.value.copy(media = updatedMedia))
                openFeedbackList(
                    feedback = feedback,
                    media = media,
                    isFromAudioEndPage = isFromAudioEndPage
                )
            }

            is Media.ArticleMedia -> {
                // Unlike the other branches, the article use case also receives viewModelScope.
                setArticleFeedbackUseCase(media.article.id, feedback, viewModelScope)
                val updatedMedia = state.value.media.map { current ->
                    if (current !is Media.ArticleMedia || current.mediaId != media.mediaId) current
                    else current.copy(
                        article = current.article
                            .copy(
                                feedback = feedback
                            )
                    )
                }
                state.emit(state.value.copy(media = updatedMedia))
                openFeedbackList(
                    feedback = feedback,
                    media = media,
                    isFromAudioEndPage = isFromAudioEndPage
                )
            }

            else -> Unit
        }
    }) { throwable ->
        val error = errorMapper.map(throwable)
        events.emit(MediaAudioEvent.FeedbackError(error).toUIEvent())
    }

    /**
     * Empty feedback returns without navigating. Any other value opens the list, with isLiked true
     * only for Like, so a Dislike-type value opens it with isLiked = false.
     */
    private suspend fun openFeedbackList(
        feedback: Feedback,
        media: Media,
        isFromAudioEndPage: Boolean,
    ) {
        if (feedback == Feedback.Empty) return
        navigationManager.navigate(
            directions = AppDirections.FeedbackList.destination(
                mediaArg = media.mediaArg,
                isLiked = feedback == Feedback.Like,
                isFromAudioEndPage = isFromAudioEndPage
            )
        )
    }

    /**
     * The flag is set only when abstract, book or article media is loaded. For update media or for
     * loading or error states it stays unchanged.
     */
    private suspend fun audioCompleted() {
        when (state.value.media.dataOrNull()) {
            is Media.AbstractMedia, is Media.BookMedia, is Media.ArticleMedia -> {
                state.emit(state.value.copy(audioCompleted = true))
            }

            else -> Unit
        }
    }

    /**
     * Builds "<formatted share string> <deep link>", where the string embeds the title. If the
     * formatted string were "S" and the link "L", the text would be "S L". Update media and a null
     * result emit nothing.
     */
    private suspend fun share() {
        when (val media = state.value.media.currentOrPrevious()) {
            is Media.AbstractMedia -> {
                val title = media.abstractDetail.title
                val deepLink = getAbstractDeepLinkUseCase(media.abstractDetail.id)
                val abstractShare = context.getString(R.string.COMMON_abstract_share, title)
                val text = abstractShare + " " + deepLink
                events.emit(MediaAudioEvent.Share(text).toUIEvent())
            }

            is Media.BookMedia -> {
                // Book media is shared as its abstract, with the abstract's title and deep link.
                val title = media.abstract.title
                val deepLink = getAbstractDeepLinkUseCase(media.abstract.id)
                val abstractShare = context.getString(R.string.COMMON_abstract_share, title)
                val text = abstractShare + " " + deepLink
                events.emit(MediaAudioEvent.Share(text).toUIEvent())
            }

            is Media.ArticleMedia -> {
                val deepLink = getArticleDeepLinkUseCase(media.article.id)
                val articleShare =
                    context.getString(R.string.COMMON_article_share, media.article.titleEpisode)
                val text = articleShare + " " + deepLink
                events.emit(MediaAudioEvent.Share(text).toUIEvent())
            }

            else -> Unit
        }
    }

    /**
     * Turns the current media into a reading argument and opens the read screen.
     */
    private suspend fun read() {
        val mediaArg = when (val media = state.value.media.currentOrPrevious()) {
            is Media.AbstractMedia -> MediaArg.Abstract(media.abstractDetail.id)
            is Media.ArticleMedia -> MediaArg.Article(media.article.id)
            is Media.BookMedia -> MediaArg.Book(media.abstract.id, media.book.id)
            is Media.TheUpdateMedia -> {
                // Before opening the read screen for an update, the player receives a progress
                // event for that update id. It is built from the fixed values shown, with source
                // AUDIO.
                playerController.currentProgressTheUpdate.emit(
                    PlayerTheUpdateEvent.ChangeCurrentProgress(
                        currentProgress = CurrentProgress(
                            false,
                            true,
                            false,
                            0f,
                            EProgressSource.AUDIO,
                            0
                        ),
                        theUpdateId = media.update.id
                    ).toUIEvent()
                )
                MediaArg.TheUpdate(media.update.id)
            }

            // No media means no argument, and the elvis returns without navigating.
            null -> null
        } ?: return
        navigationManager.navigate(
            directions = AppDirections.MediaRead.destination(
                mediaArg = mediaArg
            )
        )
    }

    /**
     * Picks the event from the navigation argument, not from the loaded media. After SetMedia
     * swaps in a different type, the logged event still follows the argument. Update arguments log
     * only the screen.
     */
    private suspend fun logScreenViewed() {
        logScreenUseCase(screen = Screen.MediaAudio)
        when (getMediaArg()) {
            is MediaArg.Abstract, is MediaArg.Book -> {
                logAnalyticsEventUseCase(
                    event = AnalyticsEvent.AbstractPlayerViewed,
                    provider = arrayOf(EAnalyticsProvider.ALL)
                )
            }

            is MediaArg.Article -> {
                logAnalyticsEventUseCase(
                    event = AnalyticsEvent.ArticleMediaAudioViewed,
                    provider = arrayOf(EAnalyticsProvider.ALL)
                )
            }

            else -> Unit
        }
    }

    /**
     * Not suspending: each branch only launches work on viewModelScope and returns at once.
     * Actions built by action() go through launchAction so that their failure handler runs. The
     * others use launchSafe.
     */
    fun dispatch(action: MediaAudioAction) {
        when (action) {
            is MediaAudioAction.GetMedia -> {
                // The GetMedia flag is applied only when the load succeeds, inside getMedia.
                viewModelScope.launchAction(getMedia(action.isFromDetailPage))
            }

            is MediaAudioAction.SetMedia -> {
                viewModelScope.launchSafe {
                    setMedia(action.media)
                }
            }

            MediaAudioAction.ToggleSpeedPanel -> {
                viewModelScope.launchSafe {
                    toggleSpeedPanel()
                }
            }

            is MediaAudioAction.SetFeedback -> {
                // The flag is forwarded, so openFeedbackList can tell the list whether it was
                // opened from the audio-end page.
                viewModelScope.launchAction(
                    action = setFeedback(
                        action.feedback,
                        isFromAudioEndPage = action.isFromAudioEndPage
                    )
                )
            }

            is MediaAudioAction.AudioCompleted -> {
                viewModelScope.launchSafe {
                    audioCompleted()
                }
            }

            MediaAudioAction.Share -> {
                viewModelScope.launchSafe {
                    share()
                }
            }

            MediaAudioAction.ScreenViewed -> {
                viewModelScope.launchSafe {
                    logScreenViewed()
                }
            }

            MediaAudioAction.Close -> {
                viewModelScope.launchSafe {
                    navigationManager.back()
                }
            }

            MediaAudioAction.Read -> {
                viewModelScope.launchSafe {
                    read()
                }
            }

            is MediaAudioAction.OpenAbstract -> {
                viewModelScope.launchSafe {
                    navigationManager.navigate(
                        directions = AppDirections.Abstract.destination(
                            id = action.id
                        )
                    )
                }
            }

            is MediaAudioAction.OpenArticle -> {
                viewModelScope.launchSafe {
                    navigationManager.navigate(
                        directions = AppDirections.Article.destination(
                            id = action.id
                        )
                    )
                }
            }

            // Clears the flag at once. A later successful GetMedia sets it again from that
            // action's value.
            MediaAudioAction.RemoveFromDetailPage -> {
                viewModelScope.launchSafe {
                    state.emit(state.value.copy(isFromDetailPage = false))
                }
            }
        }
    }

}
