/*
 * Holds fixed composable lambdas for the skill gamification gift screen, each created once when
 * the object is first used and then reused. Lambdas 1 to 8 are lazy-list item content with a
 * LazyItemScope receiver, and the rest take no receiver.
 */
package it.jalbedex.app.common.compose.skill

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import it.jalbedex.app.entity.skill.Skill

// Shared composable lambdas used by the skill gamification gift screen.
object `ComposableSingletons$SkillGamificationGiftKt` {
    /**
     * lambda_1 and lambda_2 differ only in the Boolean passed to RibbonItem.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = { RibbonItem(true) }

    internal val lambda_2: @Composable LazyItemScope.() -> Unit = { RibbonItem(false) }

    internal val lambda_3: @Composable LazyItemScope.() -> Unit = { TitleHeader(false) }

    internal val lambda_4: @Composable LazyItemScope.() -> Unit = { SubtitleHeader(false) }

    internal val lambda_5: @Composable LazyItemScope.() -> Unit = { CardEarned() }

    internal val lambda_6: @Composable LazyItemScope.() -> Unit = { CardNew() }

    internal val lambda_7: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }

    internal val lambda_8: @Composable LazyItemScope.() -> Unit = { BodyItem(false) }

    /**
     * Shows the first skill from Skill.getSkillsEarned() with true; first() throws
     * NoSuchElementException if that list is empty, and lambda_10 does the same for not-earned
     * skills with false.
     */
    internal val lambda_9: @Composable () -> Unit = { SkillItem(Skill.getSkillsEarned().first(), true) }

    internal val lambda_10: @Composable () -> Unit = { SkillItem(Skill.getSkillsNotEarned().first(), false) }

    internal val lambda_11: @Composable () -> Unit = { Bottom() }
}
