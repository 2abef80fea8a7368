/*
 * Shows a freemium gift screen: a centered image, a one-line title, a styled subtitle that fills a
 * localized template with the remaining gift days and the premium brand name, and a thin divider.
 * The remaining time arrives as LazyData in milliseconds. getTimeFormatted turns it into a rounded
 * day count, which is formatted into its own string and then spliced into the template. onShown is
 * reported once through an effect. Two previews render the screen with three days left.
 */
package it.jalbedex.app.common.compose.freemium

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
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
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.entity.datatype.LazyData
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * timeMissing is read on every recomposition, so a new LazyData state updates the day count in the
 * subtitle.
 */
@Composable
fun SubscriptionFreemiumGift(onShown: () -> Unit = {}, timeMissing: LazyData<Long>) {
    // Called from an effect, so it runs only the first time the content is shown, not on every
    // recomposition.
    LaunchedEffect(Unit) { onShown() }

    // The text between the two placeholders and after the second one
    val stringParts = stringResource(
        id = R.string.COMMON_subscription_freemium_gift
    ).split("%1\$s").flatMap { it.split("%2\$s") }

    // Colours alternate so the values stand out from the sentence: the days and the brand name use
    // primaryVariant, and the template text between them uses backgroundFirst.
    val daysGiftSpan = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colors.primaryVariant,
                textDecoration = TextDecoration.None
            )
        ) {
            // While timeMissing holds no data, 0 ms is used, so the day count is formatted as an
            // empty string.
            append(
                stringResource(
                    R.string.COMMON_subscription_3_days,
                    getTimeFormatted(timeMissing.dataOrNull() ?: 0L)
                )
            )
        }
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colors.backgroundFirst,
                textDecoration = TextDecoration.None
            )
        ) {
            // The template must contain both placeholders; with fewer, index 1 or 2 falls past the
            // end of stringParts and this throws.
            append(stringParts[1])
        }
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colors.primaryVariant,
                textDecoration = TextDecoration.None
            )
        ) { append("4books premium") }
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colors.backgroundFirst,
                textDecoration = TextDecoration.None
            )
        ) {
            append(stringParts[2])
        }
    }

    // Each item has its own key, so the lazy list keeps each item's identity across
    // recompositions.
    LazyColumn(
        modifier = Modifier.background(color = MaterialTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image takes half the available width and is 200 dp tall. Fit scales it to fit inside
        // that area without cropping, and the null description marks it as decorative for
        // accessibility.
        item(key = "image") {
            Image(
                modifier = Modifier
                    .height(200.dp)
                    .fillMaxWidth(fraction = 0.5f),
                painter = painterResource(id = R.drawable.subscription_gift),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        }

        item(key = "first_spacer") {
            Spacer(modifier = Modifier.height(16.dp))
        }

        // softWrap false plus maxLines 1 keep the title on one line, so a long translation is cut
        // with an ellipsis instead of wrapping.
        item(key = "title") {
            Text4Books(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 0.dp, bottom = 4.dp),
                text = stringResource(R.string.COMMON_subscription_gift),
                color = MaterialTheme.colors.primaryVariant,
                fontSize = MaterialTheme.dimens.subscriptions.freemiumTitle,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = archivio,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }

        item(key = "second_spacer") {
            Spacer(modifier = Modifier.height(8.dp))
        }

        item(key = "subtitle") {
            Text4Books(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                text = daysGiftSpan,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = MaterialTheme.dimens.subscriptions.freemiumSubtitle,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        item(key = "third_spacer") {
            Spacer(modifier = Modifier.height(24.dp))
        }

        // The outer box is 90% of the width but no more than 350 dp. The inner 0.5 dp line is
        // centered in it, and because it is sized with size, it shrinks to the outer width when
        // that width is under 320 dp.
        item(key = "box") {
            Box(
                modifier = Modifier
                    .widthIn(max = 350.dp)
                    .fillMaxWidth(fraction = 0.9f)
            ) {
                Box(
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                        .size(width = 320.dp, height = 0.5.dp)
                        .background(color = MaterialTheme.colors.backgroundFirst)
                )
            }
        }

        item(key = "spacer") {
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
fun getTimeFormatted(millis: Long): String {
    // 86400000 milliseconds in a day
    val days = (millis.toDouble() / 86400000).roundToInt()
    // Rounds to the nearest day: 259200000 ms (3 days) gives "3" and 1.4 days gives "1". Anything
    // under half a day rounds to 0 and gives an empty string.
    return if (days > 0) days.toString()
    else ""
}

/**
 * A single-line text with 8 dp vertical padding, sized by freemiumTextColumn and cut with an
 * ellipsis when too long.
 */
@Composable
internal fun SubscriptionFreemiumText(text: String) {
    Text4Books(
        modifier = Modifier
            .padding(vertical = 8.dp),
        text = text,
        color = MaterialTheme.colors.backgroundFirst,
        fontSize = MaterialTheme.dimens.subscriptions.freemiumTextColumn,
        fontWeight = FontWeight.Medium,
        fontFamily = archivio,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Preview
@Composable
private fun SubscriptionFreemiumPreview() {
    // Three days in milliseconds round to a day count of 3 in the subtitle.
    JalbeDexTheme(false) { SubscriptionFreemiumGift(timeMissing = LazyData.Data(TimeUnit.DAYS.toMillis(3))) }
}

@Preview
@Composable
private fun SubscriptionFreemiumDarkPreview() {
    JalbeDexTheme(true) { SubscriptionFreemiumGift(timeMissing = LazyData.Data(TimeUnit.DAYS.toMillis(3))) }
}
