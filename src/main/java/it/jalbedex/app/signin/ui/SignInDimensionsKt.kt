/*
 * Defines three SignInDimensions presets and exposes them as the signIn extension on Dimensions.
 * Each read of signIn passes all three presets to Dimensions.get, which returns one of them.
 */
@file:JvmName("SignInDimensionsKt")

package it.jalbedex.app.signin.ui

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.Dimensions

/**
 * This preset has a shorter tutorial and smaller heading text, while the email and privacy sizes
 * match the other presets.
 */
private val signInSmall = SignInDimensions(
    tutorialHeight = 120.dp,
    tutorialTitle = 18.sp,
    tutorialSubtitle = 12.sp,
    email = 12.sp,
    privacyTerms = 11.sp,
)

private val signInSw360 = SignInDimensions(
    tutorialHeight = 170.dp,
    tutorialTitle = 20.sp,
    tutorialSubtitle = 14.sp,
    email = 12.sp,
    privacyTerms = 11.sp,
)

/**
 * These values equal signInSw360, so choosing the sw400 preset looks the same as choosing sw360.
 */
private val signInSw400 = SignInDimensions(
    tutorialHeight = 170.dp,
    tutorialTitle = 20.sp,
    tutorialSubtitle = 14.sp,
    email = 12.sp,
    privacyTerms = 11.sp,
)

internal val Dimensions.signIn: SignInDimensions
    get() = get(small = signInSmall, sw360 = signInSw360, sw400 = signInSw400)
