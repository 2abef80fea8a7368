/*
 * Renders a single line of author names, optionally after a string-resource prefix. Without a
 * prefix, the text comes from the getAuthorsFormattedString extension and is shown as a single
 * unstyled run. With a prefix, getAuthorsWithPrefix builds a styled run in which the prefix and
 * the names differ in weight, style and colour. Either way, the result goes to the same Text4Books
 * call.
 */
package it.jalbedex.app.common.compose.detail

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.extension.getAuthorsFormattedString
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.entity.author.Author

@Composable
fun DetailAuthorsNameItem(
    authors: List<Author>,
    values: PaddingValues = PaddingValues(0.dp),
    @StringRes prefixResId: Int? = null,
    centered: Boolean = false,
) {
    // The prefix id decides which builder is used. Only the prefixed branch joins names here.
    val authorsText = when (prefixResId) {
        null -> buildAnnotatedString { append(authors.getAuthorsFormattedString()) }
        else -> getAuthorsWithPrefix(authors = authors, prefixResId = prefixResId)
    }
    Text4Books(
        modifier = Modifier
            .fillMaxWidth()
            .padding(values),
        text = authorsText,
        color = MaterialTheme.colors.secondary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = archivio,
        lineHeight = 20.sp,
        textAlign = if (centered) TextAlign.Center else TextAlign.Start,
    )
}

/**
 * Marked ReadOnlyComposable because it only reads composition locals (resources and theme colours)
 * and emits no UI.
 */
@Composable
@ReadOnlyComposable
private fun getAuthorsWithPrefix(
    authors: List<Author>,
    @StringRes prefixResId: Int,
): AnnotatedString = buildAnnotatedString {
    // The prefix gets Normal weight, which overrides the Medium weight set on the whole Text4Books
    // call.
    withStyle(style = SpanStyle(fontWeight = FontWeight.Normal)) {
        append(stringResource(id = prefixResId))
    }
    // The space is appended outside both styled spans, so it takes the base text style.
    append(" ")
    withStyle(
        style = SpanStyle(
            color = MaterialTheme.colors.primaryVariant,
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Italic,
        ),
    ) {
        // The separator depends on whether the accumulator is empty, not on the index. Example:
        // names "Ann", "Bo" give "Ann, Bo". If the first name is empty, no comma precedes the
        // second. An empty list leaves only the prefix and the space.
        append(
            authors.fold("") { acc, author ->
                val separated = if (acc.isNotEmpty()) "$acc, " else acc
                "$separated${author.name}"
            },
        )
    }
}

@Preview(showBackground = true, name = "DetailAuthorsNameItem Light", heightDp = 200, widthDp = 400)
@Composable
private fun DetailAuthorsNameItemPreview() = JalbeDexTheme(darkTheme = false) {
    Column(modifier = Modifier.fillMaxSize()) {
        // No prefixResId is passed, so both previews show only the unprefixed branch.
        DetailAuthorsNameItem(authors = listOf(Author.mock(), Author.mock()))
    }
}

@Preview(showBackground = true, name = "DetailAuthorsNameItem Dark", heightDp = 200, widthDp = 400)
@Composable
private fun DetailAuthorsNameItemDarkPreview() = JalbeDexTheme(darkTheme = true) {
    Column(modifier = Modifier.fillMaxSize()) {
        DetailAuthorsNameItem(authors = listOf(Author.mock(), Author.mock()))
    }
}
