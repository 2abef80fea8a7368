/*
 * Renders the description of a podcast's first author as HTML text, filling the width with 16dp
 * padding, as one item of a lazy list.
 */
package it.jalbedex.app.podcast.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.html.HtmlText
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.loraRegular
import it.jalbedex.app.entity.podcast.PodcastDetail

internal class PodcastAuthorDescriptionItem(
	private val podcastData: PodcastDetail
) {
	@Composable
	operator fun invoke(scope: LazyItemScope) {
		// The text comes from the first entry in authors only. With no authors, or a null
		// description, the item still renders, using an empty string.
		HtmlText(
			modifier = Modifier
				.fillMaxWidth()
				.padding(16.dp),
			text = podcastData.authors.firstOrNull()?.description ?: "",
			fontSize = 16.sp,
			fontWeight = FontWeight.Normal,
			fontFamily = loraRegular,
			color = MaterialTheme.colors.backgroundFirst,
			overflow = TextOverflow.Ellipsis
		)
	}
}
