/*
 * Renders a collapsible book-details card in Jetpack Compose: a header row with a title and an
 * arrow, and, only while expanded, rows for publisher, publishing year, page count and ISBN. The
 * expanded flag is held by the caller, and a tap only invokes onClick, so nothing changes unless
 * the caller flips expanded in response. The arrow rotation, the card's size and the visibility of
 * the details all animate from that one flag. A private helper lays out each label/value row, and
 * two preview functions render the card in the light theme collapsed and in the dark theme
 * expanded.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.core.R
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview

/**
 * Stateless card that draws whatever expanded says. Any null field of abstract is shown as an
 * empty string rather than hiding its row, so all four detail rows always appear when expanded.
 */
@Composable
fun AbstractExpandableInfo(
    title: String,
    expanded: Boolean,
    abstract: AbstractDetailPreview,
    onClick: () -> Unit = {},
    contentPadding: PaddingValues = PaddingValues(horizontal = 20.dp),
) {
    // Rotation is 0 degrees when expanded and 180 when collapsed, so the top_arrow drawable
    // appears as drawn when open and flipped when closed. No spec is passed, so the change uses
    // animateFloatAsState's default animation.
    val rotation by animateFloatAsState(
        if (expanded) 0f else 180f
    )

    // Modifier order matters here: animateContentSize sits outside clickable and padding, so the
    // 300 ms resize covers the padded box. Padding comes after clickable, so the padding area also
    // reacts to taps.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .animateContentSize(
                    animationSpec =
                        tween(
                            durationMillis = 300,
                            easing = LinearOutSlowInEasing,
                        ),
                ).clickable(
                    onClick = onClick,
                ).padding(contentPadding),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text4Books(
                    title,
                    modifier = Modifier.wrapContentWidth(),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    lineHeight = 22.sp,
                )
                // The weighted spacer takes all remaining row width, which pushes the arrow to the
                // far end of the row.
                Spacer(modifier = Modifier.weight(1f))
                // The arrow has its own clickable with the same onClick, so a tap on the arrow is
                // handled by the arrow rather than by the card's clickable.
                Image(
                    painter = painterResource(R.drawable.top_arrow),
                    contentDescription = "Drop-Down Arrow",
                    modifier =
                        Modifier
                            .rotate(rotation)
                            .clickable(onClick = onClick),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst),
                )
            }

            // The details grow from and shrink toward the top-end corner over 600 ms. This runs
            // alongside the card's 300 ms size animation, so the two finish at different times.
            AnimatedVisibility(
                visible = expanded,
                enter =
                    expandIn(
                        animationSpec = tween(600),
                        expandFrom = Alignment.TopEnd,
                    ),
                exit =
                    shrinkOut(
                        animationSpec = tween(600),
                        shrinkTowards = Alignment.TopEnd,
                    ),
            ) {
                Column(
                    modifier = Modifier.padding(top = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A missing publisher yields an empty value, and the row still shows its
                    // label.
                    AbstractInfoText(
                        titleRes = R.string.DETAIL_publisher,
                        value = abstract.publisher?.name ?: "",
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    AbstractInfoText(R.string.DETAIL_publishing_year, abstract.year ?: "")
                    Spacer(modifier = Modifier.height(10.dp))
                    // The page count is nullable and is converted to text, so 320 shows as "320"
                    // and null shows as an empty value.
                    AbstractInfoText(R.string.DETAIL_pages, abstract.pages?.toString() ?: "")
                    Spacer(modifier = Modifier.height(10.dp))
                    AbstractInfoText(
                        titleRes = R.string.DETAIL_isbn,
                        value = abstract.isbn ?: "",
                    )
                }
            }
        }
    }
}

/**
 * Lays out one detail row, with the localized label at the start and the value pushed to the end
 * by a weighted spacer. The value uses the primaryVariant color so it stands apart from the label.
 */
@Composable
private fun AbstractInfoText(
    @StringRes titleRes: Int,
    value: String,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text4Books(
            stringResource(titleRes),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = archivio,
            lineHeight = 20.sp,
        )
        Spacer(modifier = Modifier.weight(1f))
        Text4Books(
            value,
            color = MaterialTheme.colors.primaryVariant,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = archivio,
            lineHeight = 20.sp,
        )
    }
}

/**
 * Shows the card collapsed in the light theme, using mock data, so only the title and the arrow
 * are visible.
 */
@Composable
private fun AbstractInfoPreview() {
    JalbeDexTheme(
        darkTheme = false,
    ) {
        AbstractExpandableInfo(
            title = "Per quelli come noi mai nati",
            abstract = AbstractDetailPreview.mock(),
            expanded = false,
        )
    }
}

/**
 * Shows the card expanded in the dark theme, so all four detail rows from the mock abstract are
 * visible.
 */
@Composable
private fun AbstractInfoDarkPreview() {
    JalbeDexTheme(
        darkTheme = true, // Forza la modalità scura
    ) {
        AbstractExpandableInfo(
            title = "Le smemorie del Topo di Biblioteca",
            abstract = AbstractDetailPreview.mock(),
            expanded = true,
        )
    }
}
