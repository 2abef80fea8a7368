/*
 * Builds the sign-up screen in Jetpack Compose. A stateful entry collects the view model's state
 * and turns every user gesture into a SignUpNewAction passed to dispatch, while a stateless
 * overload draws only from a SignUpNewState and callbacks, so previews can drive it with a default
 * state. Inside a full-screen Box, a scrolling Content column holds the top bar, the
 * name/email/password form, the terms text, an optional marketing switch and the social buttons. A
 * FooterButton pinned to the bottom and a Loading overlay are drawn over that column. The keyboard
 * controller and scroll state are created once and handed down, so both the password IME action
 * and the footer button hide the keyboard before submitting.
 */
package it.jalbedex.app.signup.ui

import android.os.Build
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import it.jalbedex.app.common.compose.auth.AuthPrivacyAndTermsText
import it.jalbedex.app.common.compose.auth.SocialCircularButtons
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.keyboard.keyboardHeightAsState
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.text.JalbeDexTextEdit
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.extension.findActivity
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black20
import it.jalbedex.app.common.theme.black40
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.validation.getErrorMessage
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.signup.R
import it.jalbedex.app.signup.data.SignUpNewAction
import it.jalbedex.app.signup.data.SignUpNewState
import it.jalbedex.app.signup.data.SignUpNewViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Stateful entry point that ties the view model to the stateless overload. It reads state from
 * stateFlow and reports each callback back through dispatch, so the screen itself holds no form
 * values.
 */
@Composable
fun SignUpNew(viewModel: SignUpNewViewModel) = with(viewModel) {
    // collectAsState recomposes this function on each emission, and the delegated read always
    // gives the latest SignUpNewState.
    val state by stateFlow.collectAsState()
    val context = LocalContext.current
    // The nullable cast lets a missing activity pass as null, in which case the two social sign-up
    // callbacks do nothing.
    val activity = LocalContext.current.findActivity() as FragmentActivity?

    LaunchedEffect(viewModel) {
        // Dispatched before event collection begins, because the collect call below suspends until
        // the effect is cancelled, and nothing placed after it would run while the screen is
        // shown.
        dispatch(SignUpNewAction.ScreenViewed)

        // Each unwrapped event is passed with the current context to handleSignUpEvent, one at a
        // time, in the order the flow emits them.
        eventsFlow.unwrapEvent("sign_up_new").onEach { handleSignUpEvent(context, it) }.collect()
    }

    SignUpNew(
        state = state,
        onGoogleSignUp = { activity?.let {
            // The client id is read from resources on each click rather than at composition, and
            // is sent together with the activity in the Google action.
            val googleIdToken = context.getString(R.string.google_client_id)
            dispatch(SignUpNewAction.GoogleSignUp(it, googleIdToken))
        } },
        onFacebookSignUp = { activity?.let { dispatch(SignUpNewAction.FacebookSignUp(it)) } },
        onNameChange = { dispatch(SignUpNewAction.SetName(it)) },
        onEmailChange = { dispatch(SignUpNewAction.SetEmail(it)) },
        onPasswordChange = { dispatch(SignUpNewAction.SetPassword(it)) },
        onSignUp = { dispatch(SignUpNewAction.SignUp) },
        onTermsClick = { dispatch(SignUpNewAction.Web(context.getString(R.string.COMMON_web_terms_url))) },
        onPrivacyClick = { dispatch(SignUpNewAction.Web(context.getString(R.string.COMMON_web_privacy_url))) },
        onEmailMarketingToggle = { dispatch(SignUpNewAction.ToggleEmailMarketing) },
        onClose = { dispatch(SignUpNewAction.Close) },
    )
}

/**
 * Stateless overload that draws the screen from the given state and callbacks alone, which lets
 * previews render it without a view model.
 */
@Composable
private fun SignUpNew(
    state: SignUpNewState,
    onGoogleSignUp: () -> Unit,
    onFacebookSignUp: () -> Unit,
    onNameChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onSignUp: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onEmailMarketingToggle: () -> Unit,
    onClose: () -> Unit,
) {
    StatusBarTransparent()
    // Modifier order matters: background comes before the system-bar paddings, so the colour fills
    // behind the status and navigation bars while the children are inset from them.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colors.background)
        .statusBarsPadding()
        .navigationBarsPadding()
    ) {
        // May be null when no keyboard controller is available; every use goes through a safe
        // call.
        val keyboardController = LocalSoftwareKeyboardController.current
        Content(
            state,
            keyboardController,
            onGoogleSignUp,
            onFacebookSignUp,
            onNameChange,
            onEmailChange,
            onPasswordChange,
            onSignUp,
            onTermsClick,
            onPrivacyClick,
            onEmailMarketingToggle,
            onClose
        )
        // Box draws its children in order, so the footer sits on top of the scrolling content.
        // `this` passes the BoxScope so FooterButton can align itself to the bottom.
        FooterButton(this, state, keyboardController, onSignUp)
        // Drawn last, so when state.loading is true the overlay covers both the form and the
        // footer.
        Loading(modifier = Modifier.fillMaxSize(), visible = state.loading)
    }
}

/**
 * Scrollable body of the screen: a fixed top bar and divider, then a column that scrolls and holds
 * everything else.
 */
@Composable
private fun Content(
    state: SignUpNewState,
    keyboardController: SoftwareKeyboardController?,
    onGoogleSignUp: () -> Unit,
    onFacebookSignUp: () -> Unit,
    onNameChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onSignUp: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onEmailMarketingToggle: () -> Unit,
    onClose: () -> Unit,
) {
    // A single scroll state is shared by the column and every text field in Form, so the fields
    // work with the same scroll position.
    val scrollState = rememberScrollState()
    val keyboardHeight by keyboardHeightAsState()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        JalbeDexTopAppBar(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.SIGN_UP_header_title),
            textSize = 10.sp,
            backgroundColor = Color.Transparent,
            onNavigationClicked = onClose,
        )
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSecondary,
            thickness = 1.dp
        )
        // The 120dp bottom padding exceeds the footer's height (a 1dp divider plus a 100dp box,
        // 101dp), so the last items can scroll out from under the pinned button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 120.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(30.dp))
            Form(
                state,
                onNameChange,
                onEmailChange,
                onPasswordChange,
                onSignUp,
                keyboardController,
                scrollState
            )
            Spacer(modifier = Modifier.height(30.dp))
            AuthPrivacyAndTermsText(
                onTermsClick,
                onPrivacyClick,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.backgroundFirst,
                textAlign = TextAlign.Center,
                fontSize = 11.sp,
                privacyAndTermsRes = R.string.COMMON_privacy_policy_and_terms,
                privacyRes = R.string.COMMON_privacy_policy,
                termsRes = R.string.COMMON_terms_and_conditions,
                linkColor = MaterialTheme.colors.primaryVariant
            )
            Spacer(modifier = Modifier.height(30.dp))
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onSecondary,
                thickness = 1.dp
            )
            // The email marketing row and its divider appear only on devices below API 33
            // (TIRAMISU); on newer versions state.emailMarketing is not shown at all.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                EmailMarketing(state, onEmailMarketingToggle)
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Black.copy(alpha = 0.1f),
                    thickness = 1.dp
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text4Books(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(R.string.SIGN_UP_or),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio
            )
            Spacer(modifier = Modifier.height(24.dp))
            SocialCircularButtons(
                onFacebookClicked = onFacebookSignUp,
                onGoogleClicked = onGoogleSignUp,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            // Adds the current keyboard height as extra scrollable space, so content near the end
            // can still be scrolled into view while the keyboard is open. When the keyboard is
            // hidden, this adds no space if the height is zero.
            Spacer(modifier = Modifier.height(keyboardHeight))
        }
    }
}

/**
 * Three text fields whose text, error and valid marker all come from state. Edits only call the
 * change callbacks, and the shown text changes when the state changes.
 */
@Composable
private fun Form(
    state: SignUpNewState,
    onNameChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onSignUp: () -> Unit,
    keyboardController: SoftwareKeyboardController?,
    scrollState: ScrollState,
) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // isValid is true only when there is no validation error and the text is not empty. For
    // example, an empty name with a null nameValidation shows neither an error nor a valid mark.
    JalbeDexTextEdit(
        value = state.name,
        onValueChange = onNameChange,
        placeholder = stringResource(R.string.SIGN_UP_full_name_hint),
        error = state.nameValidation?.getErrorMessage(context),
        isValid = state.nameValidation == null && state.name.isNotEmpty(),
        keyboardOptions = KeyboardOptions(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
        scrollState = scrollState
    )
    Spacer(modifier = Modifier.height(10.dp))
    JalbeDexTextEdit(
        value = state.email,
        onValueChange = onEmailChange,
        placeholder = stringResource(R.string.SIGN_UP_email_hint),
        error = state.emailValidation?.getErrorMessage(context),
        isValid = state.emailValidation == null && state.email.isNotEmpty(),
        keyboardOptions = KeyboardOptions(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
        scrollState = scrollState
    )
    Spacer(modifier = Modifier.height(10.dp))
    // The password field is masked, and its Go action hides the keyboard and submits, the same
    // steps the footer button takes.
    JalbeDexTextEdit(
        value = state.password,
        onValueChange = onPasswordChange,
        placeholder = stringResource(R.string.SIGN_UP_password_hint),
        error = state.passwordValidation?.getErrorMessage(context),
        isValid = state.passwordValidation == null && state.password.isNotEmpty(),
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Go
        ),
        keyboardActions = KeyboardActions(onGo = {
            keyboardController?.hide()
            onSignUp()
        }),
        scrollState = scrollState
    )
}

/**
 * Row with the marketing text and a switch. The text takes all width left over by the switch
 * because of weight(1f).
 */
@Composable
private fun EmailMarketing(state: SignUpNewState, onEmailMarketingToggle: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(100.dp)
            .padding(horizontal = 20.dp, vertical = 0.dp)
            .background(MaterialTheme.colors.background),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text4Books(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.COMMON_email_marketing),
            color = MaterialTheme.colors.backgroundFirst,
            fontWeight = FontWeight.W500,
            fontFamily = archivio,
            fontSize = 11.sp,
            lineHeight = 15.sp
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The new checked value from the switch is ignored and only a toggle is dispatched, so the
        // switch moves only once state.emailMarketing changes.
        Switch(
            checked = state.emailMarketing,
            onCheckedChange = { onEmailMarketingToggle() },
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.primary,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = if (isLight()) {
                    black20
                } else {
                    black60
                },
            )
        )
    }
}

/**
 * Footer pinned to the bottom of the parent Box, with a divider above a 100dp area that holds the
 * sign-up button.
 */
@Composable
private fun FooterButton(
    scope: BoxScope,
    state: SignUpNewState,
    keyboardController: SoftwareKeyboardController?,
    onSignUp: () -> Unit
) {
    Column(
        modifier = with(scope) {
            Modifier
                .align(Alignment.BottomCenter)
                .background(color = MaterialTheme.colors.background)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(
            Modifier
                .fillMaxWidth(),
            color = MaterialTheme.colors.onSecondary,
            thickness = 1.dp
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .background(MaterialTheme.colors.background)
                .padding(horizontal = 20.dp, vertical = 0.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Enabled whenever all three validation values are null. Unlike isValid in Form, this
            // check ignores whether the fields are empty.
            JalbeDexButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.SIGN_UP_button),
                isEnabled = state.nameValidation == null &&
                        state.emailValidation == null &&
                        state.passwordValidation == null,
                disabledBackgroundBrush = Brush.color(color = black40),
                backgroundBrush = Brush.color(color = MaterialTheme.colors.primary),
                shape = RoundedCornerShape(24.dp),
                fontSize = 16.sp,
                minHeight = 48.dp,
                onClick = {
                    keyboardController?.hide()
                    onSignUp()
                }
            )
        }
    }
}

/**
 * Preview that renders the stateless overload with a default SignUpNewState and empty callbacks.
 * It is internal so the two previews below can reuse it.
 */
@Composable
@Preview(name = "Light", showBackground = true)
internal fun SignUpPreview() {
    SignUpNew(
        state = SignUpNewState(),
        onGoogleSignUp = { },
        onFacebookSignUp = { },
        onNameChange = { },
        onEmailChange = { },
        onPasswordChange = { },
        onSignUp = { },
        onTermsClick = { },
        onPrivacyClick = { },
        onEmailMarketingToggle = { },
        onClose = { }
    )
}

/**
 * Light variant that simply reuses SignUpPreview under whatever theme is in place.
 */
@Composable
@Preview(name = "Light", showBackground = true)
private fun SignUpLightPreview() {
    SignUpPreview()
}

/**
 * Wraps the same preview in JalbeDexTheme with darkTheme set to true, so MaterialTheme colours and
 * isLight() produce the dark values.
 */
@Composable
@Preview(name = "Dark", showBackground = true)
private fun SignUpDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        SignUpPreview()
    }
}
