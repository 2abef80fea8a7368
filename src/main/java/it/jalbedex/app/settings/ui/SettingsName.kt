/*
 * Renders a settings profile header: the name on one row, the email below it, each followed by a
 * 30dp Loading element, then a full-width divider. It holds no state; callers pass name, email and
 * loading. Two previews render it in the light and dark JalbeDexTheme with loading left false.
 */
package it.jalbedex.app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst

@Composable
fun SettingsName(
	name: String,
	email: String,
	loading: Boolean = false
) {
	// The 16dp horizontal padding is set once on the Column, so both rows and the divider share
	// one left inset.
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.padding(horizontal = 16.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// The spacing runs 24dp above the name, 4dp between the rows and 16dp before the divider,
		// 44dp in all besides the rows themselves.
		Spacer(modifier = Modifier.height(24.dp))

		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically
		) {
			Text4Books(
				text = name,
				color = MaterialTheme.colors.backgroundFirst,
				fontSize = 16.sp,
				fontWeight = FontWeight.Bold,
				fontFamily = archivio
			)

			// Both Loading calls receive the same loading value, so the name row and the email row
			// never differ in loading state.
			Loading(
				visible = loading,
				modifier = Modifier.size(30.dp)
			)
		}

		Spacer(modifier = Modifier.height(4.dp))

		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically
		) {
			// This uses the same size, font and color as the name, so only FontWeight.Normal sets
			// the email apart from the bold name.
			Text4Books(
				text = email,
				color = MaterialTheme.colors.backgroundFirst,
				fontSize = 16.sp,
				fontWeight = FontWeight.Normal,
				fontFamily = archivio
			)

			Loading(
				visible = loading,
				modifier = Modifier.size(30.dp)
			)
		}

		Spacer(modifier = Modifier.height(16.dp))

		Divider(
			modifier = Modifier.fillMaxWidth(),
			color = MaterialTheme.colors.onSecondary
		)
	}
}

@Preview
@Composable
private fun ProfileNamePreview() {
	JalbeDexTheme(darkTheme = false) {
		SettingsName(
			name = "Jane Sample",
			email = "jane.sample@mail.example"
		)
	}
}

@Preview
@Composable
private fun ProfileNameDarkPreview() {
	JalbeDexTheme(darkTheme = true) {
		SettingsName(
			name = "Jane Sample",
			email = "jane.sample@mail.example"
		)
	}
}
