package it.jalbedex.app.player.controller

import it.jalbedex.app.data.datasource.database.ext.handlePremiumContent
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase
import it.jalbedex.app.player.auto.ManageMediaForAutoUseCase
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * One shared instance, so every caller emits into the same event flow.
 */
@Singleton
class PlayerController @Inject constructor(
  private val manageMediaForAutoUseCase: ManageMediaForAutoUseCase,
  private val freemiumNavigationManagerUseCase: FreemiumNavigationManagerUseCase,
  private val errorMapper: ErrorMapper,
  private val event: MutableSharedFlow<UIEvent<PlayerEvent>>,
) {
  private fun loadMediaById(mediaId: MediaId, playWhenReady: Boolean, callRecommendedApi: Boolean) =
    action(
      {
        // Loads the media if the content is allowed, otherwise prompts for a subscription
        handlePremiumContent({
          loadMediaByIdContent(mediaId, playWhenReady, callRecommendedApi)
        }, {
          openSubscription()
        })
      },
      { e ->
        val error = errorMapper.map(e)
        event.emit(PlayerEvent.Error(error).toUIEvent())
      },
    )

  internal suspend fun openSubscription() {
    freemiumNavigationManagerUseCase.invoke()
  }

  private fun loadMedia(
    media: Media,
    playWhenReady: Boolean = false,
    startTime: Long? = null,
    callRecommendedApi: Boolean,
  ) = action(
      {
        // Stops current playback before the new media starts loading. The Auto media list is
        // passed as not to be cleared, since the branches below set it themselves.
        stop(clearMediaListInAuto = false)
        // The loading state carries the encoded id of the requested media, so observers can tell
        // which item is loading.
        val loadingMedia = LazyData.Loading(extra = mapOf("loading_media_id" to media.mediaId.encode()))
        emit { it.copy(media = loadingMedia) }
        when (media) {
          is Media.AbstractMedia -> {
            manageMediaForAutoUseCase.manageAbstract(media.abstractDetail, true, this@PlayerController)
            // Gives the car head unit time to pick up the media list before loading
            if (carConnected) delay(1_000)
            loadAbstract(media, playWhenReady, startTime, callRecommendedApi)
          }
          is Media.BookMedia -> loadFullBook(media, playWhenReady, startTime)
          is Media.TheUpdateMedia -> loadTheUpdate(media, playWhenReady, startTime)
          is Media.ArticleMedia -> {
            manageMediaForAutoUseCase.manageArticle(media.article, true, this@PlayerController)
            // Same wait as for abstracts, so the head unit sees the article list first.
            if (carConnected) delay(1_000)
            loadArticleMedia(media, playWhenReady, startTime, callRecommendedApi)
          }
        }
      },
      { e ->
        emit { it.copy(media = LazyData.Empty) }
        // The media state was reset to Empty just above, so a failure never leaves it stuck in
        // Loading.
        val error = errorMapper.map(e)
        event.emit(PlayerEvent.Error(error).toUIEvent())
      },
    )

}
