/*
 * Renders the onboarding step where the user opts into push notifications and email marketing, and
 * records a screen-viewed action when it appears. Each permission's title and subtitle resources,
 * plus its position, go to a per-row composable with both toggle callbacks and the shared state.
 * The continue button is enabled only while push or email marketing is on.
 */
package it.jalbedex.app.onboarding.ui.user_permission

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import it.jalbedex.app.onboarding.R
import it.jalbedex.app.onboarding.data.OnBoardingAction
import it.jalbedex.app.onboarding.data.OnBoardingStep
import it.jalbedex.app.onboarding.data.OnBoardingViewModel
import it.jalbedex.app.onboarding.data.OnboardingState
import it.jalbedex.app.onboarding.ui.OnBoardingStep

@Composable
fun OnBoardingUserPermissions(
    viewModel: OnBoardingViewModel,
    onToggleEmailMarketing: () -> Unit,
    onToggleEnablePush: () -> Unit,
    onNext: () -> Unit,
    state: OnboardingState
){
    // A constant key makes the dispatch run once when this composable enters composition, not
    // again on recomposition.
    LaunchedEffect(key1 = "onboarding_categories", block = {
        viewModel.dispatch(OnBoardingAction.UserPermissionsScreenViewed)
    })

    // List order sets each row's position: push is 0 and email is 1.
    val userPermissions = listOf(
        Pair(R.string.ONBOARDING_user_permission_push_title, R.string.ONBOARDING_user_permission_push_subtitle),
        Pair(R.string.ONBOARDING_user_permission_email_title, R.string.ONBOARDING_user_permission_email_subtitle)
    )
    OnBoardingStep(
        items = {
            items(userPermissions.size){
                val permission = userPermissions[it]
                // Both pairs differ, so indexOf yields the same position as the row index it.
                OnBoardingUserPermission(
                    onToggleEmailMarketing,
                    onToggleEnablePush,
                    state,
                    permission,
                    userPermissions.indexOf(permission)
                )
            }
        },
        buttonRes = R.string.ONBOARDING_categories_continue_button,
        subtitleRes = R.string.ONBOARDING_user_permission_subtitle,
        enabled = state.emailMarketing || state.pushEnabled,
        onBoardingStep = OnBoardingStep.UserPermissions,
        onNext = onNext
    )

}
