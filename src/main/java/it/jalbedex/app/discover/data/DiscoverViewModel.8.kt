package it.jalbedex.app.discover.data

import androidx.lifecycle.ViewModel
import it.jalbedex.app.data.datasource.database.ext.handlePremiumContent
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.quote.SetQuoteFeedbackUseCase
import it.jalbedex.app.domain.usecase.shorts.SearchDailyShortsUseCase
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import it.jalbedex.app.statistics.data.TypeListSave
import kotlinx.coroutines.flow.MutableSharedFlow

class DiscoverViewModel(
    private val setQuoteFeedbackUseCase: SetQuoteFeedbackUseCase,
    private val searchDailyShortsUseCase: SearchDailyShortsUseCase,
    private val errorMapper: ErrorMapper,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val logScreenUseCase: LogScreenUseCase,
    private val navigationManager: NavigationManager,
    private val freemiumNavigationManagerUseCase: FreemiumNavigationManagerUseCase
) : ViewModel() {

    /**
     * With no replay, an event emitted while nothing collects is dropped rather than queued.
     */
    private val events = MutableSharedFlow<UIEvent<DiscoverEvent>>()

    private fun removeFeedback() = action({
        // Without a quote in state nothing is stored, updated or reported.
        val quote = state.quote ?: return@action
        // Storage is cleared before state is updated, so if this call throws, the state keeps the
        // old feedback and only FeedbackError is emitted.
        setQuoteFeedbackUseCase(quote, Feedback.Empty)
        val updatedQuote = quote.copy(feedback = Feedback.Empty)
        emit { it.removeFeedbackUpdate(updatedQuote) }
    }, { throwable ->
        val error = errorMapper.map(throwable)
        events.emit(DiscoverEvent.FeedbackError(error).toUIEvent())
    })

    private suspend fun removeSnackBar() {
        emit { it.removeSnackBarUpdate() }
    }

    private suspend fun logScreenViewed() {
        logScreenUseCase(Screen.Discover)
        logAnalyticsEventUseCase(
            AnalyticsEvent.DiscoverViewed,
            EAnalyticsProvider.ALL
        )
    }

    private suspend fun openShort(abstractId: String, numConcept: Int) {
        // The shorts are saved before navigating, so the save has finished by the time the Short
        // destination is requested.
        val dailyShorts = state.dailyShorts.currentOrPrevious()
        searchDailyShortsUseCase.saveDailyShorts(dailyShorts)
        navigationManager.navigate(AppDirections.Short.destination(abstractId, numConcept))
    }

    private suspend fun profile() {
        navigationManager.navigate(AppDirections.Profile.destination)
    }

    private suspend fun search() {
        navigationManager.navigate(AppDirections.Suggested.destination())
    }

    private suspend fun skill(id: String) {
        navigationManager.navigate(AppDirections.Skill.destination(id))
    }

    private suspend fun path(id: Int) {
        // The destination takes the id as a string, so 12 is passed as "12".
        navigationManager.navigate(AppDirections.Path.destination(id.toString()))
    }

    private suspend fun subscriptions() {
        freemiumNavigationManagerUseCase()
    }

    private suspend fun podcast(id: String) {
        navigationManager.navigate(AppDirections.Podcast.destination(id))
    }

    private suspend fun openEditInterest(typeListSave: TypeListSave) {
        // The interest list travels as an encoded route argument.
        navigationManager.navigate(AppDirections.StatisticsFeedback.destination(typeListSave.encode()))
    }

    // Opens the update in the player when it has audio, otherwise in the reader.
    private fun openUpdate(update: TheUpdate) = action({
        // Failures in this block reach an empty handler, so neither Read nor Listen is emitted.
        val detail = handlePremiumContent(
            { openUpdateDetail(update) },
            { openUpdateDetailFallback() }
        )
        if (detail.soundUrl == null) {
            events.emit(DiscoverEvent.Read(update.id).toUIEvent())
        } else {
            events.emit(DiscoverEvent.Listen(update.id).toUIEvent())
        }
    }, { })

}
