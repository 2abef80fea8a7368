/*
 * Wraps the OfflinePreview call in two untracked composable lambda instances that share one block
 * and differ only in their group key, and exposes both to this module as plain (Composer, Int)
 * functions.
 */
@file:Suppress("ktlint:standard:filename")

package it.jalbedex.app.offline.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the composable lambdas of Offline.kt as shared, non-tracked instances.
object `ComposableSingletons$OfflineKt` {
    /**
     * Both lambdas below use this block, so invoking either one renders the same preview.
     */
    private val offlinePreviewBlock: @Composable () -> Unit = { OfflinePreview() }

    @Suppress("UNCHECKED_CAST")
    internal var `lambda-1`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -1330027236,
            tracked = false,
            block = offlinePreviewBlock,
        ) as (Composer, Int) -> Unit

    @Suppress("UNCHECKED_CAST")
    internal var `lambda-2`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -689768528,
            tracked = false,
            block = offlinePreviewBlock,
        ) as (Composer, Int) -> Unit
}
