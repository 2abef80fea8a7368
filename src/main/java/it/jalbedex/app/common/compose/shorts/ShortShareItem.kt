/*
 * Builds a single composable card meant for sharing a concept, plus a design-time preview of it.
 * The caller's pair flows two ways: the concept's text goes to an HTML text block, and the whole
 * pair, possibly null or with a null second half, goes to ShortBottomAbstract. The card stacks a
 * header row, the concept text, a fixed gap and the abstract block on one randomly colored
 * background. No state is kept beyond the remembered color.
 */
package it.jalbedex.app.common.compose.shorts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.html.HtmlText
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryRedLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.common.theme.secondaryYellowLight
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.shorts.Concept
import kotlin.random.Random

/**
 * Takes the pair as nullable, so the card still renders its header, gap and bottom block when no
 * data is given.
 */
@Composable
fun ShortShareScreen(
    pairPreview: Pair<Concept, Abstract?>?
) {
    // The random index covers this whole list: nextInt(3) returns 0, 1 or 2, so, for example, 1
    // picks the violet color.
    val colors = listOf(secondaryYellowLight, secondaryVioletLight, secondaryRedLight)
    // A color is drawn from the three once and remembered, so the card keeps its color when it
    // recomposes.
    val cardColor = remember { colors[Random.nextInt(colors.size)] }


    // The background is applied on the outermost column, and its height wraps the content, so the
    // color covers exactly the stacked children and nothing more.
    Column(
        Modifier
            .wrapContentHeight()
            .background(cardColor)
    ) {
        Box(Modifier.fillMaxWidth()) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 48dp bottom padding is the only space between the header and the concept
                // text; the other three sides use 24dp to match the text's horizontal inset.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 24.dp, bottom = 48.dp, start = 24.dp, end = 24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.four_books_square),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(24.dp)
                    )
                    Text4Books(
                        text = "4books",
                        color = primaryBlack,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // The text is empty when pairPreview is null, because the safe calls short-circuit
                // to the elvis fallback.
                HtmlText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    text = pairPreview?.first?.text ?: "",
                    textAlign = TextAlign.Start,
                    fontWeight = FontWeight.Bold,
                    color = primaryBlack,
                    lineHeight = 38.sp,
                    fontSize = 30.sp,
                )
                // The gap is fixed and does not depend on text length, so the card's height grows
                // only with the header, the text and the bottom block.
                Spacer(Modifier.height(150.dp))
                // The lambda ignores both arguments and loggedIn is false, so this block takes no
                // navigation action from the card.
                ShortBottomAbstract(
                    pairPreview,
                    1,
                    goToBook = { _, _ -> },
                    loggedIn = false,
                    padding = PaddingValues(0.dp),
                    internalPadding = PaddingValues(24.dp),
                    corner = 0.dp,
                    sizeW = 46.dp,
                    sizeH = 66.dp,
                    highlighted = true,
                    sized = 114.dp
                )
            }
        }
    }
}

/**
 * Uses mock data for both halves, so the preview never exercises the null-pair path.
 */
@Preview
@Composable
private fun ShortShareScreenPreview() {
    JalbeDexTheme(false) {
        ShortShareScreen(
            pairPreview = Pair(Concept.mock(), Abstract.mock()),
        )
    }
}
