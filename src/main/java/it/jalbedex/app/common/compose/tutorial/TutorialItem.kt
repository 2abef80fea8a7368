/*
 * Holds the resource ids for one tutorial page: a required drawable, plus optional title and
 * subtitle strings that default to null.
 */
package it.jalbedex.app.common.compose.tutorial

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import it.jalbedex.app.common.R

data class TutorialItem(
    @DrawableRes
    val image: Int,
    @StringRes
    val title: Int? = null,
    @StringRes
    val subtitle: Int? = null,
) {
    companion object {
        /**
         * Returns fixed existing resource ids so that previews can render without real tutorial
         * data.
         */
        fun mock(): TutorialItem {
            return TutorialItem(
                image = R.drawable.error_placeholder_light,
                title = R.string.MAIN_error_offline_title,
                subtitle = R.string.COMMON_article_page_error
            )
        }
    }
}
