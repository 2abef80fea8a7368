/*
 * Centred illustration for the gift page. It picks one of four drawables from the level-change
 * flag and the current theme, and the caller chooses its size.
 */
package it.jalbedex.app.common.compose.skill

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.isLight

/**
 * changeUserLevelState is shared with the caller, and its value decides which pair of drawables is
 * shown.
 */
class SkillGamificationGiftImageItem(private val size: Dp, private val changeUserLevelState: MutableState<Boolean>) :
    @Composable
    ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center)
        {
            // Reading the state's value during composition means a change to the flag recomposes
            // this item and swaps the image. For example, true in a light theme gives the light
            // cup, and false in a dark theme gives the dark image.
            val painterResource = if(changeUserLevelState.value)
                painterResource(id = if(isLight()) R.drawable.skill_gamification_cup_light else R.drawable.skill_gamification_cup_dark)
            else
                painterResource(id = if(isLight()) R.drawable.skill_gamification_image_light else R.drawable.skill_gamification_image_dark)

            Image(
                painter = painterResource,
                contentDescription = null,
                modifier = Modifier.size(size),
            )
        }
    }
}
