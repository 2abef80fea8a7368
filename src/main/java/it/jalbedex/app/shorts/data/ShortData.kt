/*
 * Groups the state of the shorts screen: a lazily loaded item, the pager state, a flag for showing
 * the end short, and two onboarding visibility states.
 */
package it.jalbedex.app.shorts.data

import android.net.Uri
import androidx.compose.runtime.Composable
import it.jalbedex.app.common.base.JalbeDexPagerState
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.shorts.ShortItem

data class ShortData(
    val shortItem: LazyData<ShortItem>? = null,
    val pagerState: JalbeDexPagerState = JalbeDexPagerState(),
    val endShortVisible: Boolean = false,
    val onBoardingVisible: LazyData<Boolean> = LazyData.Empty,
    var uri: Uri? = null,
    var function: (@Composable () -> Unit)? = null,
    val secondStepOnBoardingVisible: LazyData<Boolean> = LazyData.Empty,
)
