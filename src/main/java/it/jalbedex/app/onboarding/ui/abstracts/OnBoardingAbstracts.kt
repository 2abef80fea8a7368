/*
 * Renders the onboarding step where the user picks abstracts from a list that may still be loading
 * or may have failed with a retry option. A screen-viewed action goes to the view model when the
 * screen opens, clicks on items are passed up to the caller, and the continue button's enabled
 * state is recomputed from the selection flags on each composition.
 */
package it.jalbedex.app.onboarding.ui.abstracts

import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.onboarding.R
import it.jalbedex.app.onboarding.data.AbstractItem
import it.jalbedex.app.onboarding.data.OnBoardingAction
import it.jalbedex.app.onboarding.data.OnBoardingStep
import it.jalbedex.app.onboarding.data.OnBoardingViewModel
import it.jalbedex.app.onboarding.ui.OnBoardingStep

@Composable
fun OnBoardingAbstracts(
    viewModel: OnBoardingViewModel,
    abstracts: LazyData<List<AbstractItem>>,
    onAbstractsRetry: () -> Unit,
    onAbstractClicked: (AbstractItem) -> Unit,
    onNext: () -> Unit,
) {
    // The key is a constant, so recompositions do not dispatch again; it runs again only if the
    // composable leaves and re-enters composition.
    LaunchedEffect("onboarding_abstracts") {
        viewModel.dispatch(OnBoardingAction.AbstractsScreenViewed)
    }
    // Number of selected abstracts, shared across invocations of the content lambda
    var count = 0
    LoadingError(abstracts, onRetryClicked = onAbstractsRetry) { data ->
        OnBoardingStep(
            items = {
                items(data) { item ->
                    OnBoardingAbstract(item, onAbstractClicked)
                }
            },
            buttonRes = R.string.ONBOARDING_skills_continue_button,
            subtitleRes = R.string.ONBOARDING_abstracts_subtitle,
            enabled = run {
                // Resets the count declared outside this lambda so each pass starts from zero
                // here.
                count = 0
                // With three selected items, count becomes 3 and the button is enabled, while two
                // selected items leave it disabled.
                data.forEach { if (it.isSelected) count++ }
                count > 2
            },
            onNext = onNext,
            onBoardingStep = OnBoardingStep.Abstracts,
        )
    }
}
