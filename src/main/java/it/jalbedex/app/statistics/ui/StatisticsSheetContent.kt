/*
 * Renders the body of a statistics bottom sheet: one statistic is chosen by the second element of
 * state.bottomSheetVisible and shown as a large headline value, a title, a short divider and a
 * detail sentence. Three separate `when` expressions over that StatisticsType pick the value, the
 * title and the detail in parallel. Because each `when` is used as an expression without an else
 * branch, a new StatisticsType subtype will not compile until all three branches are added.
 * Headline numbers come from state.statistics.currentOrPrevious(), except Skills, which counts the
 * list parameter. hideBottomSheet is only called from the close button.
 */
package it.jalbedex.app.statistics.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.statistics.R
import it.jalbedex.app.statistics.data.StatisticsState
import it.jalbedex.app.statistics.data.StatisticsType

/**
 * Only the second element of state.bottomSheetVisible is read here. list is read only in the
 * Skills branch, and only for its size, so its elements do not affect the output.
 */
@Composable
fun StatisticsSheetContent(
    state: StatisticsState,
    list: List<Skill>?,
    hideBottomSheet: () -> Unit,
) {
    // The background is applied before padding, so the padded area is painted with the surface
    // colour too. The bottom padding (66dp) is larger than the 16dp on the other sides.
    // wrapContentHeight(Alignment.Bottom) keeps the content at its measured height and pins it to
    // the bottom if the sheet offers more height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Bottom)
            .background(MaterialTheme.colors.surface)
            .padding(
                top = 16.dp,
                start = 16.dp,
                end = 16.dp,
                bottom = 66.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Stacks the header row, title, divider and detail vertically. The 4dp and 16dp Spacers
        // between them are the only vertical gaps apart from the outer padding.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Close button and headline value overlap in the same row
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // This box and the headline box below are both full-width children of the same
                // Box, so they overlap rather than sit side by side. The close icon is pushed to
                // the top-right corner while the headline stays centred across the full width. The
                // headline box is declared later, so it is drawn above this one.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // Tapping the icon calls the sheet-closing callback supplied by the caller;
                    // nothing in this composable changes state itself.
                    IconButton(onClick = { hideBottomSheet.invoke() }) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close),
                            tint = MaterialTheme.colors.onBackground,
                            contentDescription = "",
                        )
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // Each headline is two spans: the number in backgroundFirst and a suffix in
                    // primaryVariant. If currentOrPrevious() returns null, the safe call yields
                    // null and Kotlin's toString() on a null receiver produces the text "null".
                    // For example, completedBooks = 12 renders as "12+".
                    Text4Books(
                        text = when (state.bottomSheetVisible.second) {
                            is StatisticsType.Books -> buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colors.backgroundFirst,
                                    )
                                ) {
                                    append(
                                        state.statistics.currentOrPrevious()?.completedBooks.toString()
                                    )
                                }
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colors.primaryVariant,
                                    )
                                ) {
                                    append("+")
                                }
                            }

                            is StatisticsType.Updated -> buildAnnotatedString {
                                // Same two-span layout as Books, but reading startedTheUpdates; a
                                // value of 5 renders as "5+".
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colors.backgroundFirst,
                                    )
                                ) {
                                    append(
                                        state.statistics.currentOrPrevious()?.startedTheUpdates.toString()
                                    )
                                }
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colors.primaryVariant,
                                    )
                                ) {
                                    append("+")
                                }
                            }

                            is StatisticsType.Skills -> buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colors.backgroundFirst,
                                    )
                                ) {
                                    // This is the only headline not taken from state.statistics:
                                    // it is the size of the passed-in list. Three skills render as
                                    // "3+", and a null list gives "null+" by the same null
                                    // toString() rule.
                                    append(
                                        list?.size.toString()
                                    )
                                }
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colors.primaryVariant,
                                    )
                                ) {
                                    append("+")
                                }
                            }

                            is StatisticsType.Xp -> buildAnnotatedString {
                                // Uses "xp" instead of "+" as the suffix; xps = 340 renders as
                                // "340xp".
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colors.backgroundFirst,
                                    )
                                ) {
                                    append(
                                        state.statistics.currentOrPrevious()?.xps.toString()
                                    )
                                }
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colors.primaryVariant,
                                    )
                                ) {
                                    append("xp")
                                }
                            }
                        },
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            Spacer(Modifier.height(4.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The title is a plain string resource chosen per type. Unlike the headline, its
                // colour comes from the Text4Books color parameter, always backgroundFirst, at
                // 20sp normal weight.
                Text4Books(
                    text = when (state.bottomSheetVisible.second) {
                        is StatisticsType.Books -> stringResource(R.string.STATISTICS_user_profile_books_title)
                        is StatisticsType.Updated -> stringResource(R.string.STATISTICS_user_profile_theupdate_title)
                        is StatisticsType.Skills -> stringResource(R.string.STATISTICS_user_profile_skills_title)
                        is StatisticsType.Xp -> stringResource(R.string.STATISTICS_user_profile_points_title)
                    },
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                )
            }

            Spacer(Modifier.height(16.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // A fixed 80dp by 1dp rule centred under the title. In light theme it uses
                // primaryBlack at 8% alpha; otherwise it uses secondaryYellow.
                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .width(80.dp),
                    color = if (isLight()) primaryBlack.copy(alpha = 0.08f) else secondaryYellow,
                )
            }

            Spacer(Modifier.height(16.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The detail spans only set fontWeight, so the colour, 16sp size and 24sp line
                // height come from the Text4Books parameters below and apply to every branch.
                Text4Books(
                    text = when (state.bottomSheetVisible.second) {
                        is StatisticsType.Books -> buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Normal,
                                )
                            ) {
                                append(
                                    stringResource(R.string.STATISTICS_user_profile_books_detail)
                                )
                            }
                        }

                        is StatisticsType.Updated -> buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Normal,
                                )
                            ) {
                                append(
                                    stringResource(R.string.STATISTICS_user_profile_theupdates_detail)
                                )
                            }
                        }

                        is StatisticsType.Skills -> buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Normal,
                                )
                            ) {
                                append(
                                    stringResource(R.string.STATISTICS_user_profile_skills_detail)
                                )
                            }
                        }

                        is StatisticsType.Xp -> buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Normal,
                                )
                            ) {
                                // The Xp detail resource is followed by a separate bold span, so
                                // this branch mixes normal and bold weight in one centred
                                // paragraph.
                                append(
                                    stringResource(R.string.STATISTICS_user_profile_points_detail_no_xp)
                                )
                            }
                            withStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Bold,
                                )
                            ) {
                                // The leading space separates the amount from the preceding
                                // resource text. The amount is a literal, not read from state, so
                                // it does not change with the user's statistics.
                                append(" 50xp")
                            }
                        }
                    },
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 16.sp,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                )
            }
        }
    }
}
