/*
 * Builds an email entry screen in Jetpack Compose from a view model's state. The stateful Email
 * collects the view model's state flow, dispatches a screen-viewed action once, and listens to its
 * event stream for errors while its effect is active. It hands the state to the stateless Email
 * overload and turns each user callback into an action sent back to the view model, so the view
 * model holds all state and the UI only renders it. The stateless overload also backs the two
 * previews, which pass a default state and no-op callbacks.
 */
package it.jalbedex.app.email.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.auth.AuthTextField
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.email.R
import it.jalbedex.app.email.data.EmailAction
import it.jalbedex.app.email.data.EmailEvent
import it.jalbedex.app.email.data.EmailState
import it.jalbedex.app.email.data.EmailViewModel
import it.jalbedex.app.entity.datatype.unwrapEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Stateful entry point that connects the view model's state and events to the stateless overload
 * below.
 */
@Composable
fun Email(viewModel: EmailViewModel) {
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current
    // Can be null when no keyboard controller is available, hence the safe call when submitting.
    val softKeyboard = LocalSoftwareKeyboardController.current

    // The constant key means this block starts once when the screen enters composition and is
    // cancelled when it leaves. collect() suspends here for that whole time, so ScreenViewed is
    // dispatched before event listening starts.
    LaunchedEffect("email") {
        viewModel.dispatch(EmailAction.ScreenViewed)
        // Show a toast for every email type error emitted by the view model
        viewModel.eventsFlow.unwrapEvent("email")
            .onEach {
                // Only EmailTypeError is handled, and any other event value passes through the
                // when without effect.
                when (it) {
                    is EmailEvent.EmailTypeError -> context.errorToast(it.error)
                }
            }
            .collect()
    }

    // Each callback only dispatches an action. The submit callback is shared by the button and the
    // keyboard's Done action, and hides the soft keyboard before asking for the email type.
    Email(
        state = state,
        onBack = { viewModel.dispatch(EmailAction.Close) },
        onEmailChanged = { viewModel.dispatch(EmailAction.SetEmail(it)) },
        onSubmitClicked = {
            softKeyboard?.hide()
            viewModel.dispatch(EmailAction.GetEmailType)
        }
    )
}

/**
 * Stateless screen that renders only from state and reports input through callbacks. Each callback
 * defaults to a no-op so previews can call it with just a state.
 */
@Composable
fun Email(
    state: EmailState,
    onBack: () -> Unit = {},
    onEmailChanged: (String) -> Unit = {},
    onSubmitClicked: () -> Unit = {},
) {
    StatusBarTransparent()

    // The background is applied before the inset paddings so it fills behind the status and
    // navigation bars. The content itself is pushed clear of those bars and of the on-screen
    // keyboard.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            JalbeDexTopAppBar(
                modifier = Modifier.fillMaxWidth(),
                onBackClick = onBack
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(30.dp))

                Text4Books(
                    text = stringResource(R.string.EMAIL_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(20.dp))

                val email = state.email
                val emailHint = stringResource(R.string.EMAIL_hint)
                // Any non-null validation result marks the field as in error. The field receives
                // only this flag, not a message.
                val isEmailError = state.emailValidation != null
                val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
                // Pressing Done on the keyboard runs the same submit path as the button.
                val keyboardActions = KeyboardActions(onDone = { onSubmitClicked() })
                AuthTextField(
                    value = email,
                    label = emailHint,
                    onValueChange = onEmailChanged,
                    modifier = Modifier.fillMaxWidth(),
                    isError = isEmailError,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions
                )

                Spacer(modifier = Modifier.height(20.dp))

                JalbeDexButton(
                    text = stringResource(R.string.EMAIL_submit_button),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onSubmitClicked
                )
            }
        }

        // Drawn after the Column inside the Box, so the full-size loading indicator sits on top of
        // the form while the email type is loading.
        Loading(modifier = Modifier.fillMaxSize(), show = state.emailType.isLoading())
    }
}

@Preview
@Composable
private fun EmailLightPreview() {
    JalbeDexTheme(darkTheme = false) {
        // Uses the default state with no callbacks, so nothing is dispatched in the preview.
        Email(state = EmailState())
    }
}

@Preview
@Composable
private fun EmailDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        // Same as the light preview but under the dark theme, to check the theme colors used
        // above.
        Email(state = EmailState())
    }
}
