/*
 * Draws a full-width, 48dp rounded button row with an icon and a localized label, and calls
 * readMoreBooks with its SkillModule when tapped. Its background color and icon drawable both
 * switch on isLight(), so one composable serves both themes. The previews render it with a mock
 * module and a no-op callback, plain and inside light and dark JalbeDexTheme wrappers.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.entity.skill.SkillModule

/**
 * The callback receives the same skillModule given here, so the caller decides what happens on a
 * tap.
 */
@Composable
fun SkillReadMoreItem(
    readMoreBooks: (SkillModule) -> Unit,
    skillModule: SkillModule,
) {
    // Modifiers apply in order: clip comes first, so the click ripple and the background that
    // follow are cut to the 8dp rounded corners. The clickable area matches the fixed 48dp height.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .height(48.dp)
            .clickable { readMoreBooks(skillModule) }
            .background(
                color = if (isLight()) secondaryVioletLight else blackDark92,
                shape = RoundedCornerShape(8.dp)
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The drawable is picked by isLight() to match the background. A null contentDescription
        // leaves the icon out of accessibility, so the label alone names the action.
        Image(
            painter = painterResource(
                id = if (isLight()) R.drawable.read_more_chapter else R.drawable.read_more_chapter_dark
            ),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        // The 8dp gap stays between icon and label, and Arrangement.Center keeps the pair centered
        // as one group.
        Spacer(modifier = Modifier.width(8.dp))
        // The label string comes from the skill module's R class, while the drawables above come
        // from the common R.
        Text4Books(
            text = stringResource(it.jalbedex.app.skill.R.string.SKILL_read_more_chapter),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
        )
    }
}

@DefaultPreview
@Composable
private fun ReadMoreItemPreview() {
    // SkillModule.mock() supplies a module, so the preview needs no real data.
    SkillReadMoreItem(readMoreBooks = { }, skillModule = SkillModule.mock())
}

@DefaultPreview
@Composable
private fun ReadMoreItemLightPreview() = JalbeDexTheme(darkTheme = false) {
    ReadMoreItemPreview()
}

@DefaultPreview
@Composable
private fun ReadMoreItemDarkPreview() = JalbeDexTheme(darkTheme = true) {
    ReadMoreItemPreview()
}
