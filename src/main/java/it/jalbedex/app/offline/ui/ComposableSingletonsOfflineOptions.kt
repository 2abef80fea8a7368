/*
 * Wraps the OfflineOptionsPreview call in two untracked composable lambda instances built from one
 * shared block, each under its own group key, and exposes both to this module as plain (Composer,
 * Int) functions.
 */
@file:Suppress("ktlint:standard:filename")

package it.jalbedex.app.offline.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the composable lambdas of OfflineOptions.kt as shared, non-tracked instances.
object `ComposableSingletons$OfflineOptionsKt` {
    private val offlineOptionsPreviewBlock: @Composable () -> Unit = { OfflineOptionsPreview() }

    /**
     * Unchecked cast of the returned composable lambda to a two-argument function returning Unit,
     * so callers pass a Composer and an Int.
     */
    @Suppress("UNCHECKED_CAST")
    internal var `lambda-1`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -614096446,
            tracked = false,
            block = offlineOptionsPreviewBlock,
        ) as (Composer, Int) -> Unit

    @Suppress("UNCHECKED_CAST")
    internal var `lambda-2`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -1367473198,
            tracked = false,
            block = offlineOptionsPreviewBlock,
        ) as (Composer, Int) -> Unit
}
