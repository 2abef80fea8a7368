/*
 * Draws the title row that sits above a horizontal list: a bold title, an optional caller-supplied
 * slot, and then either a tinted arrow icon or a short "discover more" text link. The first
 * overload turns a HorizontalList variant into display choices (icon resource, tint, optional text
 * resource) and hands them to the second overload, which lays out the Row. Taps on the title, the
 * icon or the text link all call back with the list and an optional payload. The payload pairs the
 * JSON-encoded articles or abstracts with the matching SectionType, and is chosen by the
 * sectionType argument.
 */
package it.jalbedex.app.common.compose.horizontal

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.getListName
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryViolet
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.section.SectionType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Picks the icon, tint and link text from the list variant, then delegates the layout. The one
 * onItemClicked is used for both title and icon taps, so callers cannot tell which was pressed.
 */
@Composable
fun HorizontalListTitle(
    horizontalList: HorizontalList,
    onItemClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit = { _, _ -> },
    showDiscoverMore: Boolean = false,
    showArrow: Boolean = false,
    articles: List<Article>? = null,
    abstracts: List<Abstract>? = null,
    sectionType: SectionType? = null,
    content: @Composable (() -> Unit) = { },
    withCount: Boolean = false
) {
    val name = horizontalList.getListName()
    HorizontalListTitle(
        text = name,
        iconRes = when (horizontalList) {
            is HorizontalList.All -> when (horizontalList.type) { // Handle All List Type
                // A null icon here lets the text link take its place. For example, All with type
                // Podcast and showDiscoverMore true gives iconRes null and textRes
                // COMMON_discover_more, so the "discover more" link is drawn.
                SectionType.Podcast -> null
                SectionType.Articles -> null
                else -> R.drawable.arrow_right
            }

            is HorizontalList.Recommended -> when (horizontalList.type) {
                // Handle Recommended List Type
                SectionType.Articles -> null
                SectionType.Abstracts -> null
                else -> R.drawable.arrow_right
            }

            is HorizontalList.Skills -> null
            is HorizontalList.Paths -> null
            is HorizontalList.SuggestedByExpert -> null
            is HorizontalList.ContinueWith ->  // ContinueWith List Type
                if (horizontalList.type == SectionType.Articles)
                    // ContinueWith lists of articles show the arrow only when the caller passes
                    // showArrow. ContinueWith lists of any other type always get it.
                    if (showArrow) R.drawable.arrow_right else null
                else
                    R.drawable.arrow_right
            is HorizontalList.RelatedAbstracts -> null
            is HorizontalList.AbstractSeries -> null
            is HorizontalList.CategoryNews -> null
            is HorizontalList.MostSearched -> null
            // This branch is an equality check against the CategoryMostPopular object itself, not
            // an is-type check.
            HorizontalList.CategoryMostPopular -> null
            else -> R.drawable.arrow_right
        },
        iconTint = when (horizontalList) {
            is HorizontalList.CategoryAll -> MaterialTheme.colors.primaryVariant
            else -> {
                // Every variant except CategoryAll takes its tint from the light or dark theme
                // check at composition time.
                if (isLight()) {
                    secondaryViolet
                } else {
                    black60
                }
            }
        },
        iconPadding = 5.dp,
        onTitleClicked = onItemClicked,
        onImageClicked = onItemClicked,
        textRes = if (showDiscoverMore && horizontalList is HorizontalList.All && horizontalList.type is SectionType.Podcast) {
            // The link text is set only for an All list of type Podcast with showDiscoverMore
            // true. In every other case textRes is null.
            R.string.COMMON_discover_more
        } else null,
        horizontalList = horizontalList,
        articles = articles,
        abstracts = abstracts,
        sectionType = sectionType,
        content = content
    )
}

/**
 * Lays out the row and builds the click payloads. The icon has priority over textRes: the text
 * link is composed only when iconRes is null.
 */
@Composable
fun HorizontalListTitle(
    text: String,
    iconRes: Int? = R.drawable.arrow_right,
    iconTint: Color = MaterialTheme.colors.backgroundFirst,
    iconPadding: Dp = 5.dp,
    onTitleClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit,
    onImageClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit,
    textRes: Int? = null,
    horizontalList: HorizontalList,
    articles: List<Article>? = null,
    abstracts: List<Abstract>? = null,
    sectionType: SectionType? = null,
    content: @Composable () -> Unit = { }
) {
    // SpaceBetween with the weighted title pushes the trailing slot, spacer and icon or link to
    // the end edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        Arrangement.SpaceBetween,
        Alignment.Top
    ) {
        // With weight(1f), the title takes all width left after the trailing items, so long titles
        // wrap rather than push the icon off screen.
        Text4Books(
            text = text,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colors.backgroundFirst,
            fontFamily = archivio,
            lineHeight = 28.sp,
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp)
                .clickable {
                    // The payload is built inside the click lambda, so the lists are JSON-encoded
                    // only when a tap happens. The SectionType in the pair comes from the
                    // sectionType argument, not from horizontalList.
                    onTitleClicked(
                        horizontalList,
                        if (sectionType is SectionType.Abstracts) {
                            // Abstracts section with a non-null list gives Pair(JSON of abstracts,
                            // Abstracts). A null list gives a null payload, even if articles were
                            // supplied.
                            val array = abstracts
                            if (array != null) {
                                Pair(
                                    Json.encodeToString(array),
                                    SectionType.Abstracts
                                )
                            } else null
                        } else if (sectionType is SectionType.Articles) {
                            // Articles section works the same way with the articles list. Any
                            // other or null sectionType gives a null payload.
                            val array = articles
                            if (array != null) {
                                Pair(
                                    Json.encodeToString(array),
                                    SectionType.Articles
                                )
                            } else null
                        } else null
                    )
                }
        )
        // The caller's slot sits between the title and the trailing icon or link. By default it
        // composes nothing.
        content()
        // This fixed 8dp gap is added even when neither an icon nor a text link follows.
        Spacer(modifier = Modifier.width(8.dp))
        // When both iconRes and textRes are null, the row ends with the spacer after the slot.
        // That happens, for example, for an All list of type Articles.
        if (iconRes != null) {
            // A 25dp box with iconPadding applied inside it leaves the drawable 15dp at the
            // default 5dp padding. It is centred vertically, while the Row itself aligns to the
            // top.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = Modifier
                    .size(25.dp)
                    .align(Alignment.CenterVertically)
                    .padding(iconPadding)
                    .clickable {
                        // The payload is built the same way as for the title tap, but sent through
                        // onImageClicked.
                        onImageClicked(
                            horizontalList, if (sectionType is SectionType.Abstracts) {
                                val array = abstracts
                                if (array != null) {
                                    Pair(
                                        Json.encodeToString(array),
                                        SectionType.Abstracts
                                    )
                                } else null
                            } else if (sectionType is SectionType.Articles) {
                                val array = articles
                                if (array != null) {
                                    Pair(
                                        Json.encodeToString(array),
                                        SectionType.Articles
                                    )
                                } else null
                            } else null
                        )
                    },
                colorFilter = ColorFilter.tint(iconTint)
            )
        } else if (textRes != null) {
            // The link text is kept to one line and uses the primaryVariant colour, which sets it
            // apart from the arrow tint.
            Text4Books(
                text = stringResource(id = textRes),
                color = MaterialTheme.colors.primaryVariant,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                lineHeight = 20.sp,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .clickable {
                        // A tap on the text link goes through onTitleClicked, not onImageClicked,
                        // with the same payload rules as the title.
                        onTitleClicked(
                            horizontalList, if (sectionType is SectionType.Abstracts) {
                                val array = abstracts
                                if (array != null) {
                                    Pair(
                                        Json.encodeToString(array),
                                        SectionType.Abstracts
                                    )
                                } else null
                            } else if (sectionType is SectionType.Articles) {
                                val array = articles
                                if (array != null) {
                                    Pair(
                                        Json.encodeToString(array),
                                        SectionType.Articles
                                    )
                                } else null
                            } else null
                        )
                    },
                maxLines = 1
            )
        }
    }
}
