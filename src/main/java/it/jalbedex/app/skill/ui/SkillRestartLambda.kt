/*
 * Keeps the Skill screen's state, callbacks, content slot and paddings, so the body can be called
 * again later with only a Composer and a change mask. Invoking it passes every stored value to
 * skillBody on the held SkillState, then the composer and flags it was given.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import it.jalbedex.app.skill.data.SkillData
import it.jalbedex.app.skill.data.SkillState
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/** Runs the Skill screen body again with the given composer and change flags. */
@Suppress("LocalVariableName", "FunctionName")
internal class SkillRestartLambda(
    private val `$state`: SkillState,
    private val `$onOpen`: Function0<Unit>,
    private val `$onClose`: Function0<Unit>,
    private val `$onSkillSelected`: Function1<String, Unit>,
    private val `$onSkillDeselected`: Function1<String, Unit>,
    private val `$onAction`: Function2<SkillState.Action?, Boolean, Unit>,
    private val `$onSearch`: Function1<String, Unit>,
    private val `$onFilter`: Function1<SkillState.FilterApplied, Unit>,
    private val `$onSort`: Function1<SkillState.SortApplied, Unit>,
    private val `$onRefresh`: Function0<Unit>,
    private val `$onRetry`: Function1<String?, Unit>,
    private val `$onEmpty`: Function0<Unit>,
    private val `$onLoaded`: Function0<Unit>,
    private val `$content`: Function2<SkillData, PagerState, Unit>,
    private val `$topPadding`: Int,
    private val `$bottomPadding`: Int,
) : Function2<Composer, Int, Unit> {
  /**
   * Stored values come first, in constructor order, and composer and changed come last. topPadding
   * and bottomPadding share the Int type, and several callbacks share Function0, so a swap would
   * still compile.
   */
  override fun `invoke`(composer: Composer, changed: Int): Unit =
      `$state`.skillBody(
          `$onOpen`, `$onClose`, `$onSkillSelected`, `$onSkillDeselected`,
          `$onAction`, `$onSearch`, `$onFilter`, `$onSort`, `$onRefresh`,
          `$onRetry`, `$onEmpty`, `$onLoaded`, `$content`, `$topPadding`,
          `$bottomPadding`, composer, changed
      )
}
