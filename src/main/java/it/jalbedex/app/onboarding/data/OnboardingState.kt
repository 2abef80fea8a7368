/*
 * Holds the immutable onboarding state: the position in the step sequence, the user's consent
 * choices, and the lazily loaded lists for the categories, skills and abstracts steps.
 */
package it.jalbedex.app.onboarding.data

import android.os.Build
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.skill.SkillItem

/**
 * stepIndex indexes into steps, so the default 0 selects Categories; copy() keeps the existing
 * steps list rather than recomputing it.
 */
data class OnboardingState(
    val stepIndex: Int = 0,
    val userIsNew: Boolean = false,
    val emailMarketing: Boolean = false,
    val pushEnabled: Boolean = false,
    // The user permissions step is only part of the flow on API 33 and above
    val steps: List<OnBoardingStep> = if (Build.VERSION.SDK_INT >= 33) listOf(
        OnBoardingStep.Categories, OnBoardingStep.Skills, OnBoardingStep.Abstracts, OnBoardingStep.UserPermissions
    ) else listOf(
        OnBoardingStep.Categories, OnBoardingStep.Skills, OnBoardingStep.Abstracts
    ),
    val categories: LazyData<List<CategoryItem>> = LazyData.Empty,
    val skills: LazyData<List<SkillItem>> = LazyData.Empty,
    val abstracts: LazyData<List<AbstractItem>> = LazyData.Empty
)
