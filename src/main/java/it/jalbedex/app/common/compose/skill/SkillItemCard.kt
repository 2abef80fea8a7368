/*
 * Draws a skill as a card whose height is 1.34 times the given width, with the skill's image
 * cropped to a circle at the top and a draft banner laid over that image band. The previews show
 * it with a mock skill, unthemed and in the light and dark themes.
 */
package it.jalbedex.app.common.compose.skill

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.card.DraftBanner
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.entity.skill.Skill

@Composable
fun SkillItemCard(skill: Skill, width: Dp) {
    // The image diameter is 46% of the card width, so 100.dp gives 46.dp; the banner box reuses
    // this height.
    val imageSize = width * 0.46f
    // Background and border come before padding, so they cover the whole card while the 16.dp
    // inset only shrinks the content.
    Box(
        modifier = Modifier
            .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
            .size(
                width = width,
                height = width * 1.34f
            )
            .border(
                width = 1.dp,
                color = MaterialTheme.colors.onSecondary,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = jalbeDexPainter(skill.image),
            contentDescription = null,
            modifier = Modifier
                .size(imageSize)
                .clip(CircleShape)
                .align(Alignment.TopCenter),
            contentScale = ContentScale.Crop
        )
        // This box is only as tall as the image, so the banner aligned to its top sits over the
        // image instead of the card's centre.
        Box(modifier = Modifier.height(imageSize), contentAlignment = Alignment.TopStart) {
            DraftBanner(skill.publishState, Modifier.align(Alignment.TopCenter), shape = RoundedCornerShape(16.dp))
        }
    }
}

@Preview
@Composable
private fun SkillProgressPreview() {
    // At 100.dp wide the card is 134.dp tall.
    SkillItemCard(skill = Skill.mock(), width = 100.dp)
}

@Preview(showBackground = true)
@Composable
private fun SkillProgressLightPreview() {
    JalbeDexTheme(darkTheme = false) {
        SkillProgressPreview()
    }
}

@Preview(showBackground = true)
@Composable
private fun SkillProgressDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        SkillProgressPreview()
    }
}
