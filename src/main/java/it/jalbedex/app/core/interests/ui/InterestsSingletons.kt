/*
 * Holds composable lambdas that render Interests from mockedState. lambda2 and lambda4 wrap
 * lambda1 and lambda3 in a Surface, and lambda5 swaps in a network timeout error.
 */
package it.jalbedex.app.core.interests.ui

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.toError

internal object InterestsSingletons {
    val lambda1 = @Composable {
        Interests(
            state = mockedState)
    }
    val lambda2 = @Composable {
        // MaterialTheme.colors is read during composition, so the background colour follows
        // whatever theme is active around this call.
        Surface(modifier = Modifier.background(MaterialTheme.colors.background)) { lambda1() }
    }
    val lambda3 = @Composable {
        Interests(
            state = mockedState)
    }
    val lambda4 = @Composable {
        Surface(modifier = Modifier.background(MaterialTheme.colors.background)) { lambda3() }
    }
    val lambda5 = @Composable {
        // copy keeps every other field of mockedState and replaces only error, built by passing a
        // NetworkErrorTimeOut through toError.
        Interests(
            state = mockedState.copy(
                error = JalbeDexException.NetworkErrorTimeOut().toError()
            ))
    }
}
