package it.jalbedex.app.web.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import it.jalbedex.app.web.data.WebViewModel

/**
 * The web page screen of the Web route: the page of the route's url in a WebView, with a back
 * button that leaves the screen once the page has no history left.
 */
@Composable
fun Web(viewModel: WebViewModel = hiltViewModel()) {
    it.jalbedex.app.common.compose.web.Web(
        url = viewModel.url,
        modifier = Modifier.fillMaxSize(),
        onBack = viewModel::close,
        onPageLoaded = {},
    )
}
