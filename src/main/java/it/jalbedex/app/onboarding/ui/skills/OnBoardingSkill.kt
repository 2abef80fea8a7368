/*
 * Draws one onboarding skill as a tappable 48dp card with a thumbnail, a one-line title and a
 * radio icon. The card keeps no state of its own: the border colour and radio icon come only from
 * item.isSelected, so the parent must pass an updated item to change how it looks. A tap only
 * hands the current item to onSkillClicked. The radio drawable also switches between light and
 * dark variants through isLight().
 */
package it.jalbedex.app.onboarding.ui.skills

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.entity.skill.SkillItem
import it.jalbedex.app.onboarding.R

/**
 * The whole card is the click target, so a tap anywhere, including on the radio icon, reports the
 * same item.
 */
@Composable
fun OnBoardingSkill(
    item: SkillItem,
    onSkillClicked: (SkillItem) -> Unit,
) {
    // The background and the border use the same 8dp rounded shape, so the outline follows the
    // filled corners exactly.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .coloredShadow(
                color = primaryBlack,
                alpha = 0.04f,
                shadowRadius = 8.dp,
                offsetY = 4.dp
            )
            .background(
                color = MaterialTheme.colors.surface,
                shape = RoundedCornerShape(8.dp)
            )
            .border(
                width = 1.dp,
                color = if (item.isSelected) {
                    // A selected item gets the primaryVariant outline, which matches the filled
                    // radio icon chosen further down.
                    MaterialTheme.colors.primaryVariant
                } else {
                    MaterialTheme.colors.onSecondary
                },
                shape = RoundedCornerShape(8.dp)
            )
            .clickable(onClick = {
                onSkillClicked(item)
            }),
        contentAlignment = Alignment.TopStart
    ) {
        // Vertical padding of 8dp inside the 48dp box leaves 32dp of content height, which is
        // exactly the thumbnail height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(start = 8.dp, top = 8.dp, end = 14.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The thumbnail is fixed at 51x32dp, and Crop fills that box by trimming the image
            // rather than letterboxing it.
            Image(
                painter = jalbeDexPainter(item.skill.image),
                contentDescription = "",
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .height(32.dp)
                    .width(51.dp),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(10.dp))
            // weight(1f) gives the title whatever width is left after the fixed parts: 51 + 10 +
            // 10 + 24 + 22 of padding = 117dp. A long title is then cut to one ellipsized line and
            // never pushes the radio off the card.
            Text4Books(
                modifier = Modifier.weight(1f),
                text = item.skill.title,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                painter = painterResource(
                    id =
                    if (item.isSelected) {
                        // Selected and light theme gives radio_filled_light; selected and dark
                        // theme gives radio_filled_dark.
                        if (isLight()) R.drawable.radio_filled_light else R.drawable.radio_filled_dark
                    } else {
                        // Unselected items show the empty radio for the current theme.
                        if (isLight()) R.drawable.radio_light else R.drawable.radio_dark
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
            )
        }
    }
}
