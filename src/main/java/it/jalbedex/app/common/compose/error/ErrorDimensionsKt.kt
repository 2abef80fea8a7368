/*
 * Defines the error screen's top padding for three size groups and returns one of them through
 * Dimensions.get: 50.dp for small and 100.dp for both sw360 and sw400.
 */
package it.jalbedex.app.common.compose.error

import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.theme.Dimensions

private val errorInSmall =
    ErrorDimensions(
        topPadding = 50.dp,
    )

private val errorInSw360 =
    ErrorDimensions(
        topPadding = 100.dp,
    )

private val errorInSw400 =
    ErrorDimensions(
        topPadding = 100.dp,
    )

val Dimensions.error
    get() =
        get(
            small = errorInSmall,
            sw360 = errorInSw360,
            sw400 = errorInSw400,
        )
