/*
 * Stores every argument of one restartMainScreenContent call, including the screen, the
 * NavController and the Modifier. It replays that call whenever it is invoked with a Composer and
 * a changed-flags int, reusing the stored values each time.
 */
package it.jalbedex.app.main.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import it.jalbedex.app.domain.usecase.download.DownloadManager
import it.jalbedex.app.main.data.MainScreen

/**
 * The three changed ints are fixed when the object is built, unlike changedFlags, which comes with
 * each call.
 */
class MainKtExternalSyntheticLambda41(
    val mainScreen: MainScreen,
    val navController: NavController,
    val modifier: Modifier,
    val biConsumer: Function2<*, *, *>,
    val consumer: Function1<*, *>,
    val consumer1: Function1<*, *>,
    val consumer2: Function1<*, *>,
    val consumer3: Function1<*, *>,
    val callback: Function0<*>,
    val consumer4: Function1<*, *>,
    val consumer5: Function1<*, *>,
    val biConsumer1: Function2<*, *, *>,
    val downloadManager: DownloadManager,
    val consumer6: Function1<*, *>,
    val changed: Int,
    val changed1: Int,
    val changed2: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Several fields share a function type, so keep this order exactly matched to the callee's
        // parameters.
        return restartMainScreenContent(mainScreen, navController, modifier, biConsumer, consumer, consumer1,
            consumer2, consumer3, callback, consumer4, consumer5, biConsumer1, downloadManager, consumer6, changed,
            changed1, changed2, composer, changedFlags)
    }
}
