/*
 * Defines a composable that takes an Int, which it ignores, and a LibraryPage, resolves the page's
 * title string resource, and draws it with Text4Books in bold 16 sp archivio type.
 */
package it.jalbedex.app.library.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.library.data.LibraryPage

internal val libraryPageTitle: @Composable (Int, LibraryPage) -> Unit = { _, page ->
        Text4Books(
            stringResource(page.title),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
        )
}
