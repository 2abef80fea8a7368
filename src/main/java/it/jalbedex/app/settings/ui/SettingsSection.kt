/*
 * Renders a settings section heading as one full-width text line, with light and dark theme
 * previews that pass the same title.
 */
package it.jalbedex.app.settings.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst

/**
 * Section title at 20sp bold, larger than the 16sp rows in SettingsName, in the same archivio font
 * and backgroundFirst color.
 */
@Composable
fun SettingsSection(
	name: String
) {
	// The padding sits on the text itself and matches the 16dp Column padding in SettingsName, so
	// section titles and profile rows start at the same left edge.
	Text4Books(
		text = name,
		modifier = Modifier
			.fillMaxWidth()
			.padding(horizontal = 16.dp),
		color = MaterialTheme.colors.backgroundFirst,
		fontSize = 20.sp,
		fontWeight = FontWeight.Bold,
		fontFamily = archivio
	)
}

@Preview
@Composable
fun ProfileSectionPreview() {
	JalbeDexTheme(darkTheme = false) {
		SettingsSection(name = "Profilo")
	}
}

@Preview
@Composable
fun ProfileSectionDarkPreview() {
	JalbeDexTheme(darkTheme = true) {
		SettingsSection(name = "Profilo")
	}
}
