/*
 * Renders the onboarding configuration screen: it collects view model state, reports a screen
 * view, may ask for the notification permission on Android 13 and later, and then shows a progress
 * ring that reveals three feature rows as it fills. State flows from stateFlow into
 * OnBoardingConfigurationPermission, which either launches the permission request or moves on to
 * StartOnBoardingConfiguration. That step dispatches Start and draws the animated content. The
 * permission result comes back as a ChangePermissionType action, and the state reports it through
 * permissionPushCallback. Progress runs from 0 to 1 over state.duration milliseconds once
 * state.started is true.
 */
package it.jalbedex.app.onboardingconfiguration.ui

import android.Manifest
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.blackDark
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.onboardingconfiguration.R
import it.jalbedex.app.onboardingconfiguration.data.OnBoardingConfigurationAction
import it.jalbedex.app.onboardingconfiguration.data.OnBoardingConfigurationState
import it.jalbedex.app.onboardingconfiguration.data.OnboardingConfigurationViewModel
import it.jalbedex.app.onboardingconfiguration.data.PermissionPushType
import kotlin.math.roundToInt

@Composable
fun OnBoardingConfiguration(viewModel: OnboardingConfigurationViewModel) {
    // Each new value emitted by stateFlow triggers a recomposition with the updated state.
    val state = viewModel.stateFlow.collectAsState()
    // The constant key makes the effect run once each time the screen enters composition, not on
    // every recomposition, so ScreenViewed is dispatched once per showing.
    LaunchedEffect("onboarding_configuration") {
        viewModel.dispatch(OnBoardingConfigurationAction.ScreenViewed)
    }
    OnBoardingConfigurationPermission(
        state = state.value,
        showOnBoardingConfiguration = {
            viewModel.dispatch(OnBoardingConfigurationAction.Start)
        },
        changePermission = {
            viewModel.dispatch(OnBoardingConfigurationAction.ChangePermissionType)
        },
        permissionRequested = viewModel.showPermissionRequest()
    )
}

/**
 * Chooses between asking for the notification permission and starting the onboarding directly; the
 * column background follows the light or dark theme.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun OnBoardingConfigurationPermission(
    state: OnBoardingConfigurationState,
    showOnBoardingConfiguration: () -> Unit,
    changePermission: () -> Unit,
    permissionRequested: Boolean = false
) {
    StatusBarTransparent()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (isLight()) primary else blackDark)
            .navigationBarsPadding()
            .statusBarsPadding()
    ) {
        // Changed means a permission result has already been reported, so the request is skipped
        // and onboarding starts.
        if (state.permissionPushCallback is PermissionPushType.Changed) {
            StartOnBoardingConfiguration(
                state = state,
                showOnBoardingConfiguration = showOnBoardingConfiguration
            )
        } else {
            // Notifications need a runtime permission from Android 13 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The result callback ignores whether permission was granted or denied, so either
                // answer dispatches ChangePermissionType.
                val newNotificationPermission =
                    rememberPermissionState(permission = Manifest.permission.POST_NOTIFICATIONS) {
                        changePermission()
                    }
                // The request is made only when permission is missing and the view model asks for
                // it; if it is already granted, or no request is wanted, onboarding starts at
                // once. While the request is pending, only the background is drawn.
                if (!newNotificationPermission.status.isGranted && permissionRequested) {
                    // Keyed on Unit, so the system dialog is launched once while this branch stays
                    // composed, not on each recomposition.
                    LaunchedEffect(Unit) {
                        newNotificationPermission.launchPermissionRequest()
                    }
                } else {
                    StartOnBoardingConfiguration(
                        state = state,
                        showOnBoardingConfiguration = showOnBoardingConfiguration
                    )
                }
            } else {
                StartOnBoardingConfiguration(
                    state = state,
                    showOnBoardingConfiguration = showOnBoardingConfiguration
                )
            }
        }
    }
}

/**
 * Starts the onboarding flow once and draws its content; the fixed effect key stops Start from
 * being dispatched again on recomposition.
 */
@Composable
private fun StartOnBoardingConfiguration(
    state: OnBoardingConfigurationState,
    showOnBoardingConfiguration: () -> Unit
) {
    LaunchedEffect("showOnBoardingConfiguration") {
        showOnBoardingConfiguration()
    }
    OnBoardingConfiguration(state = state)
}

@Composable
private fun OnBoardingConfiguration(
    state: OnBoardingConfigurationState
) {
    // Animates linearly from 0 to 1 once started is true, and back to 0 if it turns false. For
    // example, with a duration of 4000 the thresholds of 0.25, 0.5 and 0.75 are reached at 1000,
    // 2000 and 3000 ms.
    val progress by animateFloatAsState(
        targetValue = if (state.started) 1f else 0f,
        animationSpec = tween(durationMillis = state.duration.toInt(), easing = LinearEasing),
        label = ""
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(MaterialTheme.dimens.onboardingConfiguration.topSpace))
        Box(contentAlignment = Alignment.Center) {
            // Background track: the progress of 100f fills the whole ring in faint white, and the
            // negative x scale mirrors it horizontally.
            CircularProgressIndicator(
                progress = 100f,
                modifier = Modifier
                    .size(62.dp)
                    .scale(-1f, 1f),
                color = Color.White.copy(alpha = 0.2f),
                strokeWidth = 2.dp
            )
            // The yellow arc is drawn over the track at the same size and follows the animated
            // progress.
            CircularProgressIndicator(
                progress = progress,
                modifier = Modifier.size(62.dp),
                color = secondaryYellow,
                strokeWidth = 2.dp
            )
            // Shows progress as a rounded percentage: 0.5 shows "50%" and 0.333 shows "33%".
            Text4Books(
                text = "${(progress * 100).roundToInt()}%",
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio
            )
        }
        Spacer(Modifier.height(22.dp))
        Text4Books(
            text = stringResource(R.string.ONBOARDING_CONFIGURATION_title),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp
        )
        Spacer(Modifier.height(40.dp))
        // Each row appears once progress crosses its threshold and grows from the centre over 500
        // ms. If progress falls back below the threshold, the row shrinks out again, so the rows
        // disappear in reverse order.
        AnimatedVisibility(
            visible = progress >= 0.25f,
            enter = fadeIn() + expandIn(animationSpec = tween(500), expandFrom = Alignment.Center),
            exit = fadeOut() + shrinkOut(animationSpec = tween(500), shrinkTowards = Alignment.Center)
        ) {
            ConfigurationTypeAction(
                text = stringResource(R.string.ONBOARDING_CONFIGURATION_book),
                icon = R.drawable.ic_books_ayce
            )
        }
        Spacer(Modifier.height(16.dp))
        // Second row, revealed at the halfway point of the progress animation.
        AnimatedVisibility(
            visible = progress >= 0.5f,
            enter = fadeIn() + expandIn(animationSpec = tween(500), expandFrom = Alignment.Center),
            exit = fadeOut() + shrinkOut(animationSpec = tween(500), shrinkTowards = Alignment.Center)
        ) {
            ConfigurationTypeAction(
                text = stringResource(R.string.ONBOARDING_CONFIGURATION_reading_list),
                icon = R.drawable.ic_reading_list_star
            )
        }
        Spacer(Modifier.height(16.dp))
        // Last row, revealed at three quarters of progress, so every row is visible before the
        // ring reaches 100%.
        AnimatedVisibility(
            visible = progress >= 0.75f,
            enter = fadeIn() + expandIn(animationSpec = tween(500), expandFrom = Alignment.Center),
            exit = fadeOut() + shrinkOut(animationSpec = tween(500), shrinkTowards = Alignment.Center)
        ) {
            ConfigurationTypeAction(
                text = stringResource(R.string.ONBOARDING_CONFIGURATION_audio),
                icon = R.drawable.ic_play_circle
            )
        }
    }
}
