/*
 * Adapts the gift list's inputs into a LazyListScope content block. It holds every value and
 * passes them, together with the scope, to skillGamificationGiftLazyList.
 */
package it.jalbedex.app.common.compose.skill

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

class SkillGamificationGiftLazyListContent(
    private val items: List<SkillGamificationItem>,
    private val statusBarHeight: Dp,
    private val onClose: () -> Unit,
    private val callbackForeachState: MutableState<Int>,
    private val imageSize: Dp,
    private val changeUserLevelState: MutableState<Boolean>,
    private val xpXBook: Int,
    private val levels: List<HackathonItemDto>?,
    private val isCompleted: Boolean,
    private val completedState: MutableState<Boolean>,
): (LazyListScope) -> Unit {
    /**
     * This is not marked composable, which matches the plain LazyListScope receiver of lazy-list
     * content. The arguments are forwarded in constructor order, followed by the scope.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        skillGamificationGiftLazyList(
            items,
            statusBarHeight,
            onClose,
            callbackForeachState,
            imageSize,
            changeUserLevelState,
            xpXBook,
            levels,
            isCompleted,
            completedState,
            lazyListScope
        )
    }
}
