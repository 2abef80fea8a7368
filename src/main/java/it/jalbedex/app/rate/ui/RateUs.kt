/*
 * Shows a rating dialog over a dimmed backdrop and turns the user's taps into RateUsViewModel
 * actions. The public RateUs collects the view model's state, dispatches ScreenViewed, and maps
 * each callback to an action, then closes the dialog through onBack. The private RateUs keeps no
 * state: it only draws state.rate and raises callbacks, so the preview can drive it with a fixed
 * RateUsState. RateStar draws one tappable star.
 */
package it.jalbedex.app.rate.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.findActivity
import it.jalbedex.app.common.extension.noIndicationClickable
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.rate.R
import it.jalbedex.app.rate.data.RateUsAction
import it.jalbedex.app.rate.data.RateUsState
import it.jalbedex.app.rate.data.RateUsViewModel

@Composable
fun RateUs(viewModel: RateUsViewModel, onBack: () -> Unit) {
	val state by viewModel.stateFlow.collectAsState()
	// The activity is nullable; when it is null, sending dispatches nothing but onBack still
	// closes the screen.
	val activity = LocalContext.current.findActivity()

	// The key is a constant, so recompositions do not repeat ScreenViewed; it is dispatched again
	// only if RateUs leaves and re-enters the composition.
	LaunchedEffect("rate_us") {
		viewModel.dispatch(RateUsAction.ScreenViewed)
	}

	// Dismissing the backdrop and tapping skip both dispatch Skip. SetRate only updates the state
	// and keeps the dialog open, so the user can change the rating before sending.
	RateUs(
		state = state,
		onDismiss = {
			viewModel.dispatch(RateUsAction.Skip)
			onBack.invoke()
		},
		onRate = { rate ->
			viewModel.dispatch(RateUsAction.SetRate(rate))
		},
		onSend = {
			activity?.let { viewModel.dispatch(RateUsAction.Rate(it)) }
			onBack.invoke()
		},
		onSkip = {
			viewModel.dispatch(RateUsAction.Skip)
			onBack.invoke()
		},
	)
}

@Composable
private fun RateUs(
	state: RateUsState,
	onDismiss: () -> Unit = { },
	onRate: (Int) -> Unit = { },
	onSend: () -> Unit = { },
	onSkip: () -> Unit = { },
) {
	// The clickable comes before the padding, so taps anywhere on the dimmed area, including the
	// 20dp margin, call onDismiss unless the card consumes them first.
	Box(
		modifier = Modifier
			.fillMaxSize()
			.background(blackDark.copy(alpha = 0.8f))
			.then(Modifier.noIndicationClickable { onDismiss() })
			.padding(20.dp),
		contentAlignment = Alignment.Center
	) {
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.background(
					color = MaterialTheme.colors.surface,
					shape = RoundedCornerShape(10.dp)
				)
				// Swallows taps on the card so they don't reach the dismissing background
				.then(Modifier.noIndicationClickable { })
				.padding(20.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// The light or dark icon is picked from isLight() on each composition.
			Image(
				painter = painterResource(if (isLight()) R.drawable.icon_review else R.drawable.icon_review_dark),
				contentDescription = null,
				modifier = Modifier.size(64.dp)
			)
			Spacer(modifier = Modifier.height(16.dp))
			Text4Books(
				text = stringResource(R.string.RATE_US_vote),
				color = MaterialTheme.colors.backgroundFirst,
				fontSize = 20.sp,
				fontWeight = FontWeight.Bold,
				fontFamily = archivio,
				textAlign = TextAlign.Center,
				lineHeight = 28.sp,
				modifier = Modifier.fillMaxWidth()
			)
			Spacer(modifier = Modifier.height(8.dp))
			Text4Books(
				text = stringResource(R.string.RATE_US_vote_subtitle),
				color = MaterialTheme.colors.secondary,
				fontSize = 16.sp,
				fontWeight = FontWeight.Normal,
				fontFamily = archivio,
				textAlign = TextAlign.Center,
				lineHeight = 22.sp,
				modifier = Modifier.fillMaxWidth()
			)
			Spacer(modifier = Modifier.height(16.dp))
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = 30.dp),
				horizontalArrangement = Arrangement.SpaceBetween,
				verticalAlignment = Alignment.Top
			) {
				// Each star is filled when rate reaches its position: with rate 3, stars 1 to 3
				// are full and 4 and 5 are empty, and with rate 0 all five are empty. Tapping star
				// n asks for rate n.
				RateStar(state.rate >= 1) { onRate(1) }
				RateStar(state.rate >= 2) { onRate(2) }
				RateStar(state.rate >= 3) { onRate(3) }
				RateStar(state.rate >= 4) { onRate(4) }
				RateStar(state.rate >= 5) { onRate(5) }
			}
			Spacer(modifier = Modifier.height(24.dp))
			// onSend does not check the rate, so sending with no star chosen dispatches Rate with
			// whatever the state holds.
			JalbeDexButton(
				text = stringResource(R.string.RATE_US_send),
				minHeight = 48.dp,
				modifier = Modifier.fillMaxWidth(),
				onClick = onSend
			)
			Spacer(modifier = Modifier.height(24.dp))
			// Because clickable comes before padding, the 10dp padding enlarges the skip tap
			// target beyond the text itself.
			Text4Books(
				text = stringResource(R.string.RATE_US_skip),
				color = MaterialTheme.colors.backgroundFirst,
				fontSize = 16.sp,
				fontWeight = FontWeight.Bold,
				fontFamily = archivio,
				textAlign = TextAlign.Center,
				modifier = Modifier
					.clickable(onClick = onSkip)
					.padding(10.dp)
			)
		}
	}
}

@Composable
private fun RateStar(filled: Boolean, onClick: () -> Unit) {
	// The tint recolours both the full and the empty drawable with primaryVariant, so the two
	// states differ only by the drawable's shape.
	Image(
		painter = painterResource(
			id = if (filled) R.drawable.ic_star_full else R.drawable.ic_star_empty
		),
		contentDescription = null,
		modifier = Modifier
			.size(40.dp)
			.clickable(
				onClick = onClick
			),
		colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant),
	)
}

@Preview
@Composable
private fun RateUsPreview() = JalbeDexTheme(true) {
	RateUs(
		state = RateUsState(
			rate = 3
		),
	)
}
