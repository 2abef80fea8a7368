package it.jalbedex.app.skill.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer

// Vertical gap item, three times the regular spacing between items.
internal fun SkillSpacerItem(spacerVerticalItems: Float): @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height((spacerVerticalItems * 3).dp))
}
