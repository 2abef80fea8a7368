/*
 * Builds one lazy-list row that introduces a podcast's authors. The row shows a circular 40dp
 * image loaded asynchronously from authorImage, then an 8dp gap, then the formatted author names
 * in bold. The row and its text share the podcast's PodcastDetail but keep no state of their own.
 */
package it.jalbedex.app.podcast.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import it.jalbedex.app.common.extension.getAuthorsFormattedString
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.black10
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.podcast.PodcastDetail

internal class PodcastAuthorRowItem(
	private val podcastData: PodcastDetail
) {
	@Composable
	operator fun invoke(scope: LazyItemScope) {
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 16.dp),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically
		) {
			// The painter is remembered across recompositions for the same authorImage. clip comes
			// before border, so the image is cut to a circle and the 1dp ring traces the same
			// outline. The ring is black10 when isLight() holds and blackDark88 otherwise. The
			// null contentDescription leaves the image unlabelled for accessibility.
			Image(
				painter = rememberAsyncImagePainter(podcastData.authorImage),
				contentDescription = null,
				modifier = Modifier
					.size(40.dp)
					.clip(CircleShape)
					.border(
						BorderStroke(1.dp, if (isLight()) black10 else blackDark88),
						CircleShape
					)
			)

			Spacer(modifier = Modifier.width(8.dp))
			// The text takes the remaining row width. Its 16dp end padding adds to the row's own
			// 16dp horizontal padding, so the names stop 32dp from the right edge. Past two lines
			// they are ellipsized.
			Text4Books(
				text = podcastData.authors.getAuthorsFormattedString(),
				fontSize = 16.sp,
				fontFamily = archivio,
				fontWeight = FontWeight.Bold,
				overflow = TextOverflow.Ellipsis,
				maxLines = 2,
				modifier = Modifier
					.fillMaxWidth()
					.padding(end = 16.dp),
				color = MaterialTheme.colors.backgroundFirst
			)
		}
	}
}
