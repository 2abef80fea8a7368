package it.jalbedex.app

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.fromJsonKotlinXtoMediaList
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.link.GetAbstractDeepLinkUseCase
import it.jalbedex.app.domain.usecase.link.GetPodcastDeepLinkUseCase
import it.jalbedex.app.domain.usecase.media.GetMediaUseCase
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.media.hasAudio
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class JalbeDexViewModel(
    private val context: Context,
    private val prefs: SharedPreferences,
    private val getMediaUseCase: GetMediaUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getAbstractDeepLinkUseCase: GetAbstractDeepLinkUseCase,
    private val getPodcastDeepLinkUseCase: GetPodcastDeepLinkUseCase,
    private val errorMapper: ErrorMapper
) : ViewModel() {

    private val mutableEventSharedFlow = MutableSharedFlow<UIEvent<JalbeDexEvent>>()

    private fun addPodcastToQueue(): Action {

        // Each call overwrites the whole list stored under the key.
        fun List<Media>.saveList(key: String) = prefs
            .edit()
            .putString(
                key, Json.encodeToString(
                    ListSerializer(serializer<Media>()), this
                )
            )
            .apply()


        return action(
            {
                // all podcasts in queue
                state.podcastDetailSheet.currentOrPrevious()?.let { podcast ->

                    podcast.articles.forEach { article ->
                        // create current list
                        val currentPlayQueue = prefs.fromJsonKotlinXtoMediaList(
                            "playlist_queue"
                        ).toMutableList()
                        val currentPlayQueueIds = currentPlayQueue.map { it.id }

                        val currentAutoPlayQueue = prefs.fromJsonKotlinXtoMediaList(
                            "playlist_autoplay"
                        ).toMutableList()
                        val currentAutoPlayQueueIds = currentAutoPlayQueue.map { it.id }

                        val media = getMediaUseCase(MediaId.Article(article.id))

                        // A null hasAudio counts as no audio, and that article is skipped.
                        if (media.hasAudio == true) {
                            // This toggles: media already in the play queue is removed, otherwise
                            // it is appended.
                            if (currentPlayQueueIds.contains(media.id)) {
                                // remove from queue
                                val indexToRemove = currentPlayQueueIds.indexOf(media.id)
                                // indexOf gives the first match, so only one copy is removed if
                                // the id repeats.
                                currentPlayQueue
                                    .filterIndexed { index, _ -> index != indexToRemove }
                                    .saveList("playlist_queue")
                            } else {
                                // Media moved into the play queue is first dropped from the
                                // autoplay list, so it ends up in only one of the two.
                                if (currentAutoPlayQueueIds.contains(media.id)) {
                                    val indexToRemove = currentAutoPlayQueueIds.indexOf(media.id)
                                    currentAutoPlayQueue
                                        .filterIndexed { index, _ -> index != indexToRemove }
                                        .saveList("playlist_autoplay")
                                }

                                (
                                        currentPlayQueue + listOf(
                                            media
                                        )
                                        ).saveList("playlist_queue")
                            }
                        }
                    }

                    // This is logged once per podcast, even when no article had audio.
                    logAnalyticsEventUseCase(AnalyticsEvent.PodcastAddedToQueue, EAnalyticsProvider.ALL)
                }

                // The podcast sheet stays open one second after the queue work ends.
                delay(1_000)

                if (state.bottomSheetPodcastVisible) hidePodcastBottomSheet()
            },
            { throwable ->
                if (state.bottomSheetPodcastVisible) hidePodcastBottomSheet()
                mutableEventSharedFlow.emit(
                    JalbeDexEvent.AddToQueueError(
                        errorMapper.map(throwable)
                    ).toUIEvent()
                )
            }
        )
    }

    private suspend fun share() {
        val abstract = state.abstractSheet.dataOrNull()
        val article = state.articleSheet.dataOrNull()
        if (state.itemIsAbstract.not()) {
            // With no loaded article or abstract, nothing is emitted.
            if (article == null) return
            val url = getPodcastDeepLinkUseCase(article.slug)
            // The text is built from the Context the collector passes in, not from this
            // ViewModel's context.
            val content: (Context) -> String = { context ->
                context.getString(
                    R.string.COMMON_podcast_share,
                    article.titlePodcast
                ) + " $url"
            }
            mutableEventSharedFlow.emit(
                JalbeDexEvent.ShareArticle(
                    content = content
                ).toUIEvent()
            )
        } else {
            if (abstract == null) return
            val url = getAbstractDeepLinkUseCase(abstract.id)
            // Only the abstract branch closes the sheet before emitting.
            hideBottomSheet()
            mutableEventSharedFlow.emit(
                JalbeDexEvent.ShareAbstract(abstract, url).toUIEvent()
            )
        }
    }

}
