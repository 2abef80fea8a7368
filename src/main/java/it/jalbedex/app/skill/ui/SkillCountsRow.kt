/*
 * Builds a centered horizontal row of two icon-and-count pairs, one for active modules and one for
 * books. It is returned as a lambda with a LazyItemScope receiver rather than declared as a
 * composable itself, so a caller can pass it as a lazy list item's content. Both counts are read
 * from skillData.skill each time the lambda composes.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.skill.data.SkillData
import it.jalbedex.app.skill.R

// Row showing the number of active modules and of books in the skill.
internal fun SkillCountsRow(skillData: SkillData): @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tint replaces the drawable's own colors with the theme's primaryVariant, so the icon
        // follows the active color scheme.
        Image(
            painter = painterResource(R.drawable.layers_module),
            contentDescription = "",
            colorFilter = ColorFilter.tint(
                MaterialTheme.colors.primaryVariant,
            ),
        )
        // The 6dp gap binds each icon to its count. The wider 16dp gap below separates the two
        // pairs, so they read as two groups.
        Spacer(modifier = Modifier.width(6.dp))
        // The count is converted with toString() and passed to the string resource as a string
        // format argument.
        Text4Books(
            text = stringResource(
                R.string.SKILL_modules_count,
                skillData.skill.activeSkillModules.toString(),
            ),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.width(16.dp))
        Image(
            painter = painterResource(R.drawable.books_module),
            contentDescription = "",
            colorFilter = ColorFilter.tint(
                MaterialTheme.colors.primaryVariant,
            ),
        )
        Spacer(modifier = Modifier.width(6.dp))
        // Uses the same styling as the module count so the two labels match; totalAbstracts is the
        // value shown as the book count.
        Text4Books(
            text = stringResource(R.string.SKILL_books_count, skillData.skill.totalAbstracts.toString()),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
        )
    }
}
