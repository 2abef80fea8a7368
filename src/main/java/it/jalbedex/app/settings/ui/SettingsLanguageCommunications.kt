/*
 * Renders the screen for choosing the language of communications: a status-bar spacer, a top bar
 * with a back icon, and a SettingsButton for EN, ES and IT, in that order. Which button is
 * highlighted depends only on the language parameter. A tap calls onLanguageSelected with the
 * matching CommunicationLanguage and changes nothing locally, so the caller has to store the
 * choice and recompose with it. Pressing back, or the top bar's navigation icon, calls
 * openLanguageCommunications(false) so the caller can close the screen.
 */
package it.jalbedex.app.settings.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.compose.topappbar.IconType
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.domain.usecase.user.language.CommunicationLanguage
import it.jalbedex.app.settings.R

@Composable
fun SettingsLanguageCommunications(
	onLanguageSelected: (CommunicationLanguage) -> Unit = {},
	language: CommunicationLanguage?,
	openLanguageCommunications: (Boolean) -> Unit
) {
	val statusBarTopPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
	// Remembering the lambda against openLanguageCommunications gives BackHandler a stable
	// instance until a different callback arrives.
	val onBack = remember(openLanguageCommunications) {
		{
			openLanguageCommunications(false)
		}
	}
	BackHandler(onBack = onBack)

	// Resolved once per composition and passed as the format argument of
	// SETTINGS_communication_language in each button label.
	val textIt = stringResource(R.string.SETTINGS_it)
	val textEs = stringResource(R.string.SETTINGS_es)
	val textEn = stringResource(R.string.SETTINGS_en)

	// Reserves the status bar's height above the top bar.
	Spacer(modifier = Modifier.height(statusBarTopPadding))

	JalbeDexTopAppBar(
		title = stringResource(R.string.SETTINGS_communications_language),
		textSize = 14.sp,
		type = IconType.Back,
		onNavigationClicked = remember(openLanguageCommunications) {
			{
				openLanguageCommunications(false)
			}
		},
		modifier = Modifier
			.fillMaxWidth(1f)
	)

	// With language null, none of the three comparisons holds and no row appears selected. Only
	// the first row hides its divider.
	SettingsButton(
		text = stringResource(R.string.SETTINGS_communication_language, textEn),
		isSelected = language == CommunicationLanguage.EN,
		onClick = remember(onLanguageSelected) {
			{
				onLanguageSelected(CommunicationLanguage.EN)
			}
		},
		hideDivider = true,
	)

	SettingsButton(
		text = stringResource(R.string.SETTINGS_communication_language, textEs),
		isSelected = language == CommunicationLanguage.ES,
		onClick = remember(onLanguageSelected) {
			{
				onLanguageSelected(CommunicationLanguage.ES)
			}
		},
	)

	SettingsButton(
		text = stringResource(R.string.SETTINGS_communication_language, textIt),
		isSelected = language == CommunicationLanguage.IT,
		onClick = remember(onLanguageSelected) {
			{
				onLanguageSelected(CommunicationLanguage.IT)
			}
		},
	)
}

/**
 * No onLanguageSelected is passed, so the empty default makes preview taps no-ops. EN is shown as
 * selected.
 */
@Preview
@Composable
private fun ProfileLanguageCommunicationsPreview() = JalbeDexTheme(false) {
	SettingsLanguageCommunications(
		language = CommunicationLanguage.EN,
		openLanguageCommunications = {},
	)
}

@Preview
@Composable
private fun ProfileLanguageCommunicationsDarkPreview() = JalbeDexTheme(true) {
	SettingsLanguageCommunications(
		language = CommunicationLanguage.EN,
		openLanguageCommunications = {},
	)
}
