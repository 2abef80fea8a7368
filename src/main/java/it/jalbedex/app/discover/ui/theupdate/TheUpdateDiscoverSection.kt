/*
 * Renders one TheUpdate as a titled discover section: a bold heading chosen by the update's type,
 * then a 16dp gap, then the item itself. Clicks on the item or on its dots menu reach the caller's
 * callbacks along with this same update. The item's premium flag comes from the optional user.
 */
package it.jalbedex.app.discover.ui.theupdate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.discover.R
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.entity.theupdate.TheUpdateType

/**
 * The user may be null. Both callbacks are passed only into the item's click lambdas, which supply
 * the section's update.
 */
@Composable
fun TheUpdateDiscoverSection(
    update: TheUpdate,
    onDotsTheUpdateClicked: (TheUpdate) -> Unit,
    onItemClicked: (TheUpdate) -> Unit,
    user: User?
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only TopNews gets the weekly heading. Any other type, Regular included, falls back to
        // the daily one.
        val theUpdateTitle = when (update.type) {
            TheUpdateType.TopNews -> stringResource(R.string.COMMON_the_update_weekly_news)
            else -> stringResource(R.string.COMMON_the_update_daily_news)
        }

        // The heading has the same 16dp horizontal padding that the item gets through its
        // PaddingValues, so the two line up.
        Text4Books(
            text = theUpdateTitle,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            lineHeight = 28.sp
        )
        Spacer(Modifier.height(16.dp))
        // premium is true only for a non-null user who is TheUpdate premium or freemium. For a
        // null user both checks yield null, and null == true is false.
        TheUpdateItemDiscover(
            theUpdate = update,
            values = PaddingValues(horizontal = 16.dp),
            onItemClicked = { onItemClicked(update) },
            premium = user?.isTheUpdatePremium == true || user?.isFreemium == true,
            onDotsClicked = { onDotsTheUpdateClicked(update) }
        )
    }
}
