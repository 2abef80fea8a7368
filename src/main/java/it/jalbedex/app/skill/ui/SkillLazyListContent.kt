/*
 * Holds everything the Skill screen's list needs and, when invoked with a LazyListScope, passes it
 * all to skillLazyList on the held SkillState. The values are not changed on the way through.
 * Nullable selectedIndex and selectedTab are passed on as they are, including null.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import it.jalbedex.app.skill.data.SkillData
import it.jalbedex.app.skill.data.SkillState
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/** Builds the items of the Skill screen's lazy list. */
@Suppress("LocalVariableName", "FunctionName")
internal class SkillLazyListContent(
    private val `$state`: SkillState,
    private val `$skillData`: SkillData,
    private val `$heightBg`: Float,
    private val `$heightImage`: Float,
    private val `$imageUrl`: String,
    private val `$heightGap`: Float,
    private val `$removeSkill`: Function1<String, Unit>,
    private val `$addSkill`: Function1<String, Unit>,
    private val `$selectedIndex`: Int?,
    private val `$spacerVerticalItems`: Float,
    private val `$onOpen`: Function0<Unit>,
    private val `$pagerState`: PagerState,
    private val `$selectedTab`: State<Int>?,
    private val `$onTabSelected`: Function1<Int, Unit>,
    private val `$onTabChanged`: Function1<SkillState.Tab, Unit>,
    private val `$content`: Function2<SkillData, PagerState, Unit>,
    private val `$onPageChanged`: Function1<Int, Unit>,
    private val `$onPageScrolled`: Function1<Int, Unit>,
    private val `$onPageSelected`: Function2<Int, Boolean, Unit>,
) : Function1<LazyListScope, Unit> {
  /**
   * Arguments go in constructor order with the scope last. Some neighbours share a type, such as
   * heightBg and heightImage, or removeSkill and addSkill. A swap between them would still compile
   * but would send values to the wrong parameter.
   */
  override fun `invoke`(scope: LazyListScope): Unit =
      `$state`.skillLazyList(
          `$skillData`, `$heightBg`, `$heightImage`, `$imageUrl`, `$heightGap`,
          `$removeSkill`, `$addSkill`, `$selectedIndex`, `$spacerVerticalItems`,
          `$onOpen`, `$pagerState`, `$selectedTab`, `$onTabSelected`,
          `$onTabChanged`, `$content`, `$onPageChanged`, `$onPageScrolled`,
          `$onPageSelected`, scope
      )
}
