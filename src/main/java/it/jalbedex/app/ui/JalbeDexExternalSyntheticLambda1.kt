/*
 * Holds the arguments of one jalbeDex call, four dependencies, thirty callbacks and six integers,
 * and replays that call when invoked as a function of Composer and Int. Nothing is computed here;
 * every field is passed through unchanged, so a replay sees exactly the values captured at
 * construction. Because all fields are vals, a replay cannot pick up newer callbacks or
 * dependencies; different values need a new instance.
 */
package it.jalbedex.app.ui

import androidx.compose.runtime.Composer
import it.jalbedex.app.JalbeDexViewModel
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumTimerManager
import it.jalbedex.app.domain.usecase.download.DownloadManager
import it.jalbedex.app.navigation.NavigationManager

// Recompose callback: runs the JalbeDex screen again with the captured arguments.
class JalbeDexExternalSyntheticLambda1(
    val viewModel: JalbeDexViewModel,
    val navigationManager: NavigationManager,
    val downloadManager: DownloadManager,
    val freemiumTimerManager: FreemiumTimerManager,
    val callback4: () -> Unit,
    val callback5: (Any, Any) -> Unit,
    val callback6: (Any) -> Unit,
    val callback7: () -> Unit,
    val callback8: (Any, Any) -> Unit,
    val callback9: () -> Unit,
    val callback10: () -> Unit,
    val callback11: () -> Unit,
    val callback12: () -> Unit,
    val callback13: () -> Unit,
    val callback14: (Any) -> Unit,
    val callback15: (Any) -> Unit,
    val callback16: (Any) -> Unit,
    val callback17: () -> Unit,
    val callback18: () -> Unit,
    val callback19: () -> Unit,
    val callback20: () -> Unit,
    val callback21: () -> Unit,
    val callback22: (Any) -> Unit,
    val callback23: (Any) -> Unit,
    val callback24: (Any) -> Unit,
    val callback25: () -> Unit,
    val callback26: () -> Unit,
    val callback27: () -> Unit,
    val callback28: () -> Unit,
    val callback29: (Any) -> Unit,
    val callback30: (Any) -> Unit,
    val callback31: (Any) -> Unit,
    val callback32: (Any) -> Unit,
    val callback33: (Any) -> Unit,
    val intArg0: Int,
    val intArg1: Int,
    val intArg2: Int,
    val intArg3: Int,
    val intArg4: Int,
    val intArg5: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The composer and the changed flags come from the caller at replay time and go last, after
     * the captured values; changed is forwarded as given, not recomputed.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Argument order must match the jalbeDex parameter list exactly. Many callbacks share one
        // function type, so swapping two would still compile but wire the wrong handler.
        jalbeDex(
            viewModel, navigationManager, downloadManager, freemiumTimerManager,
            callback4, callback5, callback6, callback7, callback8, callback9,
            callback10, callback11, callback12, callback13, callback14, callback15, callback16, callback17,
            callback18, callback19, callback20, callback21, callback22, callback23, callback24, callback25,
            callback26, callback27, callback28, callback29, callback30, callback31, callback32, callback33,
            intArg0, intArg1, intArg2, intArg3, intArg4, intArg5,
            composer, changed
        )
    }
}
