/*
 * Lazy-list item that shows SkillImage. It turns the stored background and image heights into dp,
 * passes the image URL, and ignores the scope.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Suppress("LocalVariableName", "FunctionName")
internal class SkillImageItem(
    private val `$heightBg`: Float,
    private val `$heightImage`: Float,
    private val `$imageUrl`: String,
) {
  @Composable
  operator fun `invoke`(scope: LazyItemScope) {
    SkillImage(`$heightBg`.dp, `$heightImage`.dp, `$imageUrl`)
  }
}
