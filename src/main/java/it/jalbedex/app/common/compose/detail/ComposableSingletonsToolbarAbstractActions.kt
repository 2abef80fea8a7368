/*
 * Builds a composable lambda that draws ToolbarAbstractActions with a mock AbstractDetailPreview
 * and click handlers that do nothing.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview

/**
 * Set once when this file's top-level values load, so every reader gets the same lambda.
 */
internal val toolbarAbstractActionsLambda2: @Composable () -> Unit = composableToolbarAbstractActions()

internal fun composableToolbarAbstractActions(): @Composable () -> Unit = {
    ToolbarAbstractActions(
        detail = AbstractDetailPreview.mock(),
        onFabClick = {},
        onAuthorIconClick = { _, _ -> },
    )
}
