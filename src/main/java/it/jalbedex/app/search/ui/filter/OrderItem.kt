/*
 * Draws one choice in a sort-order list as a row holding a label and a radio-style icon. It keeps
 * no state: the caller passes in whether this choice is selected and gets taps back through
 * onClick, and the icon reflects both that flag and the active light or dark theme.
 */
package it.jalbedex.app.search.ui.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.search.R
import it.jalbedex.app.search.data.OrderBy

@Composable
fun OrderItem(
    orderBy: OrderBy,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The whole row is the tap target, and the caller's modifier is extended rather than replaced,
    // so its sizing still applies.
    Row(
        modifier = modifier.clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1f gives the label all the width left after the spacer and the icon, which keeps
        // the icon at the row's end.
        Text4Books(
            text = stringResource(id = orderBy.name),
            modifier = Modifier
                .weight(1f),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio
        )

        Spacer(modifier = Modifier.width(10.dp))

        // Radio icon depends on both selection state and current theme
        val imageId = if (selected) {
            if (isLight()) R.drawable.radio_filled_light else R.drawable.radio_filled_dark
        } else {
            if (isLight()) R.drawable.radio_light else R.drawable.radio_dark
        }
        // With no content description, accessibility services treat the icon as decorative.
        Image(painter = painterResource(id = imageId),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
            )

    }
}
