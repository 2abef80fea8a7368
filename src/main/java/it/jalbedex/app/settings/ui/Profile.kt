/*
 * Builds the settings screen from SettingsViewModel. The state flow decides which panel shows and
 * what each row displays, and every tap becomes a SettingsAction sent back through dispatch.
 * One-off events are collected in a LaunchedEffect. The only local state is confirmDelete, which
 * the Delete event raises and the dialog clears. The public Profile wires the view model, effects
 * and dialog. The private overload only lays out the list from a state snapshot and a dispatch
 * function, and three helpers turn language and theme values into labels.
 */
package it.jalbedex.app.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import it.jalbedex.app.common.compose.topappbar.IconType
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.domain.usecase.user.language.CommunicationLanguage
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.theme.Theme
import it.jalbedex.app.settings.R
import it.jalbedex.app.settings.data.SettingsAction
import it.jalbedex.app.settings.data.SettingsEvent
import it.jalbedex.app.settings.data.SettingsState
import it.jalbedex.app.settings.data.SettingsViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * The profile (settings) screen. The language and theme pickers replace the list while their
 * open flag is set in the state; events from the view model become toasts, the support email, the
 * delete confirmation and, once the account is logged out or deleted, the app's restart (at Splash).
 */
@Composable
fun Profile(viewModel: SettingsViewModel = hiltViewModel()) {
    // Recomposes the screen on each new SettingsState.
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current
    // Held with plain remember, not saved state, so a configuration change closes an open dialog.
    var confirmDelete by remember { mutableStateOf(false) }

    // The constant key runs this effect once while Profile stays in composition. Leaving
    // composition cancels it, and the event collection with it.
    LaunchedEffect("profile") {
        // Both actions are sent each time the effect starts, before event collection begins.
        viewModel.dispatch(SettingsAction.ScreenViewed)
        viewModel.dispatch(SettingsAction.GetUser)
        // collect() suspends for the life of the effect, so nothing placed after it in this block
        // would run.
        viewModel.eventsFlow.unwrapEvent("profile").onEach { event ->
            when (event) {
                is SettingsEvent.Error -> context.errorToast(event.error)
                is SettingsEvent.ActiveSubscription -> context.errorToast(event.error)
                is SettingsEvent.FirebaseDebug -> context.execute(ContextAction.FirebaseDebug(event.token))
                // Only opens the dialog; the account is deleted only after the dialog's confirm
                // button sends DeleteAccount.
                SettingsEvent.Delete -> confirmDelete = true
                // A logout and a finished deletion end the same way, in the restart action.
                SettingsEvent.Logout, SettingsEvent.Deleted -> context.execute(ContextAction.Restart)
                // Ignored on this screen.
                SettingsEvent.ContentLanguageUpdate -> Unit
            }
        }.collect()
    }
    // Only test users get anything from this, and only once their data is there.
    LaunchedEffect(state.user.dataOrNull()) {
        // Keyed on the user data itself, so a reload that yields a different user sends the action
        // again. A run where the data is null does nothing.
        if (state.user.dataOrNull() != null) viewModel.dispatch(SettingsAction.LogFirebaseToken)
    }

    // A reference bound to this viewModel, passed to the private Profile and to each picker.
    val dispatch = viewModel::dispatch
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .navigationBarsPadding()
    ) {
        // The first true flag wins: if openLanguageApp and openThemeApp were both set, only the
        // app-language picker would show.
        when {
            state.openLanguageApp -> SettingsLanguageApp(
                onLanguageSelected = { dispatch(SettingsAction.SetContentLanguage(it)) },
                language = state.contentLanguage.currentOrPrevious(),
                openLanguageApp = { dispatch(SettingsAction.OpenLanguageApp(it)) },
            )

            state.openLanguageCommunications -> SettingsLanguageCommunications(
                onLanguageSelected = { dispatch(SettingsAction.SetCommunicationLanguage(it)) },
                language = state.communicationLanguage.currentOrPrevious(),
                openLanguageCommunications = { dispatch(SettingsAction.OpenLanguageCommunications(it)) },
            )

            state.openThemeApp -> SettingsThemeApp(
                onThemeSelected = { dispatch(SettingsAction.SetTheme(it)) },
                openThemeApp = { dispatch(SettingsAction.OpenThemeApp(it)) },
                theme = state.appSettings.currentOrPrevious()?.theme,
            )

            else -> Profile(state, dispatch, onFeedback = { context.execute(ContextAction.Support) })
        }
    }

    // Drawn after the Column, so it appears over the screen. Dismiss and cancel only clear the
    // flag; confirm clears it before sending DeleteAccount.
    if (confirmDelete) {
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            title = { Text(stringResource(R.string.SETTINGS_delete_account)) },
            text = { Text(stringResource(R.string.SETTINGS_delete_account_message)) },
            confirmButton = {
                TextButton(onClick = {
                    confirmDelete = false
                    dispatch(SettingsAction.DeleteAccount)
                }) { Text(stringResource(R.string.SETTINGS_delete_account_confirm)) }
            },
            dismissButton = {
                TextButton(onClick = { confirmDelete = false }) { Text(stringResource(R.string.SETTINGS_cancel)) }
            },
        )
    }
}

@Composable
private fun Profile(
    state: SettingsState,
    dispatch: (SettingsAction) -> Unit,
    onFeedback: () -> Unit,
) {
    // Needed for getString inside the click lambdas, where stringResource cannot be called because
    // they are not composable.
    val context = LocalContext.current
    // The whole list scrolls as one, the top bar included.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        JalbeDexTopAppBar(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding(),
            title = stringResource(R.string.SETTINGS_title),
            type = IconType.Close,
            onNavigationClicked = { dispatch(SettingsAction.Close) },
        )

        // There are three cases. A user shows the name and subscription rows. An Error with no
        // user shows the sign-in and sign-up rows. Any other state, such as a first load with
        // nothing yet, shows neither.
        val user = state.user.currentOrPrevious()
        if (user != null) {
            // Joins first and last name with one space; the loading flag goes along so the row can
            // show that a reload is under way.
            SettingsName(name = "${user.firstName} ${user.lastName}", email = user.email, loading = state.user.isLoading())
            // Receives the whole LazyData rather than the unwrapped user.
            SettingsSubscription(
                user = state.user,
                onManageClicked = { dispatch(SettingsAction.SubscriptionManagement) },
                onSubscribeClicked = { dispatch(SettingsAction.Subscribe) },
            )
        } else if (state.user is LazyData.Error) {
            // No user is signed in on this device.
            SettingsItem(text = stringResource(R.string.SETTINGS_sign_in), onClick = { dispatch(SettingsAction.Login) })
            SettingsItem(text = stringResource(R.string.SETTINGS_sign_up), onClick = { dispatch(SettingsAction.SignUp) })
        }

        // Each section is set apart by a 24dp spacer.
        Spacer(Modifier.height(24.dp))
        SettingsSection(name = stringResource(R.string.SETTINGS_section_preferences))
        // The trailing text names the current language and is empty while no value is known.
        SettingsItem(
            text = stringResource(R.string.SETTINGS_language_app_and_contents),
            loading = state.contentLanguage.isLoading(),
            trailingText = contentLanguageName(state.contentLanguage.currentOrPrevious()),
            onClick = { dispatch(SettingsAction.OpenLanguageApp(true)) },
        )
        SettingsItem(
            text = stringResource(R.string.SETTINGS_communications_language),
            loading = state.communicationLanguage.isLoading(),
            trailingText = communicationLanguageName(state.communicationLanguage.currentOrPrevious()),
            onClick = { dispatch(SettingsAction.OpenLanguageCommunications(true)) },
        )
        SettingsItem(
            text = stringResource(R.string.SETTINGS_theme),
            trailingText = themeName(state.appSettings.currentOrPrevious()?.theme),
            onClick = { dispatch(SettingsAction.OpenThemeApp(true)) },
        )
        SettingsItem(text = stringResource(R.string.SETTINGS_downloads), onClick = { dispatch(SettingsAction.Offline) })

        Spacer(Modifier.height(24.dp))
        SettingsSection(name = stringResource(R.string.SETTINGS_section_info))
        // Each URL is read from resources at tap time and passed inside a WebPage action, so the
        // view model does the opening.
        SettingsItem(
            text = stringResource(R.string.COMMON_privacy_policy),
            onClick = { dispatch(SettingsAction.WebPage(context.getString(R.string.COMMON_web_privacy_url))) },
        )
        SettingsItem(
            text = stringResource(R.string.COMMON_terms_and_conditions),
            onClick = { dispatch(SettingsAction.WebPage(context.getString(R.string.COMMON_web_terms_url))) },
        )

        // The account section shows only with a known user. The logout row and the delete row each
        // show the loading state of their own operation.
        if (user != null) {
            Spacer(Modifier.height(24.dp))
            SettingsSection(name = stringResource(R.string.SETTINGS_section_account))
            SettingsItem(
                text = stringResource(R.string.SETTINGS_logout),
                loading = state.logout.isLoading(),
                onClick = { dispatch(SettingsAction.Logout) },
            )
            // Does not delete anything. The confirmation dialog opens only once a Delete event
            // comes back from the view model. hideDivider drops the line under this last row of
            // the section.
            SettingsItem(
                text = stringResource(R.string.SETTINGS_delete_account),
                loading = state.deleteUser.isLoading(),
                onClick = { dispatch(SettingsAction.SendDialogDeleteAccount) },
                hideDivider = true,
            )
        }

        Spacer(Modifier.height(24.dp))
        // The feedback callback comes from the outer Profile and runs ContextAction.Support
        // directly, not through dispatch.
        SettingsFeedback(onClick = onFeedback)
    }
}

/**
 * null maps to an empty string, so the trailing text is blank until a language is known. With no
 * else branch, a new ContentLanguage value will not compile until it gets a label here.
 */
@Composable
private fun contentLanguageName(language: ContentLanguage?): String = when (language) {
    ContentLanguage.EN -> stringResource(R.string.SETTINGS_en)
    ContentLanguage.ES -> stringResource(R.string.SETTINGS_es)
    ContentLanguage.IT -> stringResource(R.string.SETTINGS_it)
    null -> ""
}

@Composable
private fun communicationLanguageName(language: CommunicationLanguage?): String = when (language) {
    // Uses the same three language labels as contentLanguageName, and likewise needs a branch for
    // each new value.
    CommunicationLanguage.EN -> stringResource(R.string.SETTINGS_en)
    CommunicationLanguage.ES -> stringResource(R.string.SETTINGS_es)
    CommunicationLanguage.IT -> stringResource(R.string.SETTINGS_it)
    null -> ""
}

@Composable
private fun themeName(theme: Theme?): String = when (theme) {
    Theme.Default -> stringResource(R.string.SETTINGS_theme_default)
    Theme.Light -> stringResource(R.string.SETTINGS_theme_light)
    Theme.Dark -> stringResource(R.string.SETTINGS_theme_dark)
    null -> ""
}
