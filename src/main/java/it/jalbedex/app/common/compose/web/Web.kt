/*
 * Shows a web page under a top app bar, with a loading bar on top of it. AndroidView's factory
 * creates the WebView, sets it up through setupWebView and stores it in remembered state, where
 * the back handling and the disposal code can reach it. Both system back and the app bar's
 * navigation step back through the page history first, and call onBack only when there is no
 * earlier page.
 */
package it.jalbedex.app.common.compose.web

import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.extension.setupWebView

@Composable
fun Web(
  url: String,
  modifier: Modifier = Modifier,
  showProgress: Boolean = true,
  headers: Map<String, String> = emptyMap(),
  extraHeaders: Map<String, String> = emptyMap(),
  onBack: () -> Unit,
  onPageLoaded: (url: String?) -> Unit,
  actions: @Composable RowScope.() -> Unit = {}
) {
  // Holds the load progress as a percentage and starts at 0, so the bar shows before the first
  // report arrives.
  val progress = remember { mutableStateOf(0) }
  val webView: MutableState<WebView?> = remember {
    mutableStateOf(null)
  }
  val lifecycleOwner = LocalLifecycleOwner.current

  // Keyed on the lifecycle owner, so the WebView is destroyed when this leaves the composition or
  // the owner changes. Setting it to null makes any later back press go to onBack.
  DisposableEffect(lifecycleOwner) {
    onDispose {
      webView.value?.destroy()
      webView.value = null
    }
  }

  BackHandler {
    when {
      webView.value?.canGoBack() == true -> webView.value?.goBack()
      else -> onBack()
    }
  }

  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {

    JalbeDexTopAppBar(
      onNavigationClicked = {
        when {
          webView.value?.canGoBack() == true -> webView.value?.goBack()
          else -> onBack()
        }
      },
      actions = actions,
    )

    Box(
      modifier = Modifier
        .fillMaxSize(),
      contentAlignment = Alignment.TopStart
    ) {
      AndroidView(
        factory = { context ->
          WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT
            )
            // If a key is in both maps, the value from extraHeaders wins. The factory runs once,
            // so later changes to url or headers are not applied to the page.
            setupWebView(
              url = url,
              headers = headers + extraHeaders,
              onProgressChanged = {
                progress.value = it
              },
              onPageLoaded = onPageLoaded,
            )
            webView.value = this
          }
        },
        modifier = Modifier.fillMaxSize()
      )
      // For example, a progress of 40 gives a bar that is 0.4 full, and at 100 the bar is removed.
      if (showProgress && progress.value < 100) {
        LinearProgressIndicator(
          progress = progress.value / 100f,
          modifier = Modifier
            .fillMaxWidth()
            .height(5.dp),
          color = MaterialTheme.colors.primary,
          backgroundColor = MaterialTheme.colors.primary.copy(
            alpha = 0.5f
          )
        )
      }
    }
  }
}
