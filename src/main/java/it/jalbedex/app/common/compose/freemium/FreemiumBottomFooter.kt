/*
 * Draws a full-width button pinned to the bottom centre of the enclosing Box. Its label fills a
 * string resource with the formatted remaining time, and pressing it runs the close callback.
 */
package it.jalbedex.app.common.compose.freemium

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.entity.datatype.LazyData

/**
 * As a BoxScope extension it can only be called inside a Box; the align(Alignment.BottomCenter) in
 * the modifier depends on that scope.
 */
@Composable
internal fun BoxScope.FreemiumBottomFooter(
    onCloseFreemium: () -> Unit,
    timeMissing: LazyData<Long>
) {
    JalbeDexButton(
        stringResource(
            R.string.COMMON_subscription_button_gift,
            getTimeFormatted(timeMissing.dataOrNull() ?: 0L)
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 32.dp)
            .align(Alignment.BottomCenter),
        minHeight = 48.dp,
        backgroundBrush = Brush.color(MaterialTheme.colors.primary),
        fontSize = 16.sp,
        onClick = onCloseFreemium
    )
}
