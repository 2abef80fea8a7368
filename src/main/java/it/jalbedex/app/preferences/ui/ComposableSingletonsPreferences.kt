/*
 * Holds two composable lambdas as shared single instances. The first draws a small label from the
 * PREFERENCES_close string inside a Box. The second renders Preferences with a default
 * PreferencesState.
 */
package it.jalbedex.app.preferences.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.preferences.R
import it.jalbedex.app.preferences.data.PreferencesState

internal object ComposableSingletonsPreferences {

    internal var lambda1: @Composable BoxScope.() -> Unit =
        @Composable { // this: BoxScope
            // Modifier.align comes from the BoxScope receiver, so this lambda only works as Box
            // content; CenterStart puts the text at the vertical middle of the start edge.
            Text4Books(
                text = stringResource(id = R.string.PREFERENCES_close),
                modifier = Modifier.align(Alignment.CenterStart),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
            )
        }

    internal var lambda2: @Composable () -> Unit =
        @Composable {
            // PreferencesState is built anew on each run of this lambda, so no state carries over
            // between invocations.
            Preferences(
                PreferencesState()
            )
        }
}
