/*
 * Draws one tappable chip for a search filter and turns each Filter into its label. The outer
 * padded Box sends the same Filter it shows to onClick. The inner Box is a fixed 32dp rounded chip
 * with a shadow and a 1dp border around the text. Its colors depend on filter.isActive and on
 * isLight(). Filter.name() reads string resources for Progress filters, so it can only be called
 * inside a composition.
 */
package it.jalbedex.app.search.ui.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.common.theme.secondaryYellowLight
import it.jalbedex.app.entity.filter.Filter
import it.jalbedex.app.entity.filter.FilterProgress
import it.jalbedex.app.search.R

@Composable
fun FilterProgressItem(
    filter: Filter,
    onClick: (Filter) -> Unit,
) {
    // Because clickable comes after padding, the outer margin is outside the touch area. No end
    // padding is set, so each chip is spaced from its neighbor only by its own 16dp start inset.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, bottom = 8.dp, end = 0.dp)
            .clickable { onClick(filter) },
        contentAlignment = Alignment.TopStart
    ) {
        // An active chip takes the theme's primaryVariant fill. An inactive one takes
        // secondaryYellowLight when isLight() is true and blackDark96 otherwise.
        val backgroundColor = if (filter.isActive) {
            MaterialTheme.colors.primaryVariant
        } else {
            if (isLight()) {
                secondaryYellowLight
            } else {
                blackDark96
            }
        }
        // An active chip gets a transparent border rather than no border, so the 1dp stroke still
        // takes space and both states keep the same size.
        val borderColor = if (filter.isActive) {
            Color.Transparent
        } else {
            if (isLight()) {
                secondaryYellow
            } else {
                blackDark88
            }
        }
        // Modifier order matters here. The shadow comes before clip, so it isn't clipped to the
        // rounded shape. background follows clip, so its corners are rounded. The border draws
        // over the fill. The final padding insets only the text, leaving 22dp of the 32dp height
        // for a 16sp line.
        Box(
            modifier = Modifier
                .height(32.dp)
                .coloredShadow(
                    color = primaryBlack,
                    alpha = 0.04f,
                    shadowRadius = 8.dp,
                    offsetY = 4.dp
                )
                .clip(shape = RoundedCornerShape(8.dp))
                .background(backgroundColor)
                .border(
                    width = 1.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(
                    start = 16.dp,
                    top = 5.dp,
                    end = 16.dp,
                    bottom = 5.dp
                ),
            contentAlignment = Alignment.Center
        ) {
            // Text color flips with the state. Active chips use white in light mode and
            // primaryBlack in dark mode, and inactive chips use backgroundFirst.
            Text4Books(
                text = filter.name(),
                color = if (filter.isActive) {
                    if (isLight()) {
                        Color.White
                    } else {
                        primaryBlack
                    }
                } else {
                    MaterialTheme.colors.backgroundFirst
                },
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
            )
        }
    }
}

/**
 * Category, Tag and Skill show their own name. Progress maps each FilterProgress value to a
 * localized string. Since the when is an expression, a new case must be handled before it
 * compiles.
 */
@Composable
fun Filter.name() =
    when (this) {
        is Filter.Category -> name
        is Filter.Progress -> when (value) {
            FilterProgress.Finished -> stringResource(R.string.SEARCH_filter_completed)
            FilterProgress.Started -> stringResource(R.string.SEARCH_filter_started)
            FilterProgress.ToStart -> stringResource(R.string.SEARCH_filter_to_start)
        }

        is Filter.Tag -> name
        is Filter.Skill -> name
    }

@Preview
@Composable
internal fun FilterItemPreview() {
    // Shows Filter.mockCategory() with a click handler that does nothing. The theme comes from the
    // light and dark wrappers below.
    FilterProgressItem(
        filter = Filter.mockCategory(),
        onClick = { })
}

@Preview(
    name = "ite.jalbedex.feature.search.ui.filter.FilterItemLightPreview",
    showSystemUi = true,
    showBackground = true,
)
@Composable
private fun FilterItemLightPreview() {
    // Wraps the shared preview in JalbeDexTheme with darkTheme set to false, and the next preview
    // does the same with true.
    JalbeDexTheme(darkTheme = false) {
        FilterItemPreview()
    }
}

@Preview(
    name = "ite.jalbedex.feature.search.ui.filter.FilterItemDarkPreview",
    showSystemUi = true,
    showBackground = true,
)
@Composable
private fun FilterItemDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        FilterItemPreview()
    }
}
