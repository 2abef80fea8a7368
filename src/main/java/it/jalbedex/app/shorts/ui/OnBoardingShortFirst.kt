/*
 * Shows a full-screen onboarding page for the shorts feature, built from a localized title whose
 * <strong> markup is split into pieces and handed to spanStringWithPrimaryColor for styling. A top
 * row holds a close icon wired to onBack. A centered block has a header row and the styled title,
 * with a filled circle drawn behind it that is sized from the available height. A bordered
 * "Continua" button is overlaid at the bottom and calls onContinueClicked. The page keeps no state
 * and only reports taps through its two callbacks.
 */
package it.jalbedex.app.shorts.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.extension.spanStringWithPrimaryColor
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.shorts.R
import it.jalbedex.app.common.R as CommonR

@Composable
fun OnBoardingShortFirst(
    onBack: () -> Unit,
    onContinueClicked: () -> Unit = {},
) {
    // Both the raw markup string and its split pieces are passed on later. Splitting on both tags
    // keeps the text outside the tags too, so "Tap <strong>X</strong> now" gives ["Tap ", "X", "
    // now"], while a piece made only of spaces is dropped.
    val layout =
        stringResource(R.string.COMMON_daily_shorts_tutorial_title)
    // Text pieces between the <strong> and </strong> tags, without blank ones
    val shorts = layout
        .split("<strong>")
        .flatMap { it.split("</strong>") }
        .filter { it.isNotBlank() }
    // BoxWithConstraints supplies maxHeight for the circle radius. It also lets the button be
    // aligned to the bottom on top of the Column, because the button is declared after the Column.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 48.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The Box asks for TopStart, but this icon's own align(CenterEnd) overrides that,
                // so it sits at the end edge 16dp in. Any tap on the 24dp icon calls onBack.
                Image(
                    painter = painterResource(id = CommonR.drawable.close),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(24.dp)
                        .clickable { onBack() }
                        .align(Alignment.CenterEnd),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst)
                )
            }
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The color is read here in composable scope because isLight() cannot be called
                // inside the non-composable drawBehind lambda.
                val firstBackground = if (isLight()) secondaryVioletLight else blackDark92
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 64.dp)
                        .drawBehind {
                            // The radius is half of maxHeight minus 350dp, so maxHeight 800dp
                            // gives (800 - 350) / 2 = 225dp, converted to pixels. Because
                            // drawBehind comes after padding, size excludes the 64dp bottom
                            // padding, and the circle is centered in the area above it.
                            drawCircle(
                                color = firstBackground,
                                radius = ((this@BoxWithConstraints.maxHeight - 350.dp) / 2).toPx(),
                                center = Offset(size.width / 2, size.height / 2)
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The 32dp side padding keeps the title narrower than the screen, so it wraps
                    // inside the circle's width region.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The header row centers a 24dp icon and a fixed "SHORTS" label, with 16dp
                        // of space below before the title.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(
                                    id = CommonR.drawable.four_books_square
                                ),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .size(24.dp)
                            )
                            Text4Books(
                                text = "SHORTS",
                                color = MaterialTheme.colors.backgroundFirst,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                        // The full markup string, the split pieces and the opening tag all go to
                        // spanStringWithPrimaryColor, and its result becomes the bold, centered
                        // 20sp title.
                        Text4Books(
                            text = layout.spanStringWithPrimaryColor(
                                shorts,
                                "<strong>"),
                            color = MaterialTheme.colors.backgroundFirst,
                            fontSize = 20.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth(),
                            fontWeight = FontWeight.Bold,
                            lineHeight = 28.sp
                        )
                    }
                }
            }
        }
        // The button's 64dp vertical padding lifts it off the bottom edge, and it overlaps the
        // lower part of the Column. Its brush uses the screen background color and its border uses
        // the primary color.
        JalbeDexButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 64.dp)
                .align(Alignment.BottomCenter),
            text = "Continua",
            shape = RoundedCornerShape(48.dp),
            backgroundBrush = Brush.color(MaterialTheme.colors.background),
            textColor = MaterialTheme.colors.backgroundFirst,
            fontSize = 16.sp,
            borderColor = MaterialTheme.colors.primary,
            borderStroke = 1.dp,
            onClick = {
                onContinueClicked.invoke()
            }
        )
    }
}

@Preview
@Composable
private fun OnBoardingShortPreview() {
    // The theme gets false as its argument, and onContinueClicked keeps its default no-op, so only
    // onBack has to be supplied.
    JalbeDexTheme(false) {
        OnBoardingShortFirst(onBack = {})
    }
}
