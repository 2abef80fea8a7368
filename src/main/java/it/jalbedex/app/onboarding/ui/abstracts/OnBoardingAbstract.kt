/*
 * Draws one selectable onboarding card with a cover thumbnail, an authors line, a title, a
 * catchline and a radio icon that reflects the item's selection. The card keeps no state of its
 * own. A click hands the item to onAbstractClicked, and the border and radio change only when the
 * caller recomposes with an AbstractItem whose isSelected differs. getAuthorsFormattedString
 * builds one author string, which is used twice: once on the cover and once in the text column. A
 * preview composes a single selected sample card inside JalbeDexTheme.
 */
package it.jalbedex.app.onboarding.ui.abstracts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.abstracts.AbstractCover
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.entity.Thumbs
import it.jalbedex.app.entity.abstracts.AbstractGuest
import it.jalbedex.app.onboarding.R
import it.jalbedex.app.onboarding.data.AbstractItem

/**
 * Selection is shown in two places that both read item.isSelected: the card border (primaryVariant
 * when selected, onSecondary otherwise) and the radio drawable chosen further down.
 */
@Composable
internal fun OnBoardingAbstract(
    item: AbstractItem,
    onAbstractClicked: (AbstractItem) -> Unit,
) {
    // The shadow is applied before the background and border, so it is drawn around the rounded 8
    // dp card, and the click area covers the whole card including its padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .coloredShadow(
                color = primaryBlack,
                alpha = 0.04f,
                offsetY = 4.dp,
                shadowRadius = 8.dp
            )
            .background(
                MaterialTheme.colors.surface,
                shape = RoundedCornerShape(size = 8.dp)
            )
            .border(
                1.dp,
                if (item.isSelected) MaterialTheme.colors.primaryVariant else MaterialTheme.colors.onSecondary,
                shape = RoundedCornerShape(size = 8.dp)
            )
            .clickable {
                // The callback receives the same item that was drawn, unchanged, so deciding what
                // selection means, such as single or multiple choice, is left entirely to the
                // caller.
                onAbstractClicked(item)
            }
    ) {
        // Top alignment keeps the text and the radio level with the top edge of the cover instead
        // of centring them against its 103 dp height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(16.dp),
            verticalAlignment = Alignment.Top
        ) {

            //Cover
            Box(
                modifier = Modifier
                    .size(72.dp, 103.dp)
                    .coloredShadow(
                        color = primaryBlack,
                        alpha = 0.04f,
                        offsetY = 4.dp,
                        shadowRadius = 8.dp
                    )
                    .clip(RoundedCornerShape(0.dp, 4.dp, 4.dp, 0.dp))
                    .border(
                        1.dp,
                        MaterialTheme.colors.onSecondary,
                        shape = RoundedCornerShape(0.dp, 4.dp, 4.dp, 0.dp)
                    )
            ) {
                // The sizes and paddings after imageUrl are passed by position, so their order
                // must match the parameter order of AbstractCover. imageUrl is null whenever the
                // abstract has no thumbs.
                AbstractCover(
                    id = item.abstract.id,
                    title = item.abstract.title,
                    author = getAuthorsFormattedString(item.abstract.authors),
                    imageUrl = item.abstract.thumbs?.listThumb,
                    3.9.dp,
                    PaddingValues(8.dp, 6.dp, 6.dp, 6.dp),
                    PaddingValues(horizontal = 8.dp),
                    8.sp,
                    6.sp,
                    10.sp,
                    10.sp,
                    extra = item.abstract
                )
            }

            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) gives the text column whatever width is left after the fixed 72 dp cover,
            // the 16 and 10 dp spacers and the 24 dp radio. Long text is therefore cut by the
            // ellipsis settings instead of pushing the radio off the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The authors line is limited to one line, so a long list of names ends in an
                // ellipsis instead of growing the card.
                Text4Books(
                    text = getAuthorsFormattedString(item.abstract.authors),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.secondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text4Books(
                    text = item.abstract.title,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Spacer(modifier = Modifier.height(6.dp))

                // The catchline is the only text allowed two lines. With a 20 sp line height this
                // caps the column at roughly 4 lines plus the 10 dp of spacers.
                Text4Books(
                    text = item.abstract.catchline,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.secondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
            Spacer(modifier = Modifier.width(10.dp))

            // One of four drawables is chosen by selection state and by isLight(), so the icon
            // follows both the item and the current theme.
            val radio = if (item.isSelected) {
                if (isLight()) R.drawable.radio_filled_light
                else R.drawable.radio_filled_dark
            } else {
                if (isLight()) R.drawable.radio_light
                else R.drawable.radio_dark
            }

            Image(
                painter = painterResource(id = radio),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

/**
 * A separator is added before every name except the first. For example, ["A", "B", "C"] gives "A,
 * B, C", a single name comes back unchanged, and an empty list gives an empty string.
 */
private fun getAuthorsFormattedString(list: List<String>): String {
    var result = ""
    list.forEachIndexed { index, author ->
        result += "${if (index == 0) "" else ", "}${author}"
    }
    return result
}

@Preview(showBackground = true)
@Composable
private fun OnBoardingAbstractPreview() {
    // The sample item is selected, so the preview shows the highlighted border and the filled
    // radio. The empty trailing lambda makes clicks do nothing.
    JalbeDexTheme(false) {
        OnBoardingAbstract(
            item = AbstractItem(
                isSelected = true,
                abstract = AbstractGuest(
                    id = "a0011ce8-6501-453d-9f67-518906965c0a",
                    title = "Fahrenheit 451",
                    catchline = "Descrizione interessante.",
                    authors = listOf("Mario Rossi", "Giulia Verdi"),
                    coverUrl = "https://cdn.example/labels/thumb-287x.jpg",
                    thumbs = Thumbs(
                        smallThumb = null,
                        listThumb = "https://cdn.example/labels/thumb-80x.jpg",
                        largeThumb = null,
                        carouselThumb = null,
                        detailThumb = null
                    )
                )
            )
        ) {

        }
    }
}
