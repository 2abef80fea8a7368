/*
 * Renders one tappable statistics card in Jetpack Compose. The card's height is half the width it
 * is given. A large bold value sits at the top and a small label at the bottom. Both are chosen by
 * a when over StatisticsType: the XP, book and update counts come from
 * state.statistics.currentOrPrevious(), while the skill count is the size of skillsReference.
 * Tapping the card passes its own type to showBottomSheet. The previews wrap the same card, fed
 * StatisticsState.mock() and an empty skill list, in JalbeDexTheme with false or true.
 */
package it.jalbedex.app.statistics.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.statistics.R
import it.jalbedex.app.statistics.data.StatisticsState
import it.jalbedex.app.statistics.data.StatisticsType

@Composable
fun StatisticsItem(
	modifier: Modifier = Modifier,
	widthItem: Dp,
	statisticsType: StatisticsType,
	state: StatisticsState,
	skillsReference: List<Skill>?,
	showBottomSheet: (type: StatisticsType) -> Unit
) {
	// Modifier order matters here: clip comes after coloredShadow, so only the background, border
	// and content that follow it are clipped to the rounded shape. Padding comes last, so it
	// insets just the content inside the border; widthItem 160.dp gives a 160 by 80 dp card.
	Box(
		contentAlignment = Alignment.TopStart,
		modifier = modifier
			.size(
				width = widthItem,
				height = widthItem * 0.5f
			)
			.clickable { showBottomSheet(statisticsType) }
			.coloredShadow(
				color = primaryBlack,
				alpha = 0.04f,
				offsetY = 8.dp, shadowRadius = 4.dp
			)
			.clip(RoundedCornerShape(8.dp))
			.background(if (isLight()) Color.White else blackDark92)
			.border(
				width = 1.dp,
				color = if (isLight()) primaryBlack.copy(alpha = 0.16f) else blackDark92,
				shape = RoundedCornerShape(8.dp)
			)
			.padding(16.dp)
	) {
		Column(
			horizontalAlignment = Alignment.Start,
			verticalArrangement = Arrangement.Top,
		) {
			Row(
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top
			) {
				val colorTitle = if (statisticsType is StatisticsType.Xp)
					Color.White else MaterialTheme.colors.backgroundFirst
				Text4Books(
					text = buildAnnotatedString {
						withStyle(style = SpanStyle(color = MaterialTheme.colors.backgroundFirst)) {
							// Because of the ?. calls, a missing statistics entry or a null skill
							// list makes the template print the text null. An empty skill list
							// prints 0.
							when (statisticsType) {
								is StatisticsType.Xp -> append("${state.statistics.currentOrPrevious()?.xps}")
								is StatisticsType.Skills -> append("${skillsReference?.size}")
								is StatisticsType.Books -> append("${state.statistics.currentOrPrevious()?.completedBooks}")
								is StatisticsType.Updated -> append("${state.statistics.currentOrPrevious()?.startedTheUpdates}")
							}
						}
						// Only the XP card gets a unit suffix, drawn in primaryVariant right after
						// the number with no space, so 120 points reads as 120xp.
						if (statisticsType is StatisticsType.Xp) {
							withStyle(style = SpanStyle(color = MaterialTheme.colors.primaryVariant)) {
								append("xp")
							}
						}
					},
					color = colorTitle,
					fontSize = 24.sp,
					fontWeight = FontWeight.Bold,
					fontFamily = archivio,
					textAlign = TextAlign.Start,
					lineHeight = 32.sp,
				)
				// The weighted spacer takes the leftover row width, pushing the info icon to the
				// end edge of the card.
				Spacer(Modifier.weight(1f))
				// The icon is decorative, so a null contentDescription keeps accessibility
				// services from announcing it. It is tinted with backgroundFirst at 24 percent
				// alpha.
				Image(
					painter = painterResource(R.drawable.info_stats),
					contentDescription = null,
					modifier = Modifier
						.size(20.dp)
						.background(Color.Transparent, CircleShape),
					colorFilter = ColorFilter.tint(
						MaterialTheme.colors.backgroundFirst.copy(0.24f)
					)
				)
			}
			// The weighted spacer fills the leftover column height, so the label always sits at
			// the bottom of the card whatever size the value text takes.
			Spacer(Modifier.weight(1f))
			Text4Books(
				text = when (statisticsType) {
					is StatisticsType.Xp -> stringResource(R.string.STATISTICS_user_profile_points_title)
					is StatisticsType.Skills -> stringResource(R.string.STATISTICS_user_profile_skills_title)
					is StatisticsType.Books -> stringResource(R.string.STATISTICS_user_profile_books_title)
					is StatisticsType.Updated -> stringResource(R.string.STATISTICS_user_profile_theupdate_title)
				},
				color = MaterialTheme.colors.secondary,
				fontSize = 12.sp,
				fontWeight = FontWeight.Medium,
				fontFamily = archivio,
				textAlign = TextAlign.Start,
				lineHeight = 20.sp,
			)
		}
	}
}

@Composable
fun StatisticsItemPreview() {
	// The preview uses a fixed 160.dp width and the XP type, so it shows the number with its xp
	// suffix.
	StatisticsItem(
		widthItem = 160.dp,
		statisticsType = StatisticsType.Xp,
		state = StatisticsState.mock(),
		skillsReference = emptyList(),
		showBottomSheet = {}
	)
}

/**
 * This wrapper and the next one differ only in the flag passed to JalbeDexTheme, false here and
 * true below. This shows the same card under both theme settings.
 */
@Composable
private fun StatisticsLockLightPreview() {
	JalbeDexTheme(false) {
		StatisticsItemPreview()
	}
}

@Composable
private fun StatisticsLockDarkPreview() {
	JalbeDexTheme(true) {
		StatisticsItemPreview()
	}
}
