/*
 * The sign-in screen in Compose: email and password fields, Google and Facebook buttons, and a
 * forgot-password link. The public composable reads the view model's state flow and event stream,
 * then passes the state to a stateless overload, which Content draws. Each user action goes back
 * to the view model as a SignInNewAction. The only way back up is the state flow, apart from the
 * one-shot error events, which are shown as toasts. Previews call the stateless overload with a
 * default state so no view model is needed.
 */
package it.jalbedex.app.signin.ui

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import it.jalbedex.app.common.compose.auth.SocialButtons
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.keyboard.keyboardHeightAsState
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.text.JalbeDexTextEdit
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.findActivity
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black40
import it.jalbedex.app.common.theme.blackDark
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.common.validation.getErrorMessage
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.signin.R
import it.jalbedex.app.signin.data.SignInNewAction
import it.jalbedex.app.signin.data.SignInNewEvent
import it.jalbedex.app.signin.data.SignInNewState
import it.jalbedex.app.signin.data.SignInNewViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Stateful entry point that connects the view model to the stateless UI below. Recomposition
 * follows stateFlow, while side effects run in a single LaunchedEffect.
 */
@Composable
internal fun SignInNew(viewModel: SignInNewViewModel) {
    // collectAsState recomposes this screen on each new state, so everything below always draws
    // the latest email, password, validation and signIn values.
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current
    // A null activity disables both social sign-in callbacks, which simply do nothing.
    val activity = LocalContext.current.findActivity() as FragmentActivity?

    LaunchedEffect("sign_in_new") {
        // This is dispatched before collect() below, because collect() suspends for as long as the
        // effect lives and any later statement would not run.
        viewModel.dispatch(SignInNewAction.ScreenViewed)

        // Events are gathered under the "sign_in_new" key and handled one by one. Only SignInError
        // has a branch, so any other event type needs a new case here.
        viewModel.eventsFlow.unwrapEvent("sign_in_new")
            .onEach { event ->
                when (event) {
                    is SignInNewEvent.SignInError -> {
                        // Errors appear as a toast built from the event's error, not as part of
                        // the screen state, so a toast is not repeated on recomposition.
                        context.errorToast(event.error)
                    }
                }
            }
            .collect()
    }

    // Each callback maps one-to-one onto a SignInNewAction. The stateless overload never touches
    // the view model directly.
    SignInNew(
        state = state,
        onGoogleSignIn = {
            if (activity != null) {
                // The Google client id is read from string resources at click time and sent along
                // with the activity in the action.
                viewModel.dispatch(SignInNewAction.GoogleSignIn(activity = activity, clientId = context.getString(R.string.google_client_id)))
            }
        },
        onFacebookSignIn = {
            if (activity != null) {
                // Facebook sign-in only needs the activity, with no client id.
                viewModel.dispatch(SignInNewAction.FacebookSignIn(activity = activity))
            }
        },
        onEmailChange = { email ->
            viewModel.dispatch(SignInNewAction.SetEmail(email = email))
        },
        onPasswordChange = { pwd ->
            viewModel.dispatch(SignInNewAction.SetPassword(password = pwd))
        },
        onSignIn = {
            viewModel.dispatch(SignInNewAction.SignIn)
        },
        onClose = {
            viewModel.dispatch(SignInNewAction.Close)
        },
        onForgotPassword = {
            viewModel.dispatch(SignInNewAction.ForgotPassword)
        }
    )
}

/**
 * Stateless layout layer that takes plain state and callbacks, so the previews at the end can
 * render it without a view model.
 */
@Composable
private fun SignInNew(
    state: SignInNewState,
    onGoogleSignIn: () -> Unit,
    onFacebookSignIn: () -> Unit,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onSignIn: () -> Unit,
    onClose: () -> Unit,
    onForgotPassword: () -> Unit
) {
    // Light theme fades vertically from secondaryVioletLight to white. Dark theme passes blackDark
    // twice, which gives a flat fill.
    val brush = if (isLight()) {
        Brush.verticalGradient(listOf(secondaryVioletLight, Color.White))
    } else {
        Brush.verticalGradient(listOf(blackDark, blackDark))
    }

    StatusBarTransparent()
    // The outer box paints the brush across the whole screen, including behind the system bars.
    // The inner box paints the same brush and adds status and navigation bar padding, so content
    // stays clear of the bars while the colors still match.
    Box(
        Modifier
            .fillMaxSize()
            .background(brush = brush)
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .background(brush = brush)
                .statusBarsPadding()
                .navigationBarsPadding()
        ) {
            Content(
                state = state,
                onGoogleSignIn = onGoogleSignIn,
                onFacebookSignIn = onFacebookSignIn,
                onEmailChange = onEmailChange,
                onPasswordChange = onPasswordChange,
                onSignIn = onSignIn,
                onClose = onClose,
                onForgotPassword = onForgotPassword
            )
            // Loading comes after Content in the same Box, so it draws on top of the form while
            // state.signIn reports loading.
            Loading(Modifier.fillMaxSize(), state.signIn.isLoading())
        }
    }
}

/**
 * Lays out the form top to bottom: header, divider, social buttons, "or" separator, email,
 * password, sign-in button and forgot-password link.
 */
@Composable
private fun Content(
    state: SignInNewState,
    onGoogleSignIn: () -> Unit,
    onFacebookSignIn: () -> Unit,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onSignIn: () -> Unit,
    onClose: () -> Unit,
    onForgotPassword: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // The controller can be null, so every hide() call below is null-safe and is skipped when
    // there is no controller.
    val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    val scrollState = rememberScrollState()
    // Kept as a State and read at the bottom spacer, so the column grows by the keyboard's height
    // whenever it appears.
    val keyboardHeight = keyboardHeightAsState()

    // The column scrolls with scrollState, and that same state is handed to both text fields.
    return Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(bottom = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        JalbeDexTopAppBar(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            title = stringResource(R.string.SIGN_IN_header_title),
            textSize = 14.sp,
            fontWeight = FontWeight.Medium,
            backgroundColor = Color.Transparent,
            onNavigationClicked = onClose
        )

        // Separator
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .width(1.dp)
                .padding(0.dp),
            color = MaterialTheme.colors.onSecondary
        )

        Spacer(modifier = Modifier.height(30.dp))

        // Social buttons

        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The social callbacks arrive here already guarded by the activity null check in the
            // stateful composable.
            SocialButtons(
                onFacebookClicked = onFacebookSignIn,
                onGoogleClicked = onGoogleSignIn
            )
        }

        Spacer(modifier = Modifier.height(40.dp))

        // Or
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            color = Color.Black.copy(alpha = 0.1f)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Centered on its own, even though the column aligns its other children to Start.
        Text4Books(
            text = stringResource(R.string.SIGN_IN_or),
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Email
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        ) {
            JalbeDexTextEdit(
                value = state.email,
                onValueChange = onEmailChange,
                placeholder = stringResource(R.string.SIGN_IN_email_hint),
                error = state.emailValidation?.getErrorMessage(context),
                isValid = state.emailValidation == null && state.email.isNotEmpty(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, autoCorrect = false, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
                scrollState = scrollState
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        // Password
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        ) {
            // The password is masked by PasswordVisualTransformation and follows the same isValid
            // rule as the email field.
            JalbeDexTextEdit(
                value = state.password,
                onValueChange = onPasswordChange,
                placeholder = stringResource(R.string.SIGN_IN_password_hint),
                error = state.passwordValidation?.getErrorMessage(context),
                isValid = state.passwordValidation == null && state.password.isNotEmpty(),
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, autoCorrect = false, imeAction = ImeAction.Go),
                keyboardActions = KeyboardActions(
                    onGo = {
                        keyboardController?.hide()
                        onSignIn()
                    }
                ),
                scrollState = scrollState
            )
        }

        // The button's isEnabled checks only that both validations are null, not that the fields
        // are non-empty. So it can be enabled while a field's isValid flag is still false.
        Spacer(modifier = Modifier.height(30.dp))

        // Sign in button
        JalbeDexButton(
            text = stringResource(R.string.SIGN_IN_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            isEnabled = state.emailValidation == null && state.passwordValidation == null,
            backgroundBrush = Brush.color(MaterialTheme.colors.primary),
            disabledBackgroundBrush = Brush.color(black40),
            onClick = {
                keyboardController?.hide()
                onSignIn()
            }
        )

        // The forgot-password column uses IntrinsicSize.Max width, so its fillMaxWidth underline
        // matches the text's width instead of the screen's.
        Spacer(modifier = Modifier.height(24.dp))

        // Forgot password
        Column(
            Modifier
                .width(IntrinsicSize.Max)
                .align(Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the text is clickable, and a click sends ForgotPassword through
            // onForgotPassword.
            Text4Books(
                text = stringResource(R.string.SIGN_IN_forgot_password),
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .clickable(
                        onClick = {
                            onForgotPassword()
                        }
                    ),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio
            )

            Spacer(modifier = Modifier.height(5.dp))

            Divider(
                modifier = Modifier
                    .fillMaxWidth(),
                color = MaterialTheme.colors.primaryVariant
            )
        }

        // A bottom spacer as tall as the current keyboard keeps the last items scrollable above
        // the keyboard. Its height is zero when the keyboard is hidden.
        Spacer(modifier = Modifier.height(keyboardHeight.value))
    }
}

/**
 * The preview uses a default SignInNewState with no-op callbacks. The last lambda is passed by
 * position, as onForgotPassword.
 */
@Preview(showBackground = false)
@Composable
private fun SignInPreview() {
    val state = SignInNewState()
    SignInNew(state = state, onGoogleSignIn = { }, onFacebookSignIn = { }, onEmailChange = { }, onPasswordChange = { }, onSignIn = { }, onClose = { }, { })
}

/**
 * Light-mode variant that reuses SignInPreview under a day UI mode.
 */
@Preview(showBackground = false, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun SignInLightPreview() {
    SignInPreview()
}
