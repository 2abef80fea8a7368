/*
 * Shows the centred subtitle of the gamification gift list, choosing one of two string resources
 * by whether any skills matched.
 */
package it.jalbedex.app.common.compose.skill

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.entity.skill.Skill

/**
 * Only whether skillWithMatch is empty matters here; the skills themselves are never read.
 */
internal class SkillGamificationGiftSubtitle(private val skillWithMatch: List<Skill>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // An empty list selects the no-skills message and any other size selects the with-skills
        // one; the text fills the row width minus 40 dp on each side.
        Text4Books(
            text = if (skillWithMatch.isEmpty()) stringResource(R.string.COMMON_gamification_detail_subtitle_no_skills) else stringResource(R.string.COMMON_gamification_detail_subtitle_with_skills),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp),
            color = MaterialTheme.colors.secondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )
    }

}
