/*
 * Renders one onboarding screen as a full-size box that holds a scrolling list, with a button laid
 * over its bottom edge. The list always begins with a three-colored title chosen from the step
 * value and a subtitle taken from a resource id. After those it runs the caller's own item
 * builder. The button's label, enabled state and click action all come from the parameters, so the
 * caller owns the step logic and this composable only lays it out.
 */
package it.jalbedex.app.onboarding.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black40
import it.jalbedex.app.onboarding.R
import it.jalbedex.app.onboarding.data.OnBoardingStep

/**
 * The list content arrives as a LazyListScope extension lambda, so callers add items with the same
 * spacing and padding as the title. buttonRes and subtitleRes must be string resource ids, since
 * both are passed to stringResource.
 */
@Composable
fun OnBoardingStep(
    items: LazyListScope.() -> Unit,
    buttonRes: Int,
    subtitleRes: Int,
    enabled: Boolean,
    onNext: () -> Unit,
    onBoardingStep: OnBoardingStep,
) {
    // Box stacks its children, so the Column below is drawn on top of the list rather than after
    // it.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The 130dp bottom padding lets the last item scroll clear of the overlaid button. The
        // button takes at least 48dp of height plus a 32dp bottom gap, 80dp in all, which leaves
        // about 50dp of extra space.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = 20.dp,
                end = 20.dp,
                top = 32.dp,
                bottom = 130.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            item {
                // Title is made of three spans whose texts depend on the current step
                Text4Books(
                    text = buildAnnotatedString {
                        // The first and third spans share backgroundFirst while the middle span
                        // uses primaryVariant, so only the middle phrase stands out in color.
                        withStyle(SpanStyle(color = MaterialTheme.colors.backgroundFirst)) {
                            // UserPermissions gets its own opening resource, and every other step
                            // shares a single one.
                            append(
                                stringResource(
                                    if (onBoardingStep == OnBoardingStep.UserPermissions)
                                        R.string.ONBOARDING_user_permission_title_create
                                    else
                                        R.string.ONBOARDING_title_ab_test
                                )
                            )
                            // Each separating space is appended inside the span before it, so it
                            // takes that span's color.
                            append(" ")
                        }
                        withStyle(SpanStyle(color = MaterialTheme.colors.primaryVariant)) {
                            append(
                                stringResource(
                                    when (onBoardingStep) {
                                        OnBoardingStep.Categories -> R.string.ONBOARDING_3_topics
                                        OnBoardingStep.Abstracts -> R.string.ONBOARDING_3_books
                                        OnBoardingStep.Skills -> R.string.ONBOARDING_3_skills
                                        OnBoardingStep.UserPermissions -> R.string.ONBOARDING_user_permission_title_new_habits
                                    }
                                )
                            )
                            append(" ")
                        }
                        withStyle(SpanStyle(color = MaterialTheme.colors.backgroundFirst)) {
                            append(
                                stringResource(
                                    when (onBoardingStep) {
                                        OnBoardingStep.Categories -> R.string.ONBOARDING_that_interest_you
                                        OnBoardingStep.Abstracts -> R.string.ONBOARDING_that_might_interest_you
                                        OnBoardingStep.Skills -> R.string.ONBOARDING_that_you_want_to_strengthen
                                        // The third span is still appended after the middle span's
                                        // trailing space, so UserPermissions keeps the same
                                        // three-span structure as the other steps.
                                        OnBoardingStep.UserPermissions -> R.string.ONBOARDING_empty_string
                                    }
                                )
                            )
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp,
                    fontFamily = archivio,
                )
            }

            item {
                // The subtitle uses the same width, alignment and font family as the title. It is
                // smaller, lighter and drawn at 72% opacity of backgroundFirst, so it reads as
                // secondary.
                Text4Books(
                    text = stringResource(subtitleRes),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.backgroundFirst.copy(alpha = 0.72f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                    fontFamily = archivio,
                )
            }

            // Runs the caller's builder in this LazyColumn's scope, so its items follow the
            // subtitle, spaced 16dp apart and padded 20dp at the sides.
            items()
        }

        // Aligned to BottomCenter and lifted 32dp, this column floats above the list and does not
        // scroll with it.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // enabled picks between the primary-colored brush and the black40 disabled brush. The
            // 20dp horizontal padding lines the button up with the list's 20dp side padding.
            JalbeDexButton(
                text = stringResource(buttonRes),
                fontSize = 16.sp,
                isEnabled = enabled,
                backgroundBrush = Brush.color(MaterialTheme.colors.primary),
                disabledBackgroundBrush = Brush.color(black40),
                onClick = onNext,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                minHeight = 48.dp,
                shape = RoundedCornerShape(24.dp),
            )
        }
    }
}
