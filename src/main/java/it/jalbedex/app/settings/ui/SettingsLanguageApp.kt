/*
 * Renders the screen for choosing the content language: a spacer sized to the status bar, a top
 * bar with a back icon, and one SettingsButton for each of EN, ES and IT. The function keeps no
 * state. The highlight comes from language, and taps are only reported through onLanguageSelected,
 * so the caller must pass the new value back for the highlight to move. The system back gesture
 * and the top bar's back icon both call openLanguageApp(false).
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
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.settings.R

@Composable
fun SettingsLanguageApp(
	onLanguageSelected: (ContentLanguage) -> Unit = {},
	language: ContentLanguage?,
	openLanguageApp: (Boolean) -> Unit
) {
	val statusBarTopPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
	// Keyed on openLanguageApp, so BackHandler keeps the same lambda across recompositions until
	// the callback itself changes.
	val onBack = remember(openLanguageApp) {
		{
			openLanguageApp(false)
		}
	}
	BackHandler(onBack = onBack)

	// These localized names fill the argument of the SETTINGS_contents_language format string for
	// each button below.
	val textIt = stringResource(R.string.SETTINGS_it)
	val textEs = stringResource(R.string.SETTINGS_es)
	val textEn = stringResource(R.string.SETTINGS_en)

	// Pushes the top bar down by the status bar's top inset so it is not drawn beneath it.
	Spacer(modifier = Modifier.height(statusBarTopPadding))

	JalbeDexTopAppBar(
		title = stringResource(R.string.SETTINGS_language_app_and_contents),
		textSize = 14.sp,
		type = IconType.Back,
		onNavigationClicked = remember(openLanguageApp) {
			{
				openLanguageApp(false)
			}
		},
		modifier = Modifier
			.fillMaxWidth(1f)
	)

	// A null language equals no entry, so no button is selected. Only this first button passes
	// hideDivider = true.
	SettingsButton(
		text = stringResource(R.string.SETTINGS_contents_language, textEn),
		isSelected = language == ContentLanguage.EN,
		onClick = remember(onLanguageSelected) {
			{
				onLanguageSelected(ContentLanguage.EN)
			}
		},
		hideDivider = true,
	)

	SettingsButton(
		text = stringResource(R.string.SETTINGS_contents_language, textEs),
		isSelected = language == ContentLanguage.ES,
		onClick = remember(onLanguageSelected) {
			{
				onLanguageSelected(ContentLanguage.ES)
			}
		},
	)

	SettingsButton(
		text = stringResource(R.string.SETTINGS_contents_language, textIt),
		isSelected = language == ContentLanguage.IT,
		onClick = remember(onLanguageSelected) {
			{
				onLanguageSelected(ContentLanguage.IT)
			}
		},
	)
}

/**
 * onLanguageSelected falls back to its empty default here, so taps in the preview do nothing.
 */
@Preview
@Composable
private fun ProfileLanguageAppPreview() = JalbeDexTheme(false) {
	SettingsLanguageApp(
		language = ContentLanguage.EN,
		openLanguageApp = {},
	)
}

@Preview
@Composable
private fun ProfileLanguageCommunicationsDarkPreview() = JalbeDexTheme(true) {
	SettingsLanguageApp(
		language = ContentLanguage.EN,
		openLanguageApp = {},
	)
}
