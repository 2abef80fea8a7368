/*
 * Keeps one composable lambda that draws ToolbarSkillActions with isComplete true, and both click
 * handlers do nothing.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.runtime.Composable

internal val toolbarSkillsActionsLambda1: @Composable () -> Unit = @Composable {
    ToolbarSkillActions(
        onFabClick = {},
        onFilterClick = {},
        isComplete = true
    )
}
