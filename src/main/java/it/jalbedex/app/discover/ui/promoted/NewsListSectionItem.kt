package it.jalbedex.app.discover.ui.promoted

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.abstracts.AbstractItem
import it.jalbedex.app.common.placeholder.PlaceHolder.PlaceholderHighlight
import it.jalbedex.app.common.placeholder.PlaceHolder.placeholder
import it.jalbedex.app.common.placeholder.PlaceHolder.shimmer
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryViolet
import it.jalbedex.app.discover.R
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.section.SectionType

/**
 * The loading slot is passed the computed card width, so a custom placeholder can match the size
 * of the real cards.
 */
@Composable
fun NewsListSectionItem(
    horizontalList: HorizontalList,
    abstracts: LazyData<List<Abstract>>,
    userData: LazyData<User>?,
    onPromotedClicked: (Abstract) -> Unit,
    loading: @Composable (Dp) -> Unit = {
        PromotedListItemLoading(width = it)
    },
    onDotsClicked: (abstract: String, isbn: String) -> Unit,
    onHorizontalListClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit = { _, _ -> },
) {
    // This is null when userData is null or holds no value; while it is null no cards are drawn,
    // even if abstracts are available.
    val user = userData?.currentOrPrevious()
    // Its maxWidth is read inside the LazyRow through the labelled this@BoxWithConstraints to size
    // every card and the placeholder.
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        val abstractList = abstracts.currentOrPrevious()
        Column(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)) {
                // In the Error state no header is drawn at all, but the spacer below is still
                // added.
                if (abstracts is LazyData.Error) {
                } else if (abstracts is LazyData.Loading) {
                    PromotedTitleLoading()
                } else {
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // A click on the header reports the list with no section pair; the
                            // pair argument is always null here.
                            onHorizontalListClicked(horizontalList, null)
                        },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically) {
                        val title = stringResource(R.string.DISCOVER_title_premium)
                        Text(
                            text = title,
                            color = MaterialTheme.colors.onBackground,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = archivio
                        )
                        // The arrow is tinted violet in the light theme and black60 otherwise, and
                        // it is decorative, with an empty content description.
                        Image(
                            painter = painterResource(id = it.jalbedex.app.common.R.drawable.arrow_right),
                            contentDescription = "",
                            modifier = Modifier
                                .size(25.dp)
                                .align(Alignment.CenterVertically)
                                .padding(5.dp),
                            colorFilter = ColorFilter.tint(if (isLight()) secondaryViolet else black60)
                        )
                    }

                }
                // This spacer is outside the state branches, so the gap stays the same in the
                // Error, Loading and loaded states.
                Spacer(modifier = Modifier.height(16.dp))
            }
            Row {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    state = rememberLazyListState(),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // While abstracts is Loading, currentOrPrevious can still return an earlier
                    // list, so old cards stay visible with a placeholder after them.
                    if (abstractList != null && user != null) {
                        items(abstractList.size) { item ->
                            val abstract = abstractList[item]
                            // The card width is (maxWidth − 50dp) / 2.1. For example, a 400dp
                            // width gives 350 / 2.1 ≈ 166.7dp, so two cards fit, with 16dp spacing
                            // and padding, and part of a third shows as a hint to scroll.
                            AbstractItem(
                                abstract = abstract,
                                user = user,
                                width = (this@BoxWithConstraints.maxWidth - 50.dp) / 2.1f,
                                onClick = onPromotedClicked,
                                onDotsClicked = onDotsClicked
                            )
                        }
                    }
                    // This adds a single placeholder item after any cards, using the same width
                    // formula so it lines up with them. In the Error state the row is left without
                    // it.
                    if (abstracts !is LazyData.Error && abstracts is LazyData.Loading) {
                        item {
                            loading(((this@BoxWithConstraints.maxWidth - 50.dp) / 2.1f))
                        }
                    }
                }
            }
        }
    }
}

/**
 * A shimmering 120×20dp box stands in for the section title while abstracts is Loading.
 */
@Composable
fun PromotedTitleLoading() {
    Box(modifier = Modifier
        .width(120.dp)
        .height(20.dp)
        .placeholder(
            visible = true,
            highlight = PlaceholderHighlight.shimmer()
        )
    )
}

/**
 * A 302dp tall shimmering card with 10dp rounded corners and empty content. Its width comes from
 * the caller so it matches the AbstractItem cards.
 */
@Composable
fun PromotedListItemLoading(width: Dp) {
    Box(modifier = Modifier
        .width(width = width)) {
        Card(modifier = Modifier
            .fillMaxWidth()
            .height(302.dp)
            .placeholder(
                visible = true,
                highlight = PlaceholderHighlight.shimmer()
            ),
            shape = RoundedCornerShape(10.dp),
            content = {
            }
        )

    }
}

/**
 * The preview wraps empty content in the theme, so it shows only the background.
 */
@Preview(showBackground = true)
@Composable
private fun PromotedItemPreview() {
    JalbeDexTheme(false) {
    }
}
