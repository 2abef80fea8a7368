/*
 * Renders the forgot-password screen. The public overload binds it to ForgotPasswordViewModel: it
 * observes the state flow, sends ScreenViewed once, and turns reset errors into toasts. It then
 * hands plain callbacks to a stateless overload. That overload paints a theme-dependent background
 * and stacks a loading overlay over Content. Content lays out a scrollable column holding the top
 * bar, the texts, the email field and the reset button. The previews call the stateless layout
 * with a default state and no-op callbacks.
 */
package it.jalbedex.app.forgotpassword.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.keyboard.keyboardHeightAsState
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.text.JalbeDexTextEdit
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black40
import it.jalbedex.app.common.theme.blackDark
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.common.validation.getErrorMessage
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.forgotpassword.R
import it.jalbedex.app.forgotpassword.data.ForgotPasswordAction
import it.jalbedex.app.forgotpassword.data.ForgotPasswordEvent
import it.jalbedex.app.forgotpassword.data.ForgotPasswordState
import it.jalbedex.app.forgotpassword.data.ForgotPasswordViewModel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun ForgotPassword(viewModel: ForgotPasswordViewModel) {
  // collectAsState recomposes this screen on every new value from stateFlow, so the layout below
  // always reflects the latest ForgotPasswordState.
  val state by viewModel.stateFlow.collectAsState()
  val context = LocalContext.current
  // Keyed on viewModel, the effect runs once per view model instance instead of on every
  // recomposition. The collect below suspends for as long as the screen is in composition and is
  // cancelled when it leaves.
  LaunchedEffect(viewModel) {
    // Dispatching here, before collection starts, sends the screen-view action once per effect
    // launch rather than on each recomposition.
    viewModel.dispatch(ForgotPasswordAction.ScreenViewed)
    viewModel.eventsFlow.unwrapEvent("forgot_password")
      .onEach { event ->
        when (event) {
          is ForgotPasswordEvent.ResetPasswordError -> {
            // The context comes from LocalContext at composition time and is captured by the
            // effect's coroutine.
            context.errorToast(event.error)
          }
        }
      }.collect()
  }
  // Each UI callback is turned into a view model action here, so the stateless overload never
  // touches the view model and previews can drive it with empty lambdas.
  ForgotPassword(
    state,
    { viewModel.dispatch(ForgotPasswordAction.Close) },
    { viewModel.dispatch(ForgotPasswordAction.SetEmail(it)) },
    { viewModel.dispatch(ForgotPasswordAction.ResetPassword) },
  )
}

@Composable
private fun ForgotPassword(
  state: ForgotPasswordState,
  onClose: () -> Unit,
  onEmailChange: (String) -> Unit,
  onResetPassword: () -> Unit,
) {
  // In light theme the gradient fades the violet from full opacity through alpha 0.3 to fully
  // transparent. In dark theme both stops are blackDark, which gives a solid fill.
  val brush = if (isLight()) {
    Brush.verticalGradient(
      listOf(secondaryVioletLight, secondaryVioletLight.copy(0.3f), secondaryVioletLight.copy(0.0f)),
    )
  } else {
    Brush.verticalGradient(listOf(blackDark, blackDark))
  }
  StatusBarTransparent()
  // The outer box paints the background edge to edge, behind the status and navigation bars. The
  // inner box applies the bar paddings so the content stays clear of them.
  Box(modifier = Modifier.fillMaxSize().background(brush)) {
    Box(
      modifier = Modifier.fillMaxSize().background(brush).statusBarsPadding().navigationBarsPadding(),
    ) {
      Content(state, onClose, onEmailChange, onResetPassword)
      // Loading is declared after Content, so it is drawn above it in the Box. Its visibility
      // follows resetPasswordData.isLoading().
      Loading(modifier = Modifier.fillMaxSize(), state.resetPasswordData.isLoading())
    }
  }
}

@Composable
private fun Content(
  state: ForgotPasswordState,
  onClose: () -> Unit,
  onEmailChange: (String) -> Unit,
  onResetPassword: () -> Unit,
) {
  val context = LocalContext.current
  val keyboardController = LocalSoftwareKeyboardController.current
  val scrollState = rememberScrollState()
  // The keyboard height is read as state and feeds the trailing spacer, so the column can scroll
  // its lower items above the keyboard.
  val keyboardHeight by keyboardHeightAsState()
  Column(
    Modifier.fillMaxSize().verticalScroll(scrollState),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    JalbeDexTopAppBar(
      modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
      title = stringResource(R.string.FORGOT_PASSWORD_password_recovery),
      textSize = 14.sp,
      fontWeight = FontWeight.Medium,
      backgroundColor = Color.Transparent,
      onNavigationClicked = onClose,
    )
    Divider(
      Modifier.fillMaxWidth().width(1.dp).padding(0.dp),
      color = MaterialTheme.colors.onSecondary,
    )
    Spacer(modifier = Modifier.height(30.dp))
    Text4Books(
      text = stringResource(R.string.FORGOT_PASSWORD_title),
      modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
      color = MaterialTheme.colors.backgroundFirst,
      fontSize = 14.sp,
      fontWeight = FontWeight.Bold,
      textAlign = TextAlign.Center,
      fontFamily = archivio,
    )
    Spacer(modifier = Modifier.height(10.dp))
    Text4Books(
      text = stringResource(R.string.FORGOT_PASSWORD_subtitle),
      modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
      color = MaterialTheme.colors.backgroundFirst,
      fontSize = 14.sp,
      fontWeight = FontWeight.Normal,
      textAlign = TextAlign.Center,
      fontFamily = archivio,
    )
    Spacer(modifier = Modifier.height(24.dp))
    Box(
      modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
    ) {
      JalbeDexTextEdit(
        value = state.email,
        onValueChange = onEmailChange,
        placeholder = stringResource(R.string.FORGOT_PASSWORD_email_hint),
        error = state.emailValidation?.getErrorMessage(context),
        isValid = state.emailValidation == null && state.email.isNotEmpty(),
        keyboardOptions = KeyboardOptions(
          autoCorrectEnabled = false,
          keyboardType = KeyboardType.Email,
          imeAction = ImeAction.Go,
        ),
        keyboardActions = KeyboardActions(
          onGo = {
            keyboardController?.hide()
            onResetPassword()
          },
        ),
        scrollState = scrollState,
      )
    }
    Spacer(modifier = Modifier.height(16.dp))
    JalbeDexButton(
      text = stringResource(R.string.FORGOT_PASSWORD_button),
      isEnabled = state.emailValidation == null,
      modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
      disabledBackgroundBrush = Brush.color(black40),
      backgroundBrush = Brush.color(MaterialTheme.colors.primary),
      onClick = {
        keyboardController?.hide()
        onResetPassword()
      },
    )
    // This spacer grows to the current keyboard height, adding that much scrollable room at the
    // bottom of the column.
    Spacer(modifier = Modifier.height(keyboardHeight))
  }
}

/**
 * These two previews render the default state, once at normal font scale and once at 1.5, to check
 * how the text scales. They apply no theme of their own.
 */
@Preview(name = "good")
@Preview(name = "good - fontScale = 1.5", fontScale = 1.5f)
@Composable
internal fun ForgotPasswordPreview() {
  ForgotPassword(ForgotPasswordState(), {}, {}, {})
}

/**
 * Wraps the default preview in JalbeDexTheme with dark theme off, on a 360 by 740 dp device at 480
 * dpi.
 */
@Preview(name = "forgotpassword-light", device = "spec:shape=Normal,width=360,height=740,unit=dp,dpi=480")
@Composable
private fun ForgotPasswordLightPreview() {
  JalbeDexTheme(darkTheme = false) {
    ForgotPasswordPreview()
  }
}
