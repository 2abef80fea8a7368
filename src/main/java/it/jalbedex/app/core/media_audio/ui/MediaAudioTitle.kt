/*
 * Shows the heading block of the audio player for a media item: a centered title, a publish date
 * only for update media, and an author line when the item has authors. Each Media variant is
 * handled on its own: it chooses where the authors come from, how the title is built, and which
 * callback a tap on the title calls. Abstract and book media both go to openAbstract, article
 * media goes to openArticle, and update media calls neither.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.getAuthorsFormattedString
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.title
import org.threeten.bp.format.DateTimeFormatter

@Composable
fun MediaAudioTitle(media: Media, openAbstract: (id: String) -> Unit, openArticle: (id: String) -> Unit) {


    Spacer(modifier = Modifier.height(16.dp))


    // Update media has no author list, so it yields null; the author line and its spacer are then
    // left out further down.
    val authorsFormattedString: String? = when (val authors = when (media) {
        is Media.AbstractMedia -> media.abstractDetail.authors
        is Media.BookMedia -> media.abstract.authors
        is Media.ArticleMedia -> media.article.authors
        is Media.TheUpdateMedia -> null
    }) {
        null -> null
        else -> authors.getAuthorsFormattedString()
    }

    // This flag is kept so the date line can be shown later; that later code then casts media back
    // to the update variant.
    val isTheUpdate = media is Media.TheUpdateMedia

    // Update media build their title from the update type; every other variant uses the shared
    // title extension.
    val title = when (media) {
        is Media.TheUpdateMedia -> media.update.type.getTitleMediaTheUpdate()
        else -> media.title
    }

    // The title is capped at two lines, and its colour follows the light or dark theme.
    Text4Books(text = title,
        color = if (isLight()) Color.Black else Color.White,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = archivio,
        textAlign = TextAlign.Center,
        lineHeight = 28.sp,
        maxLines = 2,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp)
            .clickable {

                // The clickable modifier is applied for every variant, so the title still reacts
                // to taps on update media, but that branch does nothing.
                when (media) {

                    is Media.AbstractMedia -> {
                        openAbstract(media.abstractDetail.id)
                    }

                    is Media.BookMedia -> {
                        // Book media open the abstract screen with the id of their attached
                        // abstract, the same as abstract media do.
                        openAbstract(media.abstract.id)
                    }

                    is Media.TheUpdateMedia -> {}

                    is Media.ArticleMedia -> {
                        openArticle(media.article.id)
                    }

                }

            }
    )


    // The cast holds because isTheUpdate was computed from this same media. The pattern "d MMMM"
    // prints the day and the full month name, such as "5 March", in the default locale, with no
    // year.
    if (isTheUpdate) Text4Books(text = (media as Media.TheUpdateMedia).update.publishDate.format(
        DateTimeFormatter.ofPattern("d MMMM")),
        color = MaterialTheme.colors.primaryVariant,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = archivio,
        textAlign = TextAlign.Center,
        lineHeight = 28.sp,
        maxLines = 1,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp))


    // The 8dp spacer is inside this check, so no gap is left when there is no author line.
    if (authorsFormattedString != null) {

        Spacer(modifier = Modifier.height(8.dp))

        // The authors fill the COMMON_of_s format string, kept to one line with an ellipsis when
        // too long.
        Text4Books(stringResource(R.string.COMMON_of_s, authorsFormattedString),
            color = MaterialTheme.colors.secondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            lineHeight = 20.sp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp))

    }

}
