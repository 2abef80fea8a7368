/*
 * Renders the abstract series detail sheet inside a column. It forwards the caller's callbacks to
 * SheetAbstractSeriesDetail and reads the queue flag from the shared app state. When no detail is
 * set, nothing is drawn.
 */
package it.jalbedex.app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import it.jalbedex.app.JalbeDexState
import it.jalbedex.app.common.compose.modalsheet.SheetAbstractSeriesDetail
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail

@Composable
internal fun ColumnScope.AbstractSeriesDetailModalSheet(
    abstractSeriesDetail: AbstractSeriesDetail?,
    hideAbstractSeriesDetailBottomSheet: () -> Unit,
    onShareAbstractSeriesClicked: (AbstractSeriesDetail.() -> Unit),
    onAddToQueueAbstractSeriesDetailClicked: () -> Unit,
    userData: User,
    openSubscription: () -> Unit,
    state: State<JalbeDexState>,
) {
    // Reading state.value during composition makes this sheet recompose when the app state
    // changes. The sheet's isSubscribed flag is taken from isInQueue, and a null detail simply
    // leaves the column empty.
    if (abstractSeriesDetail != null) {
        SheetAbstractSeriesDetail(
            abstractSeriesDetail = abstractSeriesDetail,
            hideAbstractSeriesDetailBottomSheet = hideAbstractSeriesDetailBottomSheet,
            onShareAbstractSeriesDetailClicked = onShareAbstractSeriesClicked,
            onAddToQueueAbstractSeriesDetailClicked = onAddToQueueAbstractSeriesDetailClicked,
            isSubscribed = state.value.isInQueue,
            user = userData,
            openSubscription = openSubscription,
        )
    }
}
