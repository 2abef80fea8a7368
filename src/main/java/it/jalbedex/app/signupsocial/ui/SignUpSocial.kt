/*
 * Builds the social sign-up screen in Compose and connects it to SignUpSocialViewModel. The public
 * SignUpSocial reads state from stateFlow, shows error events as toasts, and turns every user
 * gesture into a SignUpSocialAction sent through dispatch. The private overload of the same name
 * is stateless: it draws the layout from a SignUpSocialState and a set of callbacks, so previews
 * can use it without a view model. On Android versions below 13 it also draws an email-marketing
 * footer with a switch, and it shows a loading overlay while the sign-up is loading.
 */
package it.jalbedex.app.signupsocial.ui

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import it.jalbedex.app.common.compose.auth.AuthPrivacyAndTermsText
import it.jalbedex.app.common.compose.auth.SocialButtons
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.findActivity
import it.jalbedex.app.common.theme.Black20
import it.jalbedex.app.common.theme.Black60
import it.jalbedex.app.common.theme.BlackDark
import it.jalbedex.app.common.theme.SecondaryVioletLight
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.signupsocial.R
import it.jalbedex.app.signupsocial.data.SignUpSocialAction
import it.jalbedex.app.signupsocial.data.SignUpSocialEvent
import it.jalbedex.app.signupsocial.data.SignUpSocialState
import it.jalbedex.app.signupsocial.data.SignUpSocialViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Stateful entry point. Each new stateFlow value recomposes the screen, and each callback it
 * passes down becomes one dispatch call on the view model.
 */
@Composable
fun SignUpSocial(
    viewModel: SignUpSocialViewModel
) {
    //State
    val state by viewModel.stateFlow.collectAsState()

    //Context
    val context = LocalContext.current
    // A null result from findActivity passes through the nullable cast, and the Google and
    // Facebook callbacks then do nothing. The sign-up actions need this activity, so it is
    // resolved once per composition.
    val activity = context.findActivity() as FragmentActivity?

    //Events
    LaunchedEffect(key1 = "sign_up_social") {
        // The effect key is a constant, so this runs once when the screen enters composition and
        // not on recomposition. The ScreenViewed action goes out before event collection starts.
        viewModel.dispatch(SignUpSocialAction.ScreenViewed)
        // Passes the same string used as the effect key. Collection lasts as long as the effect,
        // which is cancelled when the composable leaves composition. SignUpError is the only event
        // branch and shows a toast.
        viewModel.eventsFlow.unwrapEvent("sign_up_social")
            .onEach { event: SignUpSocialEvent ->
                when (event) {
                    is SignUpSocialEvent.SignUpError -> context.errorToast(event.error)
                }
            }
            .collect()
    }

    // Hands everything to the stateless overload. Terms and privacy clicks both become a Web
    // action and differ only in the URL string resource they read.
    SignUpSocial(
        state = state,
        onGoogleSignUp = {
            if (activity != null) {
                // The web client id is read from string resources on each tap, not cached.
                val webClientId = context.getString(R.string.google_client_id)
                // Sends the activity and the client id together, because the Google flow is
                // started from the view model with both.
                viewModel.dispatch(SignUpSocialAction.GoogleSignUp(activity, webClientId))
            }
        },
        onFacebookSignUp = {
            if (activity != null) {
                // Unlike Google, the Facebook action carries only the activity.
                viewModel.dispatch(SignUpSocialAction.FacebookSignUp(activity))
            }
        },
        onToggleEmailMarketing = {
            viewModel.dispatch(SignUpSocialAction.ToggleEmailMarketing)
        },
        onTermsClick = { viewModel.dispatch(SignUpSocialAction.Web(context.getString(R.string.COMMON_web_terms_url))) },
        onPrivacyClick = { viewModel.dispatch(SignUpSocialAction.Web(context.getString(R.string.COMMON_web_privacy_url))) },
        onEmailPasswordSignUp = { viewModel.dispatch(SignUpSocialAction.SignUpEmailPassword) }
    )

}

/**
 * Stateless layout with two stacked Boxes. The outer one paints the background edge to edge, and
 * the inner one keeps the content clear of the system bars. Inside the inner Box, later children
 * draw on top of earlier ones: first the scrolling column, then the optional footer, then the
 * loading overlay.
 */
@Composable
private fun SignUpSocial(
    state: SignUpSocialState,
    onGoogleSignUp: () -> Unit,
    onFacebookSignUp: () -> Unit,
    onToggleEmailMarketing: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onEmailPasswordSignUp: () -> Unit
) {
    //Colors
    val backgroundGradient = if (isLight()) {
        // In the light theme the background fades from violet at the top to white at the bottom.
        Brush.verticalGradient(listOf(SecondaryVioletLight, Color.White))
    } else {
        // In the dark theme both gradient stops are BlackDark, so the brush paints a flat color.
        Brush.verticalGradient(listOf(BlackDark, BlackDark))
    }

    // Called before the layout so the status bar shows the gradient behind it. This is why the
    // outer Box fills the whole area.
    StatusBarTransparent()

    // Draws the background under the system bars too, because no inset padding is applied at this
    // level.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundGradient),
        contentAlignment = Alignment.TopStart
    ) {
        // Applies the status and navigation bar insets. Content and the bottom-aligned footer
        // therefore stay above the navigation bar while the gradient still reaches the screen
        // edges.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundGradient)
                .navigationBarsPadding()
                .statusBarsPadding(),
            contentAlignment = Alignment.TopStart
        ) {
            // Scrolls vertically so short screens can still reach the policy text. The 50dp top
            // padding and the 48dp bottom padding sit inside the scrolled area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 20.dp, top = 50.dp, end = 20.dp, bottom = 48.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                //Image
                Image(
                    painter = painterResource(if (isLight()) R.drawable.new_account else R.drawable.new_account_dark),
                    contentDescription = "",
                    alignment = Alignment.Center
                )

                //Spacer
                Spacer(modifier = Modifier.height(10.dp))

                //Title
                val titleSignUp = buildAnnotatedString {
                    // The first half of the title uses the backgroundFirst theme color.
                    withStyle(style = SpanStyle(color = MaterialTheme.colors.backgroundFirst)) {
                        append(stringResource(R.string.SIGN_UP_SOCIAL_title_first))
                    }
                    // The separating space sits outside both styled spans.
                    append(" ")
                    // The second half is highlighted in primaryVariant, the same color as the
                    // divider under the email button and the policy links.
                    withStyle(style = SpanStyle(color = MaterialTheme.colors.primaryVariant)) {
                        append(stringResource(R.string.SIGN_UP_SOCIAL_title_second))
                    }
                }
                // A single Text4Books holds both spans, so the title wraps as one centered
                // paragraph with 32sp line height.
                Text4Books(
                    text = titleSignUp,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                    lineHeight = 32.sp
                )

                //Spacer
                Spacer(modifier = Modifier.height(10.dp))

                //Subtitle
                Text4Books(
                    text = stringResource(R.string.SIGN_UP_SOCIAL_subtitle),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.secondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )

                //Spacer
                Spacer(modifier = Modifier.height(24.dp))

                //Social Buttons
                SocialButtons(
                    onFacebookClicked = onFacebookSignUp,
                    onGoogleClicked = onGoogleSignUp
                )

                //Spacer
                Spacer(modifier = Modifier.height(40.dp))

                //Email Button
                Column(
                    modifier = Modifier
                        .width(IntrinsicSize.Max)
                        .align(Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    //Sign Up Button
                    Text4Books(
                        text = stringResource(R.string.SIGN_UP_SOCIAL_email_button),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onEmailPasswordSignUp() },
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = archivio,
                        textAlign = TextAlign.Center
                    )

                    //Spacer
                    Spacer(modifier = Modifier.height(5.dp))

                    //Divider
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colors.primaryVariant
                    )
                }

                //Spacer
                Spacer(modifier = Modifier.weight(1f))

                //Policy
                AuthPrivacyAndTermsText(
                    onTermsClicked = onTermsClick,
                    onPrivacyClicked = onPrivacyClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 60.dp),
                    color = MaterialTheme.colors.backgroundFirst,
                    textAlign = TextAlign.Center,
                    fontSize = 11.sp,
                    privacyAndTermsRes = R.string.COMMON_privacy_policy_and_terms,
                    privacyRes = R.string.COMMON_privacy_policy,
                    termsRes = R.string.COMMON_terms_and_conditions,
                    linkColor = MaterialTheme.colors.primaryVariant
                )
            }

            //Email Marketing for older Android
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Shown only below API 33. The receiver this@Box is passed on so the footer can
                // use Box alignment from outside the Box lambda.
                EmailMarketingFooter(
                    scope = this@Box,
                    state = state,
                    onToggleEmailMarketing = onToggleEmailMarketing
                )
            }

            //Loading
            Loading(
                modifier = Modifier.fillMaxSize(),
                visible = state.signUp.isLoading()
            )
        }
    }
}

/**
 * Footer with a divider and a 100dp row holding the marketing text and a switch. The switch
 * ignores the value Compose passes to onCheckedChange and only dispatches a toggle. It moves only
 * when a new state with a flipped emailMarketing comes back through the flow. The unchecked track
 * is Black20 in the light theme and Black60 in the dark one.
 */
@Composable
private fun EmailMarketingFooter(
    scope: BoxScope,
    state: SignUpSocialState,
    onToggleEmailMarketing: () -> Unit
) {
    // Uses the passed BoxScope as receiver, because align(Alignment) is only available inside a
    // BoxScope.
    with(scope) {
        // Pinned to the bottom center of the inset Box, over the scrolling column. It has its own
        // background so the content below does not show through.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(MaterialTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //Divider
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onSecondary
            )

            //Email Marketing
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                //Text
                Text4Books(
                    text = stringResource(R.string.COMMON_email_marketing),
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 20.dp),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = archivio,
                    lineHeight = 15.sp
                )

                //Spacer
                Spacer(modifier = Modifier.width(10.dp))

                //Switch
                Switch(
                    checked = state.emailMarketing,
                    onCheckedChange = { onToggleEmailMarketing() },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = MaterialTheme.colors.primary,
                        uncheckedThumbColor = Color.White,
                        uncheckedTrackColor = if (isLight()) Black20 else Black60
                    )
                )
            }
        }
    }
}

//---- Preview ----

@Composable
@Preview
private fun SignUpSocialPreview() {
    // Supplies a default SignUpSocialState and no-op callbacks. Only the stateless overload is
    // rendered, with no view model involved.
    SignUpSocial(
        state = SignUpSocialState(),
        onGoogleSignUp = {},
        onFacebookSignUp = {},
        onToggleEmailMarketing = {},
        onPrivacyClick = {},
        onTermsClick = {},
        onEmailPasswordSignUp = {}
    )
}

/**
 * Its own name mentions light, but it only calls SignUpSocialPreview, so both previews render the
 * same output.
 */
@Composable
@Preview
private fun SignUpSocialLightPreview() {
    // Reuses the other preview's body unchanged. Any change to SignUpSocialPreview shows up in
    // both previews.
    SignUpSocialPreview()
}
