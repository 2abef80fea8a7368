package it.jalbedex.app.common.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class Dimensions(val type: DimensionType) {

    /**
     * Built once per instance. The private button sets it reads are declared in this file, so all
     * three are ready by the time this runs.
     */
    val button: ButtonDimension = get(
        small = buttonSmall,
        sw360 = buttonSw360,
        sw400 = buttonSw400,
    )

    /** Plain spacings (the same in every set), written for the screens that space with them. */
    val xsmall = 4.dp
    val small = 8.dp
    val medium = 16.dp

    // Picks the value that matches the screen width class of this instance.
    fun <T> get(
        small: T,
        sw360: T,
        sw400: T,
    ): T {
        // No else branch, so adding a DimensionType stops compiling until every get call supplies
        // a value for it.
        return when (type) {
            DimensionType.Small -> small
            DimensionType.SW360 -> sw360
            DimensionType.SW400 -> sw400
        }
    }
}

/**
 * Height stays 40.dp in every set. Only text and icon size grow with screen width.
 */
private val buttonSmall = ButtonDimension(
    height = 40.dp,
    text = 12.sp,
    icon = 20.dp,
)
private val buttonSw360 = ButtonDimension(
    height = 40.dp,
    text = 13.sp,
    icon = 22.dp,
)
private val buttonSw400 = ButtonDimension(
    height = 40.dp,
    text = 15.sp,
    icon = 25.dp,
)

/**
 * Content outside ProvideDimens falls back to the Small set.
 */
internal val LocalAppDimens = staticCompositionLocalOf { Dimensions(DimensionType.Small) }

@Composable
internal fun ProvideDimens(
    dimensions: Dimensions,
    content: @Composable () -> Unit,
) {
    // The remember has no key, so this call site keeps the first Dimensions it received. Later
    // arguments are not picked up.
    val dimensionSet = remember { dimensions }

    CompositionLocalProvider(LocalAppDimens provides dimensionSet, content = content)
}
