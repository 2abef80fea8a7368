/*
 * Wraps the Compose share screen in a classic Android View so it can be built from a Context and
 * captured like any other view. Whatever the device setting, the screen is always drawn in the
 * light theme. The secondary constructors forward to the primary one, filling in a null item, null
 * attributes and style 0.
 */
package it.jalbedex.app.common.compose.shorts

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.shorts.Concept

class ShortView(
    context: Context,
    private val item: Pair<Concept, Abstract?>? = null,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attributeSet, defStyle) {

    /**
     * With no item, Content passes null as pairPreview to ShortShareScreen.
     */
    constructor(
        context: Context
    ) : this(
        context,
        null,
        null,
        0
    )

    constructor(
        context: Context,
        item: Pair<Concept, Abstract?>?
    ) : this(
        context,
        item,
        null,
        0
    )

    constructor(
        context: Context,
        item: Pair<Concept, Abstract?>?,
        attributeSet: AttributeSet?
    ) : this(
        context,
        item,
        attributeSet,
        0
    )

    @Composable
    override fun Content() {
        // Dark theme is forced off, so a captured share image looks the same in any system mode.
        JalbeDexTheme(darkTheme = false) {
            ShortShareScreen(pairPreview = item)
        }
    }
}
