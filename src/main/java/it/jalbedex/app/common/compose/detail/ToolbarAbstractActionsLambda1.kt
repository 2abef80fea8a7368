/*
 * Holds a private composable lambda that renders ToolbarAbstractActions with
 * AbstractDetailPreview.mock() data, an empty back handler, and a dots handler that ignores both
 * of its arguments.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview

private val `ToolbarAbstractActionsLambda1`: @Composable () -> Unit = {
    ToolbarAbstractActions(
        abstract = AbstractDetailPreview.mock(),
        onBack = {},
        onDotsClicked = { _, _ -> },
    )
}
