package it.jalbedex.app.aichat.data

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.entity.datatype.LazyData

suspend fun AiChatViewModel.loadChronology() {
    logAnalyticsEventUseCase(AnalyticsEvent.AiCoachHistoryViewed, EAnalyticsProvider.ALL)
    emit {
        it.copy(
            listChronology = LazyData.Loading(),
            showChronology = true
        )
    }

    // Shown in reverse of the order getChronology returns; an empty result still becomes Data.
    val audios = aiChatUseCase.getChronology().reversed()
    emit {
        it.copy(
            listChronology = LazyData.Data(audios)
        )
    }
}
