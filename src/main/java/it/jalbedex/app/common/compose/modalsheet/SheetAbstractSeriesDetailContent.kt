/*
 * Draws the body of a bottom sheet for one AbstractSeriesDetail: a header row whose close action
 * calls hideAbstractSeriesDetailBottomSheet, then an actions block that receives the share,
 * add-to-queue and subscription callbacks with the subscription state and user. Light and dark
 * previews render it with mock data.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail

@Composable
fun SheetAbstractSeriesDetail(
    abstractSeriesDetail: AbstractSeriesDetail,
    hideAbstractSeriesDetailBottomSheet: () -> Unit,
    onShareAbstractSeriesDetailClicked: (AbstractSeriesDetail) -> Unit,
    onAddToQueueAbstractSeriesDetailClicked: () -> Unit,
    isSubscribed: Boolean,
    user: User?,
    openSubscription: () -> Unit
) {
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Bottom)
            .background(MaterialTheme.colors.surface)
            .padding(bottom = 40.dp, start = 16.dp, top = 16.dp, end = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            TopAbstractSeriesDetailSheet(abstractSeriesDetail, { hideAbstractSeriesDetailBottomSheet() })

            // Arguments are positional, and add-to-queue comes before share here, unlike this
            // function's own parameter order. Check both signatures before reordering either.
            SheetAbstractSeriesDetailActions(
                abstractSeriesDetail,
                onAddToQueueAbstractSeriesDetailClicked,
                onShareAbstractSeriesDetailClicked,
                isSubscribed,
                user,
                openSubscription
            )

            // This 24dp gap adds to the 40dp bottom padding.
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * Supplies mock detail and user data with no-op callbacks. isSubscribed is true, so only the
 * subscribed state is previewed.
 */
@Composable
private fun SheetAbstractSeriesDetailContentPreview() {
    SheetAbstractSeriesDetail(
        abstractSeriesDetail = AbstractSeriesDetail.mock(),
        hideAbstractSeriesDetailBottomSheet = {},
        onAddToQueueAbstractSeriesDetailClicked = {},
        onShareAbstractSeriesDetailClicked = {},
        isSubscribed = true,
        user = User.mock(),
        openSubscription = {}
    )
}

@Preview
@Composable
private fun AbstractLightPreview() {
    // Renders the shared preview content in the light theme.
    JalbeDexTheme(darkTheme = false) {
        SheetAbstractSeriesDetailContentPreview()
    }
}

@Preview()
@Composable
private fun AbstractDarkPreview() {
    // Renders the same content in the dark theme.
    JalbeDexTheme(darkTheme = true) {
        SheetAbstractSeriesDetailContentPreview()
    }
}
