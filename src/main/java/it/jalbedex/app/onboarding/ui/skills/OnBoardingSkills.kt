/*
 * Renders the onboarding skills step: it reports a screen-viewed action to the view model once,
 * then hands the skills data and retry callback to LoadingError, whose content lambda receives the
 * loaded list. That list fills an OnBoardingStep, one row per skill, and the continue button is
 * enabled from the items' isSelected flags.
 */
package it.jalbedex.app.onboarding.ui.skills

import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.skill.SkillItem
import it.jalbedex.app.onboarding.R
import it.jalbedex.app.onboarding.data.OnBoardingAction
import it.jalbedex.app.onboarding.data.OnBoardingStep
import it.jalbedex.app.onboarding.data.OnBoardingViewModel
import it.jalbedex.app.onboarding.ui.OnBoardingStep

/**
 * Clicks are only forwarded, so the button state changes only when the caller supplies new skills
 * data.
 */
@Composable
public fun OnBoardingSkill(
    viewModel: OnBoardingViewModel,
    skills: LazyData<List<SkillItem>>,
    onSkillsRetry: () -> Unit,
    onSkillClicked: (SkillItem) -> Unit,
    onNext: () -> Unit
) {
    // The constant key keeps recompositions from dispatching the action again.
    LaunchedEffect("onboarding_skills") {
        viewModel.dispatch(OnBoardingAction.SkillsScreenViewed)
    }
    var count = 0
    LoadingError(
        data = skills,
        onRetryClicked = onSkillsRetry,
        composable = { list ->
            OnBoardingStep(
                items = {
                    items(list) { skill ->
                        OnBoardingSkill(
                            item = skill,
                            onSkillClicked = onSkillClicked
                        )
                    }
                },
                buttonRes = R.string.ONBOARDING_skills_continue_button,
                subtitleRes = R.string.ONBOARDING_skills_subtitle,
                // continue is enabled once more than two skills are selected
                enabled = run {
                    // With three selected skills count is 3 and the button is enabled, while two
                    // selected leave it disabled.
                    count = list.count { it.isSelected }
                    count > 2
                },
                onNext = onNext,
                onBoardingStep = OnBoardingStep.Skills
            )
        }
    )
}
