/*
 * Shows the localized title above the skill abstracts list as bold, full-width 22sp text with 16dp
 * horizontal padding, using the theme's backgroundFirst colour and the archivio font family.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.skill.R

@Composable
fun SkillAbstractsListTitle() {
    // stringResource resolves the string for the current configuration, so the title follows the
    // device locale.
    val title = stringResource(R.string.SKILL_abstracts_list_title)

    Text4Books(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        color = MaterialTheme.colors.backgroundFirst,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = archivio
    )
}
