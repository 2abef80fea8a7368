/*
 * Shows the small bold heading above the author section. Its wording comes from getAuthorsTitle
 * applied to the whole authors list, and it is drawn in the theme's primaryVariant colour.
 */
package it.jalbedex.app.podcast.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.detail.getAuthorsTitle
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.entity.podcast.PodcastDetail

internal class PodcastAuthorsTitleItem(
	private val podcastData: PodcastDetail
) {
	@Composable
	operator fun invoke(scope: LazyItemScope) {
		// The 20dp horizontal padding is wider than the 16dp used by the author row and
		// description items. The 20sp lineHeight gives this 12sp text extra vertical room.
		Text4Books(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 20.dp, vertical = 16.dp),
			text = getAuthorsTitle(podcastData.authors),
			fontSize = 12.sp,
			fontFamily = archivio,
			fontWeight = FontWeight.Bold,
			lineHeight = 20.sp,
			color = MaterialTheme.colors.primaryVariant,
		)
	}
}
