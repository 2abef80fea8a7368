/*
 * Draws the action row under a daily short, with a share button and a library (favourite) toggle.
 * ShortActions lays both buttons out left to right, and ShortsActionsButton gives them the same
 * JalbeDexButton size, padding, shape and trailing icon. The share button hands the shortCard
 * composable to the caller's share callback. The toggle's label, icon and colours all come from
 * the isFav flag of the Concept in conceptPair.
 */
package it.jalbedex.app.shorts.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.button.EButtonIconAlignment
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.shorts.Concept
import it.jalbedex.app.shorts.R

/**
 * Neither button keeps state of its own, so the toggle shows the new state only after the caller
 * passes in a conceptPair whose isFav has changed.
 */
@Composable
fun ShortActions(
    shortCard: @Composable () -> Unit,
    onShareClicked: (@Composable () -> Unit) -> Unit,
    onFavouriteClicked: () -> Unit,
    conceptPair: Pair<Concept, Abstract>?,
) {
    // The buttons sit at the start of a full-width row, separated by a fixed 16dp gap and centred
    // on each other vertically.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The remembered lambda is rebuilt only when onShareClicked or shortCard changes, and it
        // passes the card composable itself so the caller can render it for sharing.
        ShortsActionsButton(
            text = stringResource(R.string.COMMON_daily_shorts_share),
            icon = it.jalbedex.app.common.R.drawable.share,
            onClick = remember(onShareClicked, shortCard) {
                { onShareClicked(shortCard) }
            },
        )
        Spacer(
            modifier = Modifier.width(16.dp),
        )
        // Plain let runs even when conceptPair is null, so the button is always shown; comparing
        // with true turns a null flag into the "off" look.
        conceptPair?.first?.isFav.let { isFavourite ->
            ShortsActionsButton(
                text = stringResource(if (isFavourite == true) R.string.COMMON_detail_library_on else R.string.COMMON_detail_library_off),
                icon = if (isFavourite == true) R.drawable.library_on else R.drawable.library_off,
                onClick = remember(onFavouriteClicked) { { onFavouriteClicked() } },
                brush = if (isFavourite == true) Brush.color(MaterialTheme.colors.primary) else Brush.color(
                    MaterialTheme.colors.surface
                ),
                textColor = if (isFavourite == true) MaterialTheme.colors.primary else MaterialTheme.colors.onSecondary,
                backgroundColor = if (isFavourite == true) Color.White else MaterialTheme.colors.backgroundFirst,
                outlineColor = if (isFavourite == true) secondaryYellow else MaterialTheme.colors.primaryVariant,
            )
        }
    }
}

/**
 * The default colours match the library button's "off" look, so the share button and an unselected
 * toggle look the same.
 */
@Composable
fun ShortsActionsButton(
    text: String,
    icon: Int,
    onClick: () -> Unit = {},
    brush: Brush = Brush.color(MaterialTheme.colors.surface),
    textColor: Color = MaterialTheme.colors.onSecondary,
    backgroundColor: Color = MaterialTheme.colors.backgroundFirst,
    outlineColor: Color = MaterialTheme.colors.primaryVariant,
) {
    // IntrinsicSize.Max makes the button exactly as wide as its label and icon, and the click
    // lambda is rebuilt only when onClick changes.
    JalbeDexButton(
        text = text,
        icon = icon,
        iconAlignment = EButtonIconAlignment.END,
        onClick = remember(onClick) { { onClick() } },
        modifier = Modifier
            .width(IntrinsicSize.Max),
        backgroundBrush = Brush.color(backgroundColor),
        textColor = textColor,
        borderColor = outlineColor,
        borderStroke = 1.dp,
        buttonPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 6.dp
        ),
        minHeight = 32.dp,
        shape = RoundedCornerShape(4.dp),
        iconSize = 16.dp,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
    )
}

@Preview
@Composable
private fun ShortActionsPreview() {
    JalbeDexTheme(false) {
        // With a null conceptPair, the preview shows the library button in its "off" state.
        ShortActions(
            shortCard = {},
            onShareClicked = {},
            onFavouriteClicked = {},
            conceptPair = null,
        )
    }
}
