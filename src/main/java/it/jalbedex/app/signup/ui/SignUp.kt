/*
 * Renders the sign-up form and forwards each user input to a SignUpViewModel as a SignUpAction.
 * The public SignUp collects the ViewModel's state, dispatches ScreenViewed when it enters
 * composition, shows a toast for each SignUpError event, and passes lambdas into the private
 * stateless SignUp that draws the layout. Data flows one way: the form reads email, name,
 * password, checkbox flags, validation results and loading status from SignUpState, and each edit
 * goes back as an action. The shown fields therefore only change when the ViewModel emits a new
 * state. Password visibility is the only state held locally, and two previews render the stateless
 * form in light and dark themes.
 */
package it.jalbedex.app.signup.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.auth.AuthPrivacyAndTermsText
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
import it.jalbedex.app.common.theme.black40
import it.jalbedex.app.common.theme.secondaryRed
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.signup.R
import it.jalbedex.app.signup.data.SignUpAction
import it.jalbedex.app.signup.data.SignUpEvent
import it.jalbedex.app.signup.data.SignUpState
import it.jalbedex.app.signup.data.SignUpViewModel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Connects the ViewModel to the stateless layout below. Every callback maps to exactly one
 * dispatched action, except submit, which also hides the soft keyboard before dispatching
 * SignUpAction.SignUp.
 */
@Composable
fun SignUp(viewModel: SignUpViewModel) {
    // collectAsState subscribes to stateFlow and recomposes this function with each new
    // SignUpState, so the layout always receives the latest value.
    val state by viewModel.stateFlow.collectAsState()

    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // The key is a constant, so the block runs once when the screen enters composition. It is
    // cancelled only when the screen leaves, and it restarts if the screen comes back.
    // ScreenViewed is dispatched before event collection begins.
    LaunchedEffect("sign_up") {
        viewModel.dispatch(SignUpAction.ScreenViewed)

        // collect() suspends for the whole life of the effect, so this must stay the last
        // statement in the block. The when handles SignUpError with a toast built from the event's
        // error. The same "sign_up" key used for the effect is passed to unwrapEvent.
        viewModel.eventsFlow.unwrapEvent("sign_up")
            .onEach { event ->
                when (event) {
                    is SignUpEvent.SignUpError -> context.errorToast(event.error)
                }
            }
            .collect()
    }

    // The terms and privacy URLs are read from string resources through the current context at
    // click time. They are then sent as SignUpAction.Web, so opening the page is left to the
    // ViewModel.
    SignUp(
        state = state,
        onBack = { viewModel.dispatch(SignUpAction.Close) },
        onNameChanged = { viewModel.dispatch(SignUpAction.SetName(it)) },
        onPasswordChanged = { viewModel.dispatch(SignUpAction.SetPassword(it)) },
        onEmailMarketingChanged = { viewModel.dispatch(SignUpAction.SetEmailMarketing(it)) },
        onPrivacyAndTermsChanged = { viewModel.dispatch(SignUpAction.SetPrivacyAndTerms(it)) },
        onSubmitClicked = {
            keyboardController?.hide()
            viewModel.dispatch(SignUpAction.SignUp)
        },
        onTermsClicked = { viewModel.dispatch(SignUpAction.Web(context.getString(R.string.COMMON_web_terms_url))) },
        onPrivacyClicked = { viewModel.dispatch(SignUpAction.Web(context.getString(R.string.COMMON_web_privacy_url))) }
    )
}

/**
 * Stateless layout that depends only on its parameters plus local password visibility. Every
 * callback defaults to a no-op, which is why the previews can pass just a state.
 */
@Composable
private fun SignUp(
    state: SignUpState,
    onBack: () -> Unit = {},
    onNameChanged: (String) -> Unit = {},
    onPasswordChanged: (String) -> Unit = {},
    onEmailMarketingChanged: (Boolean) -> Unit = {},
    onPrivacyAndTermsChanged: (Boolean) -> Unit = {},
    onSubmitClicked: () -> Unit = {},
    onTermsClicked: () -> Unit = {},
    onPrivacyClicked: () -> Unit = {},
) {
    val focusManager = LocalFocusManager.current

    // Held with remember rather than in SignUpState, so toggling never reaches the ViewModel. It
    // resets to hidden when the composable leaves composition.
    var passwordVisibility by remember { mutableStateOf(false) }
    // Obtained separately here because the password field's Done action needs it, and the outer
    // function's controller is not in scope.
    val keyboardController = LocalSoftwareKeyboardController.current

    StatusBarTransparent()

    // Box children stack in order, so Loading, declared last, draws over the form. The status bar,
    // navigation bar and IME insets shrink the content area, so the open keyboard pushes the form
    // up instead of covering it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            JalbeDexTopAppBar(
                modifier = Modifier.fillMaxWidth(),
                onNavigationClicked = onBack
            )

            // Only this inner column scrolls while the top app bar stays fixed. Scrolling keeps
            // the lower fields and button reachable when IME padding reduces the available height.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(30.dp))
                Text4Books(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.SIGN_UP_title),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(20.dp))

                // The e-mail is read-only here; tapping it goes back to change it
                AuthTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onBack() },
                    placeholder = stringResource(R.string.SIGN_UP_email_hint),
                    text = state.email,
                    readOnly = true,
                    isEnabled = false,
                    onTextChanged = { },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                    ),
                )

                Spacer(modifier = Modifier.height(10.dp))

                // The error outline appears whenever nameValidation is non-null. The Next IME
                // action moves focus down to the password field.
                AuthTextField(
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = stringResource(R.string.SIGN_UP_name),
                    text = state.name,
                    isError = state.nameValidation != null,
                    onTextChanged = onNameChanged,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = { focusManager.moveFocus(FocusDirection.Down) }
                    )
                )

                Spacer(modifier = Modifier.height(10.dp))

                // The error outline is driven by passwordValidation being non-null. The text is
                // masked with PasswordVisualTransformation unless passwordVisibility is true. The
                // icon shows Visibility while the text is visible and VisibilityOff while it is
                // masked.
                AuthTextField(
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = stringResource(R.string.SIGN_UP_password),
                    text = state.password,
                    isError = state.passwordValidation != null,
                    visualTransformation = if (passwordVisibility) VisualTransformation.None else PasswordVisualTransformation(),
                    onTextChanged = onPasswordChanged,
                    trailingIcon = {
                        val image = if (passwordVisibility) Icons.Filled.Visibility else Icons.Filled.VisibilityOff

                        IconButton(onClick = { passwordVisibility = !passwordVisibility }) {
                            Icon(imageVector = image, contentDescription = "")
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { keyboardController?.hide() }
                    ),
                )

                Spacer(modifier = Modifier.height(20.dp))

                // The marketing opt-in has no validation. Its checked value comes straight from
                // state.emailMarketing, and each toggle dispatches SetEmailMarketing.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    Checkbox(
                        checked = state.emailMarketing,
                        onCheckedChange = onEmailMarketingChanged,
                        colors = CheckboxDefaults.colors(
                            checkedColor = MaterialTheme.colors.primary,
                            uncheckedColor = black40
                        )
                    )

                    Spacer(modifier = Modifier.width(10.dp))

                    Text4Books(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.SIGN_UP_newsletter),
                        color = black40,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = archivio,
                        textAlign = TextAlign.Start,
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    // Only the unchecked colour reacts to validation. It turns secondaryRed while
                    // privacyAndTermsValidation is non-null, so an unaccepted box is flagged,
                    // while the checked colour is always primary.
                    Checkbox(
                        checked = state.privacyAndTerms,
                        onCheckedChange = onPrivacyAndTermsChanged,
                        colors = CheckboxDefaults.colors(
                            checkedColor = MaterialTheme.colors.primary,
                            uncheckedColor = if (state.privacyAndTermsValidation != null) secondaryRed else black40
                        )
                    )

                    Spacer(modifier = Modifier.width(10.dp))

                    // The terms and privacy links inside this text reuse the callbacks passed in,
                    // which dispatch Web actions in the public overload.
                    AuthPrivacyAndTermsText(
                        modifier = Modifier.fillMaxWidth(),
                        color = black40,
                        onTermsClicked = onTermsClicked,
                        onPrivacyClicked = onPrivacyClicked
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                // No validation runs here. Submitting only triggers onSubmitClicked, and any error
                // flags shown above come back through the state's validation fields.
                JalbeDexButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.COMMON_password_button),
                    onClick = onSubmitClicked
                )

                Spacer(modifier = Modifier.height(20.dp))
            }
        }

        // The overlay is shown while state.signUp reports isLoading(). It is sized to the whole
        // Box, so it covers the form below it.
        Loading(
            modifier = Modifier.fillMaxSize(),
            visible = state.signUp.isLoading()
        )
    }
}

/**
 * Renders the form in the light theme with a sample email and an empty name. The remaining fields
 * take SignUpState's defaults, and all callbacks are no-ops.
 */
@Preview(name = "Light")
@Composable
private fun SignUpLightPreview() {
    JalbeDexTheme(darkTheme = false) {
        SignUp(
            state = SignUpState(
                email = "user@mail.example",
                name = ""
            )
        )
    }
}

/**
 * Uses the same sample state as the light preview, rendered in the dark theme, so the two can be
 * compared side by side.
 */
@Preview(name = "Dark")
@Composable
private fun SignUpDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        SignUp(
            state = SignUpState(
                email = "user@mail.example",
                name = ""
            )
        )
    }
}
