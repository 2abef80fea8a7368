/*
 * Builds the authors section of a detail screen from each author's description, as rows of a lazy
 * list. detailAuthorsItem adds three rows in order: a title, a gap and the descriptions body. Both
 * the title and the body first drop null and blank descriptions. The body passes its result to
 * HtmlText as paragraph markup. So the title's singular or plural wording always matches the
 * number of paragraphs shown.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.html.HtmlText
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.loraRegular
import it.jalbedex.app.entity.author.Author

/**
 * Extension on LazyListScope, so it must be called inside a LazyColumn or LazyRow content block.
 * paddingValues applies only to the title row.
 */
fun LazyListScope.detailAuthorsItem(
    authors: List<Author>,
    paddingValues: PaddingValues = PaddingValues(horizontal = 20.dp),
) {
    // This row is added even when no author has a usable description. In that case the title text
    // is an empty string.
    item {
        Text4Books(
            text = getAuthorsTitle(authors = authors),
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
        )
    }
    item {
        // A Spacer with no size is given its height by the padding alone, so this row is 8dp tall.
        Spacer(modifier = Modifier.padding(bottom = 8.dp))
    }
    item {
        // Called with its own default padding rather than paddingValues, so the body keeps 20dp
        // horizontal padding whatever the caller passed for the title.
        DetailAuthorsTextItem(authors = authors)
    }
}

@Composable
fun DetailAuthorsTextItem(
    authors: List<Author>,
    values: PaddingValues = PaddingValues(horizontal = 20.dp),
) {
    HtmlText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(values),
        text = getAuthorsText(authors = authors),
        color = MaterialTheme.colors.backgroundFirst,
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = loraRegular,
        lineHeight = 26.sp,
    )
}

/**
 * Composable only because stringResource reads the current resources.
 */
@Composable
fun getAuthorsTitle(authors: List<Author>): String = authors
    .mapNotNull(Author::description)
    .filter(String::isNotBlank)
    .run {
        when {
            // Example: descriptions [null, "  ", "Bio"] leave one entry, which gives the singular
            // string.
            size == 1 -> stringResource(R.string.COMMON_detail_author)
            size > 1 -> stringResource(R.string.COMMON_detail_authors)
            else -> ""
        }
    }

/**
 * Example: descriptions ["A", null, "B"] give " <p>A</p> <p>B</p>", with a space before each
 * paragraph. An empty result is passed to HtmlText as "".
 */
private fun getAuthorsText(authors: List<Author>): String = authors
    .mapNotNull(Author::description)
    .filter(String::isNotBlank)
    .fold("") { acc, s -> "$acc <p>$s</p>" }

@Preview(showBackground = true, name = "DetailTipsItem Light", heightDp = 200, widthDp = 300)
@Composable
private fun DetailTipsItemPreview() = JalbeDexTheme(darkTheme = false) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
    ) {
        // Two mock authors reach the size > 1 branch only if their descriptions are non-null and
        // not blank.
        detailAuthorsItem(authors = listOf(Author.mock(), Author.mock()))
    }
}

@Preview(showBackground = true, name = "DetailTipsItem Dark", heightDp = 200, widthDp = 300)
@Composable
private fun DetailTipsItemDarkPreview() = JalbeDexTheme(darkTheme = true) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
    ) {
        detailAuthorsItem(authors = listOf(Author.mock(), Author.mock()))
    }
}
