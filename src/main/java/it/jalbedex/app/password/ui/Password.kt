/*
 * Renders the password step of a sign-in flow in Jetpack Compose and connects it to
 * PasswordViewModel. The stateful Password collects the view model's state, dispatches
 * ScreenViewed once, and turns one-shot events into toasts. It then passes that state and lambdas
 * that dispatch PasswordAction values to the stateless internal overload. The stateless overload
 * draws the top bar, password field, sign-in button and reset link, and covers them with a loading
 * indicator while sign-in or reset is in progress. Password visibility is the one piece of state
 * kept inside the composable rather than in the view model.
 */
package it.jalbedex.app.password.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.auth.AuthTextField
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.toast
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.password.R
import it.jalbedex.app.password.data.PasswordAction
import it.jalbedex.app.password.data.PasswordEvent
import it.jalbedex.app.password.data.PasswordState
import it.jalbedex.app.password.data.PasswordViewModel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun Password(
    viewModel: PasswordViewModel,
) {
    // collectAsState recomposes this screen on each new emission, so every child below reads the
    // latest PasswordState.
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    // The key is a constant, so the effect starts once when the screen enters composition and is
    // not restarted on recomposition. It is cancelled when the screen leaves, which also ends the
    // event collection.
    LaunchedEffect("password") {
        viewModel.dispatch(PasswordAction.ScreenViewed)
        // collect() suspends for the life of the effect, so events are handled until the effect is
        // cancelled. ScreenViewed is dispatched before collection starts.
        viewModel.eventsFlow.unwrapEvent("password").onEach { event ->
            when (event) {
                // A completed reset shows a normal toast with the message resource. Both error
                // cases go to errorToast with the event's own error.
                PasswordEvent.ResetPasswordCompleted -> {
                    context.toast(context.getString(R.string.PASSWORD_forgot_message))
                }
                is PasswordEvent.SignInError -> {
                    context.errorToast(event.error)
                }
                is PasswordEvent.ResetPasswordError -> {
                    context.errorToast(event.error)
                }
            }
        }.collect()
    }

    Password(
        state = state,
        onNavigateBack = { viewModel.dispatch(PasswordAction.Close) },
        onPasswordChange = { password -> viewModel.dispatch(PasswordAction.SetPassword(password)) },
        onSignIn = { softwareKeyboardController?.hide(); viewModel.dispatch(PasswordAction.SignIn) },
        onResetPassword = { viewModel.dispatch(PasswordAction.ResetPassword) },
    )

}

/**
 * Holds no view model. It takes state plus callbacks that default to no-ops, which lets the
 * previews pass only a PasswordState.
 */
@Composable
internal fun Password(
    state: PasswordState,
    onNavigateBack: () -> Unit = {},
    onPasswordChange: (String) -> Unit = {},
    onSignIn: () -> Unit = {},
    onResetPassword: () -> Unit = {},
) {

    // remember keeps the toggle across recompositions but not across configuration changes. The
    // field starts masked.
    var passwordVisible by remember { mutableStateOf(false) }

    // stringResource is composable, so it is read here; the buildAnnotatedString lambda below is
    // not a composable scope.
    val forgotText = stringResource(R.string.PASSWORD_forgot)

    StatusBarTransparent()

    // The background is applied before the insets padding, so it also fills behind the system
    // bars. imePadding shrinks the box while the keyboard is open, keeping the field and button
    // above it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
    ) {

        Column(modifier = Modifier.fillMaxSize()) {

            JalbeDexTopAppBar(
                modifier = Modifier.fillMaxWidth(),
                onNavigationClicked = onNavigateBack
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Spacer(Modifier.height(30.dp))

                Text4Books(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.PASSWORD_title),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center
                )

                Spacer(Modifier.height(20.dp))

                // The field shows an error whenever passwordValidation is non-null. It switches
                // between plain and masked text on passwordVisible, and the keyboard's Done action
                // triggers sign-in the same way the button does.
                AuthTextField(
                    text = state.password,
                    placeholder = stringResource(R.string.PASSWORD_hint),
                    onTextChanged = onPasswordChange,
                    isError = state.passwordValidation != null,
                    visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    trailingIcon = {
                        IconButton(onClick = { passwordVisible = !passwordVisible }) {
                            // The eye icon shows Visibility while the text is readable and
                            // VisibilityOff while it is masked.
                            Icon(
                                imageVector = if (passwordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                contentDescription = ""
                            )
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    keyboardActions = KeyboardActions(onDone = { onSignIn() })
                )

                Spacer(Modifier.height(20.dp))

                JalbeDexButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.COMMON_password_button),
                    onClick = onSignIn,
                )

                Spacer(Modifier.height(20.dp))

                // clickable comes before padding, so the 10dp padding lies inside the touch area
                // and enlarges the tap target of the small link.
                Text4Books(
                    modifier = Modifier
                        .clickable(onClick = onResetPassword)
                        .padding(10.dp),
                    text = buildAnnotatedString {
                        // Only the fetched forgot text is underlined; the rest of the styling
                        // comes from the Text4Books parameters.
                        withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                            append(forgotText)
                        }
                    },
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center
                )
            }

        }

        // Loading is the last child of the Box, so it draws over the whole form. It stays visible
        // while either signIn or resetPassword reports loading.
        Loading(
            modifier = Modifier.fillMaxSize(),
            visible = state.signIn.isLoading() || state.resetPassword.isLoading()
        )
    }
}

/**
 * Light-theme preview with a state that sets only an email, so the password field starts from its
 * default.
 */
@Preview
@Composable
private fun PasswordLightPreview() {
    JalbeDexTheme(
        darkTheme = false
    ) {
        Password(
            state = PasswordState(
                email = "user@mail.example"
            )
        )
    }
}

/**
 * Dark-theme version of the same preview state, for checking the themed colors on a dark
 * background.
 */
@Preview
@Composable
private fun PasswordDarkPreview() {
    JalbeDexTheme(
        darkTheme = true
    ) {
        Password(
            state = PasswordState(
                email = "user@mail.example"
            )
        )
    }
}
