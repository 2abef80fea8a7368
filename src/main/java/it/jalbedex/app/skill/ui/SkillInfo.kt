/*
 * Renders an empty, fixed-width rounded card in the theme's surface colour, along with preview
 * entry points.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.theme.JalbeDexTheme

const val LEVEL_CONSTANT = 2

@Composable
fun SkillInfo(
    modifier: Modifier = Modifier,
) {
    val backgroundColor = MaterialTheme.colors.surface
    val shape = RoundedCornerShape(8.dp)
    // The 160dp width comes first in the chain, so the caller's modifier is applied inside that
    // width.
    Card(
        modifier = Modifier
            .width(160.dp)
            .then(modifier),
        shape = shape,
        backgroundColor = backgroundColor
    ) {
    }
}

@Composable
internal fun SkillInfoPreview() {
    SkillInfo()
}

@Composable
@Preview
private fun AbstractSkillInfoLightPreview() {
    JalbeDexTheme(darkTheme = false) {
    }
}

@Composable
@Preview
private fun AbstractSkillInfoDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
    }
}
