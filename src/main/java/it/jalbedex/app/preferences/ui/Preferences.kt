/*
 * Shows a preferences screen where the user toggles email marketing and saves the choice, wired to
 * PreferencesViewModel. The public composable collects the view model's state, turns back, toggle
 * and save into dispatched actions, and listens on the event flow to show a toast when saving
 * fails. The internal overload draws everything from a PreferencesState and reports input only
 * through callbacks, so the preview can render it with no view model. A loading overlay covers the
 * screen while the save state reports loading.
 */
package it.jalbedex.app.preferences.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.compose.topappbar.IconType
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black20
import it.jalbedex.app.common.theme.black40
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.preferences.R
import it.jalbedex.app.preferences.data.PreferencesAction
import it.jalbedex.app.preferences.data.PreferencesEvent
import it.jalbedex.app.preferences.data.PreferencesState
import it.jalbedex.app.preferences.data.PreferencesViewModel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun Preferences(viewModel: PreferencesViewModel) {
  // Each new emission from stateFlow triggers a recomposition, so the screen always reflects the
  // view model's latest state.
  val state by viewModel.stateFlow.collectAsState()
  val context = LocalContext.current

  // System back dispatches the same Disagree action as the close icon, so both ways out of the
  // screen go through one path in the view model.
  BackHandler {
    viewModel.dispatch(PreferencesAction.Disagree)
  }

  // The key is a constant, so the effect starts once when the screen enters composition and is
  // cancelled when it leaves; ScreenViewed is dispatched before event collection begins.
  LaunchedEffect("preferences") {
    viewModel.dispatch(PreferencesAction.ScreenViewed)
    // collect() suspends for the life of the effect, so events are handled only while the screen
    // is in composition; only SaveEmailMarketingError gets a reaction here, shown as an error
    // toast.
    viewModel.eventsFlow
      .unwrapEvent("preferences")
      .onEach { presentationEvent ->
        when (presentationEvent) {
          is PreferencesEvent.SaveEmailMarketingError -> context.errorToast(presentationEvent.error)
        }
      }
      .collect()
  }

  // Delegates drawing to the stateless overload and maps each callback to exactly one dispatched
  // action.
  Preferences(
    state = state,
    onBack = { viewModel.dispatch(PreferencesAction.Disagree) },
    onEmailMarketingChange = { checked ->
      viewModel.dispatch(PreferencesAction.SetEmailMarketing(checked))
    },
    onSave = { viewModel.dispatch(PreferencesAction.SaveEmailMarketing) }
  )
}

/**
 * The default no-op callbacks let callers such as the preview pass only a state.
 */
@Composable
internal fun Preferences(
  state: PreferencesState,
  onBack: () -> Unit = {},
  onEmailMarketingChange: (Boolean) -> Unit = {},
  onSave: () -> Unit = {}
) {
  StatusBarTransparent()
  // The status and navigation bar paddings keep content out from under the system bars, which
  // StatusBarTransparent leaves see-through.
  Box(
    modifier =
      Modifier.fillMaxSize()
        .background(MaterialTheme.colors.background)
        .statusBarsPadding()
        .navigationBarsPadding(),
    contentAlignment = Alignment.TopStart
  ) {
    // The Column is declared before Loading inside the Box, so the overlay is drawn on top of it.
    Column(modifier = Modifier.fillMaxSize()) {
      JalbeDexTopAppBar(
        modifier = Modifier.fillMaxWidth(),
        type = IconType.Close,
        onNavigationClicked = onBack,
        content = {}
      )
      Column(
        modifier =
          Modifier.fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 30.dp),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // The illustration switches drawable with the light or dark theme; a null
        // contentDescription marks it as decorative for accessibility.
        Image(
          painter =
            painterResource(
              id = if (isLight()) R.drawable.preferences_light else R.drawable.preferences_dark
            ),
          contentDescription = null,
          modifier = Modifier.width(150.dp)
        )
        Spacer(Modifier.height(40.dp))
        Text4Books(
          text = stringResource(R.string.PREFERENCES_title),
          modifier = Modifier.fillMaxWidth(),
          color = MaterialTheme.colors.backgroundFirst,
          fontSize = 28.sp,
          fontWeight = FontWeight.Bold,
          fontFamily = archivio,
          textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(50.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
          // weight(1f) gives the text column all the row width left after the 50dp spacer and the
          // switch, so long descriptions wrap instead of pushing the switch off screen.
          Column(Modifier.weight(1f)) {
            Text4Books(
              text = stringResource(R.string.PREFERENCES_promotions_title),
              modifier = Modifier.fillMaxWidth(),
              color = MaterialTheme.colors.backgroundFirst,
              fontSize = 18.sp,
              fontWeight = FontWeight.Bold,
              fontFamily = archivio
            )
            Spacer(Modifier.height(10.dp))
            Text4Books(
              text = stringResource(R.string.PREFERENCES_promotions_description),
              modifier = Modifier.fillMaxWidth(),
              color = MaterialTheme.colors.backgroundFirst,
              fontSize = 12.sp,
              fontWeight = FontWeight.Normal,
              fontFamily = archivio
            )
          }
          Spacer(Modifier.width(50.dp))
          // The switch is controlled: it shows state.emailMarketing and only moves once the view
          // model emits a new state after SetEmailMarketing.
          Switch(
            checked = state.emailMarketing,
            onCheckedChange = onEmailMarketingChange,
            colors =
              SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.primary,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = if (isLight()) black20 else black60
              )
          )
        }
        Spacer(Modifier.weight(1f))
        Spacer(Modifier.height(20.dp))
        // Enabled only while emailMarketing is true, so save can be pressed only with the switch
        // on.
        JalbeDexButton(
          text = stringResource(R.string.PREFERENCES_save),
          modifier = Modifier.fillMaxWidth(),
          isEnabled = state.emailMarketing,
          onClick = onSave
        )
        Spacer(Modifier.height(10.dp))
        Text4Books(
          text = stringResource(R.string.PREFERENCES_info),
          modifier = Modifier.fillMaxWidth(),
          color = black40,
          fontSize = 12.sp,
          fontWeight = FontWeight.Normal,
          fontFamily = archivio,
          textAlign = TextAlign.Center
        )
      }
    }
    // Visible while saveEmailMarketing reports loading; it fills the Box and sits above the
    // content.
    Loading(modifier = Modifier.fillMaxSize(), visible = state.saveEmailMarketing.isLoading())
  }
}

@Preview
@Composable
private fun PreferencesPreview() {
  // Renders the light theme with a default PreferencesState and the no-op callbacks.
  JalbeDexTheme(darkTheme = false) { Preferences(PreferencesState()) }
}
