/*
 * Builds the sign-in screen in Jetpack Compose. The public SignIn reads the view model's state and
 * sends each button press to it as a SignInAction. It also shows a toast for each SignInError
 * event. The internal SignIn overload draws the screen from a SignInState and plain callbacks. It
 * layers the scrollable Content under a full-screen Loading driven by state.signIn.isLoading. Two
 * previews render that stateless overload in the light and the dark theme.
 */
package it.jalbedex.app.signin.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import it.jalbedex.app.common.compose.auth.AuthPrivacyAndTermsText
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.findActivity
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black40
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.signin.R
import it.jalbedex.app.signin.data.SignInAction
import it.jalbedex.app.signin.data.SignInEvent
import it.jalbedex.app.signin.data.SignInState
import it.jalbedex.app.signin.data.SignInViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun SignIn(viewModel: SignInViewModel) {
  // collectAsState turns stateFlow into Compose state, so each new SignInState recomposes the
  // stateless SignIn below with state.value.
  val state = viewModel.stateFlow.collectAsState()
  val context = LocalContext.current
  // A null result stays null and turns the Google and Facebook clicks into no-ops; a non-null
  // activity that is not a FragmentActivity makes this cast throw.
  val activity: FragmentActivity? = context.findActivity() as FragmentActivity?
  LaunchedEffect(key1 = "sign_in") {
    // The effect key is a constant, so this block runs once when SignIn enters composition and is
    // cancelled when it leaves. ScreenViewed is dispatched first, then collect() suspends for as
    // long as the effect lives.
    viewModel.dispatch(SignInAction.ScreenViewed)
    viewModel.eventsFlow
      .unwrapEvent("sign_in")
      .onEach { event ->
        when (event) {
          is SignInEvent.SignInError -> {
            // Only SignInError is handled here; each one shows a toast with the event's error,
            // using the captured context.
            context.errorToast(event.error)
          }
        }
      }
      .collect()
  }
  SignIn(
    state = state.value,
    onGoogleClicked = {
      activity?.let {
        // Google sign-in needs both the activity and the client id read from resources; without an
        // activity nothing is dispatched.
        viewModel.dispatch(
          SignInAction.GoogleSignIn(
            it,
            context.getString(R.string.google_client_id)
          )
        )
      }
    },
    onFacebookClicked = {
      if (activity != null) {
        // Same guard as the Google click: the Facebook action is only dispatched when an activity
        // was found.
        viewModel.dispatch(SignInAction.FacebookSignIn(activity))
      }
    },
    onEmailClicked = { viewModel.dispatch(SignInAction.Email) },
    onTermsClicked = { viewModel.dispatch(SignInAction.Web(context.getString(R.string.COMMON_web_terms_url))) },
    onPrivacyClicked = { viewModel.dispatch(SignInAction.Web(context.getString(R.string.COMMON_web_privacy_url))) },
  )
}

/**
 * Every callback defaults to a no-op, so previews can render the screen from a SignInState alone.
 */
@Composable
internal fun SignIn(
  state: SignInState,
  onGoogleClicked: () -> Unit = {},
  onFacebookClicked: () -> Unit = {},
  onEmailClicked: () -> Unit = {},
  onTermsClicked: () -> Unit = {},
  onPrivacyClicked: () -> Unit = {},
) {
  StatusBarTransparent()
  // Box draws its children in declaration order, so Loading, declared after Content, sits on top
  // of it. The padding keeps both clear of the status and navigation bars.
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(color = MaterialTheme.colors.background)
      .statusBarsPadding()
      .navigationBarsPadding(),
    contentAlignment = Alignment.TopStart
  ) {
    Content(
      onGoogleClicked = onGoogleClicked,
      onFacebookClicked = onFacebookClicked,
      onEmailClicked = onEmailClicked,
      onTermsClicked = onTermsClicked,
      onPrivacyClicked = onPrivacyClicked
    )
    // The overlay fills the whole Box; its visibility is driven only by state.signIn.isLoading.
    Loading(
      modifier = Modifier.fillMaxSize(),
      isLoading = state.signIn.isLoading
    )
  }
}

@Composable
private fun Content(
  onGoogleClicked: () -> Unit = {},
  onFacebookClicked: () -> Unit = {},
  onEmailClicked: () -> Unit = {},
  onTermsClicked: () -> Unit = {},
  onPrivacyClicked: () -> Unit = {},
) {
  // The label is read here because stringResource must be called from a composable, and the
  // buildAnnotatedString lambda below is not one.
  val emailLabel = stringResource(R.string.SIGN_IN_email_button)
  // verticalScroll lets the carousel, buttons and texts scroll when they are taller than the
  // screen.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .verticalScroll(state = rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Spacer(
      modifier = Modifier.height(30.dp)
    )
    SignInTutorialCarousel(
      modifier = Modifier.fillMaxWidth()
    )
    Spacer(
      modifier = Modifier.height(20.dp)
    )
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 20.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // In the light theme the button gets a 3dp shadow clipped to a 22dp rounded shape, while the
      // button's own radius is 10dp. In the dark theme it has no shadow.
      JalbeDexButton(
        label = stringResource(id = R.string.COMMON_facebook_button),
        modifier = if (isLight()) Modifier
          .fillMaxWidth()
          .shadow(3.dp, RoundedCornerShape(22.dp)) else Modifier.fillMaxWidth(),
        leftId = R.drawable.facebook,
        background = Brush.color(Color.White),
        textColor = primaryBlack,
        radius = 10.dp,
        onClick = onFacebookClicked
      )
      Spacer(
        modifier = Modifier.height(10.dp)
      )
      // Styled the same way as the Facebook button, including the theme-dependent shadow; only the
      // label, icon and callback differ.
      JalbeDexButton(
        label = stringResource(id = R.string.COMMON_google_button),
        modifier = if (isLight()) Modifier
          .fillMaxWidth()
          .shadow(3.dp, RoundedCornerShape(22.dp)) else Modifier.fillMaxWidth(),
        leftId = R.drawable.google,
        background = Brush.color(Color.White),
        textColor = primaryBlack,
        radius = 10.dp,
        onClick = onGoogleClicked
      )
      Spacer(
        modifier = Modifier.height(20.dp)
      )
      // Because padding comes before clickable in the chain, the 10dp padding lies outside the
      // click target, so only the text area responds to taps.
      Text4Books(
        modifier = Modifier
          .padding(10.dp)
          .clickable { onEmailClicked() },
        text = buildAnnotatedString {
          withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
            append(emailLabel)
          }
        },
        fontSize = MaterialTheme.dimens.signIn.email,
        fontWeight = FontWeight.Normal,
        fontFamily = archivio,
        color = MaterialTheme.colors.backgroundFirst,
        align = TextAlign.Center
      )
      Spacer(
        modifier = Modifier.height(20.dp)
      )
      // The terms and privacy taps are passed straight through, and the public SignIn turns them
      // into Web actions with the matching URL string.
      AuthPrivacyAndTermsText(
        onTermsClicked = onTermsClicked,
        onPrivacyClicked = onPrivacyClicked,
        updatedTextColor = black40,
        align = TextAlign.Center,
        textSize = MaterialTheme.dimens.signIn.privacyTerms
      )
    }
  }
}

@Composable
@Preview(name = "Sign in light preview", showBackground = true)
private fun SignInLightPreview() {
  // False is passed for this light preview, and true in the dark preview below. Only the theme
  // flag differs between the two previews.
  JalbeDexTheme(false) {
    // The stateless overload is used, so no view model is needed; as40Books() supplies the state
    // the preview shows.
    SignIn(
      state = SignInState.as40Books()
    )
  }
}

@Composable
@Preview(name = "Sign in dark preview", showBackground = true)
private fun SignInDarkPreview() {
  // Same screen and state as the light preview, rendered with the flag set to true.
  JalbeDexTheme(true) {
    SignIn(
      state = SignInState.as40Books()
    )
  }
}
