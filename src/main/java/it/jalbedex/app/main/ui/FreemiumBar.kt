/*
 * Draws a 48 dp bar that offers the freemium or subscription screen, optionally with a live
 * countdown of the remaining premium time. FreemiumBar lays out a timer box and a yellow-bordered
 * button, and both call onFreemiumButtonClicked. Timer runs an Android CountDownTimer that copies
 * the remaining milliseconds into Compose state once per second. getTimeFormatted turns that value
 * into a short label of at most two units, and TextTimer renders the styled text. When the label
 * becomes null, Timer shows an expired message and, unless given the -1 value, calls
 * endPremiumContent.
 */
package it.jalbedex.app.main.ui

import android.os.CountDownTimer
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.button.EButtonIconAlignment
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.extension.noIndicationClickable
import it.jalbedex.app.common.theme.Archivio
import it.jalbedex.app.common.theme.BlackDark88
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.SecondaryYellow
import it.jalbedex.app.common.theme.SecondaryYellowLight
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.settings.R as SettingsR
import kotlinx.coroutines.delay

/**
 * Shows the countdown box only when showTimer is true, followed by the subscribe button in either
 * case; remainingMillis and endPremiumContent are only passed on to Timer.
 */
@Composable
fun FreemiumBar(
    onFreemiumButtonClicked: () -> Unit = {},
    remainingMillis: Long,
    endPremiumContent: () -> Unit,
    isFreemium: Boolean?,
    showTimer: Boolean
) {
    val configuration = LocalConfiguration.current
    val widthDp = if (showTimer) configuration.screenWidthDp.dp else (configuration.screenWidthDp * 0.36f).dp
    val scrollState = rememberScrollState()

    // Keeps scrolling back and forth while the user is not scrolling
    LaunchedEffect(scrollState.isScrollInProgress, scrollState.maxValue) {
        while (scrollState.isScrollInProgress.not()) {
            val nextScroll = if (scrollState.value == scrollState.maxValue) {
                0
            } else {
                scrollState.maxValue
            }
            val duration = if (nextScroll == 0) {
                500
            } else {
                10000 - (scrollState.value * 10000 / nextScroll)
            }
            scrollState.animateScrollTo(nextScroll, tween(duration))
            delay(duration.toLong())
        }
    }
    // Outer padding is applied only in timer mode, so without the timer the bar sits flush with
    // its container.
    Row(
        modifier = Modifier
            .padding(horizontal = if (showTimer) 16.dp else 0.dp)
            .padding(bottom = if (showTimer) 16.dp else 0.dp)
            .fillMaxWidth()
            .height(48.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight(1f) on this box makes it take the row width left after the 10 dp spacer and
        // the wrap-content button, and tapping it opens the same destination as the button.
        if (showTimer) {
            Box(
                modifier = Modifier
                    .width(widthDp)
                    .height(48.dp)
                    .border(1.dp, MaterialTheme.colors.onSecondary, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colors.surface)
                    .noIndicationClickable { onFreemiumButtonClicked() }
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Timer(remainingMillis, endPremiumContent)
            }
            Spacer(Modifier.width(10.dp))
        }

        // Only an explicit true selects the freemium title; false and null both fall back to the
        // settings subscribe label.
        val subscribeOptionsTitle = if (isFreemium == true) {
            stringResource(R.string.COMMON_freemium_title)
        } else {
            stringResource(SettingsR.string.SETTINGS_subscribe)
        }
        JalbeDexButton(
            text = subscribeOptionsTitle,
            icon = R.drawable.gift_freemium,
            iconAlignment = EButtonIconAlignment.END,
            shape = RoundedCornerShape(8.dp),
            backgroundBrush = Brush.color(if (isLight()) SecondaryYellowLight else BlackDark88),
            textColor = MaterialTheme.colors.backgroundFirst,
            borderColor = SecondaryYellow,
            minHeight = 48.dp,
            onClick = { onFreemiumButtonClicked() },
            fontSize = 20.sp,
            borderStroke = 4.dp,
            modifier = Modifier.wrapContentWidth(),
            iconTint = MaterialTheme.colors.primaryVariant,
            buttonPadding = PaddingValues(horizontal = 8.dp),
            textPadding = PaddingValues(horizontal = 18.dp),
        )
    }
}

/**
 * Counts down from remainingMillis and recomposes each second with the formatted remaining time,
 * or with the expired text once nothing formats.
 */
@Composable
fun Timer(remainingMillis: Long, endPremiumContent: () -> Unit) {
    // The state is remembered without a key, so it keeps its ticking value across recompositions
    // instead of resetting to the parameter.
    val state = remember { mutableLongStateOf(remainingMillis) }
    // Ticks every 1000 ms; onFinish does nothing, so the last value written by onTick stays in
    // state.
    val timer = object : CountDownTimer(remainingMillis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            state.longValue = millisUntilFinished
        }

        override fun onFinish() {}
    }
    // The constant key makes this effect run once, when Timer enters composition. It starts the
    // timer object from that first composition and cancels the same object when Timer leaves
    // composition, which stops further ticks from writing to state.
    DisposableEffect("key") {
        timer.start()
        onDispose {
            timer.cancel()
        }
    }

    // Null here means 1000 ms or less remain, and that includes an initial value of 0 or -1, which
    // takes the else branch on the very first composition.
    val timerFormatted = getTimeFormatted(timeMills = state.longValue)

    // The prefix and the time get separate span colours so that the countdown stands out in the
    // primaryVariant colour.
    if (timerFormatted != null) {
        val premiumExpireText = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.colors.backgroundFirst,
                    textDecoration = TextDecoration.None
                )
            ) { append(stringResource(R.string.COMMON_freemium_expire) + " ") }
            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.colors.primaryVariant,
                    textDecoration = TextDecoration.None
                )
            ) { append(timerFormatted) }
        }
        TextTimer(
            premiumExpireText = premiumExpireText,
        )
    } else {
        val premiumExpireText = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.colors.backgroundFirst,
                    textDecoration = TextDecoration.None
                )
            ) { append(stringResource(R.string.COMMON_freemium_expired)) }
        }
        TextTimer(
            premiumExpireText = premiumExpireText,
        )
        // -1 is treated as a value that shows the expired text without notifying. The callback is
        // invoked directly during composition, so it runs on every composition that reaches this
        // branch.
        if (remainingMillis != -1L) {
            endPremiumContent()
        }
    }
}

/**
 * Applies the shared bold, centred 14 sp Archivio style to an already coloured AnnotatedString.
 */
@Composable
fun TextTimer(premiumExpireText: AnnotatedString) {
    Text4Books(
        premiumExpireText,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        fontFamily = Archivio,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Splits milliseconds into days, hours, minutes and seconds using integer division and remainders,
 * then keeps only the two largest units, starting from the first non-zero one. Example: 3725000 ms
 * gives 0 days, 1 hour, 2 minutes and 5 seconds, so the result is "1h 2m".
 */
@Composable
fun getTimeFormatted(timeMills: Long): String? {
    // The strict comparison makes exactly 1000 ms return null, while 1500 ms still yields "1s".
    return if (timeMills > 1000) {
        val dayTime: Long = 1000 * 60 * 60 * 24
        val hourTime: Long = 1000 * 60 * 60
        val minuteTime: Long = 1000 * 60

        val day = timeMills / dayTime
        val hour = (timeMills % dayTime) / hourTime
        val minute = (timeMills % hourTime) / minuteTime
        val second = (timeMills % minuteTime) / 1000

        // The first matching branch wins. 90061000 ms gives "1d 1h" and drops the remaining minute
        // and second, and 65000 ms gives "1m 5s".
        when {
            day > 0 -> {
                "${day}d ${hour}h"
            }
            hour > 0 -> {
                "${hour}h ${minute}m"
            }
            minute > 0 -> {
                "${minute}m ${second}s"
            }
            else -> {
                "${second}s"
            }
        }
    } else null
}

/**
 * Each preview uses 86400000 ms, which is exactly one day, so the timer label reads "1d 0h".
 */
@Preview(showBackground = true)
@Composable
private fun FreemiumBarPreview() {
    JalbeDexTheme(darkTheme = false) {
        FreemiumBar(
            isFreemium = true,
            remainingMillis = 86400000L,
            endPremiumContent = {},
            showTimer = true
        )
    }
}


/**
 * The same one-day bar in the light theme without the timer, showing only the button with no outer
 * padding.
 */
@Preview(showBackground = true)
@Composable
private fun FreemiumBarFillPreview() {
    JalbeDexTheme(darkTheme = false) {
        FreemiumBar(
            isFreemium = true,
            remainingMillis = 86400000L,
            endPremiumContent = {},
            showTimer = false
        )
    }
}

/**
 * The dark theme switches the button background from SecondaryYellowLight to BlackDark88 through
 * isLight.
 */
@Preview(showBackground = true)
@Composable
private fun FreemiumBarDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        FreemiumBar(
            isFreemium = true,
            remainingMillis = 86400000L,
            endPremiumContent = {},
            showTimer = true
        )
    }
}

/**
 * The dark theme without the timer, so only the button is drawn.
 */
@Preview(showBackground = true)
@Composable
private fun FreemiumBarDarkFillPreview() {
    JalbeDexTheme(darkTheme = true) {
        FreemiumBar(
            isFreemium = true,
            remainingMillis = 86400000L,
            endPremiumContent = {},
            showTimer = false
        )
    }
}
