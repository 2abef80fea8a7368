/*
 * Draws a card of one user opinion under a bold heading: a quote, then a row with an author name
 * and a round image badge, all from fixed text and one drawable. SkillUserOpinion nests an outer
 * Column for heading and card, a rounded Box for the card's fill, an inner Column for the quote
 * and author row, and a Row that pushes name and badge to opposite edges. The caller's
 * PaddingValues reach only the inner Column, so they add space inside the card's own 16.dp
 * padding. Three previews render the same composable with no theme, a light theme and a dark
 * theme.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.common.theme.secondaryVioletLight

/**
 * values defaults to zero padding. With 8.dp on every side, the quote sits 24.dp in from the card
 * edge: 16.dp from the Box padding plus 8.dp from the inner Column.
 */
@Composable
fun SkillUserOpinion(values: PaddingValues = PaddingValues(0.dp)) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start

    ) {
        Text4Books(
            text = "Cosa dicono gli altri utenti",
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
        )
        // clip comes before background, so the fill follows the 16.dp rounded corners. padding
        // comes after background, so the inset stays inside the colored area. The fill switches on
        // isLight() between secondaryVioletLight and blackDark92.
        Box(
            modifier = Modifier
                .clip(
                    RoundedCornerShape(16.dp)
                )
                .background(if (isLight()) secondaryVioletLight else blackDark92)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(values),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {
                // This spacer adds to the Box's 16.dp padding. When values is zero, the quote
                // starts 31.dp below the card top.
                Spacer(modifier = Modifier.size(15.dp))
                Text4Books(
                    text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum.",
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                )

                Spacer(modifier = Modifier.size(16.dp))
                // SpaceBetween puts the name at the start and the badge at the end.
                // CenterVertically lines the name up with the middle of the 40.dp badge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text4Books(
                        text = "Anna Esempio",
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = archivio,
                    )
                    // Both children are drawn in order and centered. The 32.dp image sits over a
                    // 40.dp circle, leaving a 4.dp ring of the circle's color around it. In light
                    // mode that ring is primary at 16% alpha.
                    Box(contentAlignment = Alignment.Center) {
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .size(40.dp)
                                .background(if (isLight()) primary.copy(alpha = 0.16f) else blackDark96)
                        )
                        // An empty contentDescription gives accessibility services no label for
                        // this image.
                        Image(
                            modifier = Modifier
                                .clip(CircleShape)
                                .size(32.dp),
                            painter = painterResource(R.drawable.card_play),
                            contentDescription = "",
                        )
                    }
                }
            }
        }
    }
}

/**
 * This preview renders with the default preview theme rather than JalbeDexTheme.
 */
@Preview
@Composable
fun SkillUserOpinionPreview() {
    SkillUserOpinion()
}

@androidx.compose.ui.tooling.preview.Preview(
    showBackground = true
)
@Composable
private fun AbstractSkillInfoLightPreview() {
    // darkTheme is false here, and showBackground draws a background behind the card.
    JalbeDexTheme(darkTheme = false) {
        SkillUserOpinion()
    }
}

@androidx.compose.ui.tooling.preview.Preview(
    device = "id:pixel_5",
    showSystemUi = false,
)
@Composable
private fun AbstractSkillInfoDarkPreview() {
    // Same card under JalbeDexTheme with darkTheme true, sized to the pixel_5 device without
    // system bars.
    JalbeDexTheme(darkTheme = true) {
        SkillUserOpinion()
    }
}
