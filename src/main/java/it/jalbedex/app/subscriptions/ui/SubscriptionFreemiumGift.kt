/*
 * Renders the freemium gift screen as a centered lazy list: a gift image, a one-line title, a
 * colored subtitle and a thin divider, each separated by theme spacers. The subtitle comes from a
 * string template whose two placeholder gaps are filled with a highlighted duration and a
 * highlighted product name, while the template's own text keeps the body color. A caller-supplied
 * callback reports when the screen is shown. Two previews render it with each value of the theme
 * flag.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.subscriptions.R

/**
 * The callback defaults to a no-op, so callers that don't track the view can leave it out.
 */
@Composable
fun SubscriptionFreemiumGift(
    freemiumViewed: () -> Unit = {}
) {
    // This runs once when the screen enters composition, not on every recomposition.
    LaunchedEffect(Unit) { freemiumViewed() }
    // The template is cut around its %1$s and %2$s placeholders; the pieces are re-joined with styled inserts.
    val giftSubtitle = stringResource(R.string.SUBSCRIPTION_freemium_gift)
        .split("%1\$s")
        .flatMap { it.split("%2\$s") }
        .let {
            // With a template "A%1$sB%2$sC" the two splits give ["A", "B", "C"], and the result
            // reads duration, B, product name, C, so only indices 1 and 2 are used.
            buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.primaryVariant,
                        textDecoration = TextDecoration.None
                    )
                ) { append(stringResource(id = R.string.SUBSCRIPTION_3_days)) }
                // The spans alternate between primaryVariant for inserted values and
                // backgroundFirst for template text, each with TextDecoration.None set explicitly.
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.backgroundFirst,
                        textDecoration = TextDecoration.None
                    )
                ) { append(it[1]) }
                // The product name is a literal rather than a resource, so it is the same in every
                // locale.
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.primaryVariant,
                        textDecoration = TextDecoration.None
                    )
                ) { append("4books premium") }
                // If either placeholder is missing from the template, the list has fewer than
                // three pieces and this index throws IndexOutOfBoundsException during composition.
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.backgroundFirst,
                        textDecoration = TextDecoration.None
                    )
                ) { append(it[2]) }
            }
        }

    // Every row has a key, and these keys must stay unique within the list, because a LazyColumn
    // throws on duplicate keys.
    LazyColumn(
        Modifier.background(MaterialTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item(key = "image") {
            Image(
                painter = painterResource(id = R.drawable.ic_gift_card_freemium),
                contentDescription = null,
                alignment = Alignment.Center,
            )
        }
        item(key = "first_spacer") {
            Spacer(modifier = Modifier.height(MaterialTheme.dimens.xsmall))
        }
        // With softWrap off and maxLines 1, a long title is cut with an ellipsis instead of
        // wrapping.
        item(key = "title") {
            Text(
                text = stringResource(id = R.string.SUBSCRIPTION_freemium_title),
                color = MaterialTheme.colors.primary,
                fontSize = MaterialTheme.dimens.subscriptions.freemiumTitle,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        }
        item(key = "second_spacer") {
            Spacer(modifier = Modifier.height(MaterialTheme.dimens.small))
        }
        // The subtitle is also held to one ellipsized line, and its base color shows only where a
        // span sets none.
        item(key = "subtitle") {
            Text4Books(
                modifier = Modifier.padding(horizontal = 20.dp),
                text = giftSubtitle,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = MaterialTheme.dimens.subscriptions.freemiumSubtitle,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        item(key = "third_spacer") {
            Spacer(modifier = Modifier.height(MaterialTheme.dimens.medium))
        }
        // This 2dp box, inset 30dp on each side and filled with backgroundFirst, draws a
        // horizontal divider below the subtitle.
        item(key = "box") {
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp)
                    .height(2.dp)
                    .background(MaterialTheme.colors.backgroundFirst)
            )
        }
        item(key = "spacer") {
            Spacer(modifier = Modifier.height(MaterialTheme.dimens.medium))
        }
    }
}

/**
 * Draws a single ellipsized line of medium-weight text, padded 8dp above and below and sized by
 * freemiumTextColumn.
 */
@Composable
private fun SubscriptionFreemiumText(titleResources: String) {
    Text4Books(
        modifier = Modifier.padding(vertical = 8.dp),
        text = titleResources,
        color = MaterialTheme.colors.backgroundFirst,
        fontSize = MaterialTheme.dimens.subscriptions.freemiumTextColumn,
        fontWeight = FontWeight.Medium,
        fontFamily = archivio,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * The two previews differ only in the Boolean passed to JalbeDexTheme, and both pass an empty
 * callback.
 */
@Composable
@Preview
private fun SubscriptionFreemiumPreview() {
    JalbeDexTheme(false) {
        SubscriptionFreemiumGift {}
    }
}

@Composable
@Preview
private fun SubscriptionFreemiumDarkPreview() {
    JalbeDexTheme(true) {
        SubscriptionFreemiumGift {}
    }
}
