package it.jalbedex.app

import android.content.Context
import androidx.lifecycle.ViewModel
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.cms.freemium.GetFreemiumUseCase
import it.jalbedex.app.domain.usecase.link.GetPodcastDeepLinkUseCase
import it.jalbedex.app.domain.usecase.link.GetSeriesDeepLinkUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.section.Section
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class JalbeDexViewModel(
	private val getTheUpdateDetailUseCase: GetTheUpdateDetailUseCase,
	private val freemiumNavigationManagerUseCase: FreemiumNavigationManagerUseCase,
	private val getSeriesDeepLinkUseCase: GetSeriesDeepLinkUseCase,
	private val getPodcastDeepLinkUseCase: GetPodcastDeepLinkUseCase,
	private val getFreemiumUseCase: GetFreemiumUseCase,
	private val errorMapper: ErrorMapper,
	private val navigationManager: NavigationManager,
	private val context: Context,
	private val mutableEventSharedFlow: MutableSharedFlow<UIEvent<JalbeDexEvent>>,
) : ViewModel() {

	private suspend fun shareTheUpdate(theUpdate: TheUpdate) {
		hideTheUpdateBottomSheet()
		// The sheet is hidden before the detail is fetched, so it stays closed even when this
		// fetch fails.
		val theUpdateDetail = getTheUpdateDetailUseCase(theUpdate.id).nullToError()
		mutableEventSharedFlow.emit(
			JalbeDexEvent.ShareTheUpdate(
				theUpdateDetail = theUpdateDetail
			).toUIEvent()
		)
	}

	private suspend fun shareAbstractSeriesDetail(abstractSeriesDetail: AbstractSeriesDetail) {
		hideSeriesBottomSheet()
		mutableEventSharedFlow.emit(
			JalbeDexEvent.ShareAbstractSeries(
				abstractSeriesDetail = abstractSeriesDetail,
				deepLink = getSeriesDeepLinkUseCase(
					seriesSlug = abstractSeriesDetail.slug,
				),
			).toUIEvent()
		)
	}

	private suspend fun sharePodcast() {
		// Hides the podcast sheet only when it is showing, so sharing also works when started from
		// elsewhere.
		if (getState().bottomSheetPodcastVisible)
			hidePodcastBottomSheet()
		// When the podcast sheet holds no loaded detail, nothing is shared and no event is
		// emitted.
		getState().podcastDetailSheet.dataOrNull()?.let { podcastDetail ->
			val deepLink = getPodcastDeepLinkUseCase(
				podcastSlug = podcastDetail.slug,
			)
			// The lambda's own context parameter shadows the ViewModel's context, so the text is
			// built with the context supplied by whoever handles the event. The deep link is
			// resolved once, before emitting.
			mutableEventSharedFlow.emit(
				JalbeDexEvent.SharePodcast(
					getTextToShare = { context ->
						context.getString(
							R.string.COMMON_podcast_share,
							podcastDetail.title,
						) + " " + deepLink
					}
				).toUIEvent()
			)
		}
	}

	/**
	 * On failure, at most one sheet is hidden, and the podcast sheet wins when both flags are set.
	 * The error event is emitted in either case.
	 */
	private fun follow(
		podcastId: String,
	) = action(
		action = {
			coroutineScope {
				// coroutineScope waits for every child launched here and rethrows a child's
				// failure, so the error handler sees it.
				followPodcastInScope(
					podcastId = podcastId,
				)
			}
		},
		onError = { throwable ->
			if (getState().bottomSheetPodcastVisible)
				hidePodcastBottomSheet()
			else if (getState().bottomSheetVisible)
				hideBottomSheet()
			mutableEventSharedFlow.emit(
				JalbeDexEvent.FollowPodcastError(
					podcastError = errorMapper.map(throwable),
				).toUIEvent()
			)
		},
	)

	private suspend fun openSubscription() {
		val offer = getFreemiumUseCase.loadOffers(
		).offer
		val bestId = offer?.planId
		freemiumNavigationManagerUseCase()
	}

	private suspend fun openHorizontalList(
		horizontalList: HorizontalList,
	) {
		// List kinds not matched below yield null, and no navigation happens for them.
		val destination = when (horizontalList) {
			is HorizontalList.All -> AppDirections.Section.destination(
				Section.All(
					type = horizontalList.type,
				)
			)

			is HorizontalList.Category -> AppDirections.Category.destination(
				horizontalList.categoryWithFeedback.category.id,
			)

			is HorizontalList.Completed -> AppDirections.Section.destination(
				Section.Completed(
					type = horizontalList.type,
				)
			)

			is HorizontalList.ContinueWith -> AppDirections.Section.destination(
				Section.ContinueWith(
					type = horizontalList.type,
				)
			)

			is HorizontalList.Library -> AppDirections.Section.destination(
				Section.Library(
					type = horizontalList.type,
				)
			)

			is HorizontalList.MostViewed -> AppDirections.Section.destination(
				Section.MostViewed(
					type = horizontalList.type,
				)
			)

			is HorizontalList.Recommended -> AppDirections.Section.destination(
				Section.Recommended(
					type = horizontalList.type,
				)
			)

			is HorizontalList.Liked -> AppDirections.Section.destination(
				Section.Liked(
					type = horizontalList.type,
				)
			)

			is HorizontalList.Offline -> AppDirections.Offline.destination(
				horizontalList.page
			)

			else -> null
		}
		if (destination != null)
			navigationManager.navigate(destination)
	}
}
