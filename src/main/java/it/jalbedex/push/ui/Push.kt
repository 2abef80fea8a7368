/*
 * Shows a dimmed full-screen dialog asking the user to allow posting notifications, and drives the
 * system permission request from view-model state. The stateful Push collects PushState from the
 * view model, dispatches ScreenViewed, and turns UI events into ChangePermissionType actions. The
 * stateless overload renders only from the state it is given. Confirm reports SendPushAlert, and
 * state holding SendPushAlert launches the POST_NOTIFICATIONS request. The request's result
 * reports Back, and state holding Back calls onBack; any other value shows the dialog body.
 */
package it.jalbedex.push.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.noIndicationClickable
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.push.R
import it.jalbedex.push.data.PermissionPushType
import it.jalbedex.push.data.PushAction
import it.jalbedex.push.data.PushState
import it.jalbedex.push.data.PushViewModel

@Composable
fun Push(viewModel: PushViewModel, onBack: () -> Unit) {
    // collectAsState recomposes this screen each time the view model emits a new PushState, so
    // every branch below follows the latest value.
    val state by viewModel.stateFlow.collectAsState()

    // The constant key keeps ScreenViewed to one dispatch each time this composable enters
    // composition, rather than one per recomposition.
    LaunchedEffect("push") { viewModel.dispatch(PushAction.ScreenViewed) }
    // Only the permission-type lambda reaches the view model; back is passed straight through to
    // the caller.
    Push(
        state = state,
        onBack = { onBack() },
        onChangePermissionType = { viewModel.dispatch(PushAction.ChangePermissionType(it)) }
    )
}

/**
 * The default no-op callbacks let the preview render this overload with nothing but a state.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun Push(
    state: PushState,
    onBack: () -> Unit = {},
    onChangePermissionType: (PermissionPushType) -> Unit = {}
) {
    // The result callback ignores the granted flag, so granting and denying both report Back and
    // both lead to the dialog closing.
    val permissionState =
        rememberPermissionState(android.Manifest.permission.POST_NOTIFICATIONS) {
            onChangePermissionType(PermissionPushType.Back)
        }

    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            .background(blackDark.copy(alpha = 0.8f))
            // tapping outside the dialog closes it
            .noIndicationClickable(onClick = onBack)
            .padding(20.dp)
    ) {
        // Only SendPushAlert and Back get special handling; every other value of
        // permissionPushCallback, whatever it is, falls through to the visible dialog.
        when (state.permissionPushCallback) {
            is PermissionPushType.SendPushAlert -> {
                // The request is launched inside an effect, not during composition, so
                // recompositions don't repeat it. It fires again only if this branch leaves
                // composition and later returns.
                LaunchedEffect(Unit) {
                    permissionState.launchPermissionRequest()
                }
            }
            is PermissionPushType.Back -> {
                // Calling onBack from an effect means it runs once when Back arrives, not on every
                // recomposition while the state stays Back.
                LaunchedEffect(Unit) {
                    onBack()
                }
            }
            else -> {
                // The surface-coloured rounded card holding the icon, texts and the two choices.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = MaterialTheme.colors.surface,
                            shape = RoundedCornerShape(10.dp)
                        )
                        // consumes taps so they don't reach the dismissing background
                        .noIndicationClickable(onClick = {})
                        .padding(20.dp)
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The drawable is picked from the current light or dark theme, and a null
                        // contentDescription keeps the icon out of accessibility announcements.
                        Image(
                            painter = painterResource(
                                if (isLight()) R.drawable.icon_notification_request
                                else R.drawable.icon_notification_request_dark
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(64.dp)
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                    Text4Books(
                        text = stringResource(R.string.PUSH_permission_push_title),
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio,
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp
                    )
                    Spacer(Modifier.height(12.dp))
                    Text4Books(
                        text = stringResource(R.string.PUSH_permission_push_subtitle),
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colors.secondary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = archivio,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp
                    )
                    Spacer(Modifier.height(24.dp))
                    // The button does not request the permission itself. It only reports
                    // SendPushAlert, and the request starts once state carries that value.
                    JalbeDexButton(
                        text = stringResource(R.string.PUSH_permission_push_confirm),
                        modifier = Modifier.fillMaxWidth(),
                        minHeight = 48.dp,
                        shape = RoundedCornerShape(24.dp),
                        onClick = {
                            onChangePermissionType(PermissionPushType.SendPushAlert)
                        }
                    )
                    Spacer(Modifier.height(20.dp))
                    // Cancel closes the dialog without changing the permission type, like tapping
                    // outside, but with the default click indication.
                    Text4Books(
                        text = stringResource(R.string.PUSH_permission_push_cancel),
                        modifier = Modifier.clickable { onBack() },
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Renders the stateless overload with a default PushState, so which branch appears depends on that
 * default's permissionPushCallback.
 */
@Preview
@Composable
private fun RateUsPreview() {
    JalbeDexTheme(true) {
        Push(
            state = PushState()
        )
    }
}
