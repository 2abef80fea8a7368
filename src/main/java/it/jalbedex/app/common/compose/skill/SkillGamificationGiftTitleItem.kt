/*
 * Centred, bold title for the gift page. It combines two localized strings with the XP earned per
 * book, shown in an accent colour, into one styled text.
 */
package it.jalbedex.app.common.compose.skill

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst

class SkillGamificationGiftTitleItem(private val xpXBook: Int) :
    @Composable
    ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // The text is built as three styled spans. The first two use backgroundFirst and the last
        // uses primaryVariant, so only the XP amount stands out.
        val textTitle: AnnotatedString = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colors.backgroundFirst
                )
            ){
                append(stringResource(id = R.string.BOOK_DETAIL_end_title))
                // The newline keeps the first string on its own line, and the second string and
                // the XP amount follow on the next line.
                append("\n")
            }
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colors.backgroundFirst
                )
            ) {
                append(stringResource(id = R.string.COMMON_gamification_detail_title))
            }
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colors.primaryVariant
                )
            ) {
                // The leading space separates the amount from the string before it, because that
                // span adds none. For example, xpXBook = 50 gives " 50xp".
                append(" " + xpXBook + "xp")
            }
        }

        // The styled string is passed to Text4Books centred, with 40dp horizontal padding, 24sp
        // bold text in the archivio family and a 32sp line height.
        Text4Books(
            text = textTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
            lineHeight = 32.sp
        )
    }
}
