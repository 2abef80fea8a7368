/*
 * Renders LoadingError in an activity and swaps its state. An error shows its message and a Retry
 * button that calls back. Data then shows the content through the given slot.
 */
package it.jalbedex.app.common.compose.lazydata

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadingErrorTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun errorShowsItsMessageAndRetries_thenDataShowsTheContent() {
        // Kept in a Compose state so that changing it later recomposes the screen.
        val data = mutableStateOf<LazyData<String>>(LazyData.Error(JalbeDexException.NetworkErrorTimeOut()))
        var retries = 0
        // The empty compose rule hosts nothing itself, so the content is set on an activity built
        // with Robolectric.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            JalbeDexTheme(darkTheme = false) {
                LoadingError(data = data.value, onRetryClicked = { retries++ }) { Text4Books(it) }
            }
        }

        // A timeout error is shown as the no-connection message.
        compose.onNodeWithText("No connection. Check your network and try again.").assertExists()
        compose.onNodeWithText("Retry").performClick()
        // One click gives exactly one retry callback.
        assertEquals(1, retries)

        data.value = LazyData.Data("The loaded page")
        compose.onNodeWithText("The loaded page").assertExists()
        // Once data arrives, the Retry button is gone.
        compose.onNodeWithText("Retry").assertDoesNotExist()
    }
}
