/*
 * Stores every argument of one restartMainStateContent call in fields and replays that call
 * whenever it is invoked with a Composer and a changed-flags int. Because the class is a
 * (Composer, Int) -> Unit, it can be passed wherever that function type is expected. Each
 * invocation reuses the same stored values and adds only the fresh composer and flags.
 */
package it.jalbedex.app.main.ui

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import it.jalbedex.app.domain.usecase.download.DownloadManager
import it.jalbedex.app.main.data.MainState
import it.jalbedex.app.player.controller.PlayerState

/**
 * The four changed ints are fixed when the object is built, unlike changedFlags, which comes with
 * each call.
 */
class MainKtExternalSyntheticLambda12(
    val mainState: MainState,
    val playerState: PlayerState,
    val navController: NavController,
    val biConsumer: Function2<*, *, *>,
    val consumer: Function1<*, *>,
    val consumer1: Function1<*, *>,
    val consumer2: Function1<*, *>,
    val consumer3: Function1<*, *>,
    val callback: Function0<*>,
    val consumer4: Function1<*, *>,
    val callback1: Function0<*>,
    val callback2: Function0<*>,
    val callback3: Function0<*>,
    val callback4: Function0<*>,
    val consumer5: Function1<*, *>,
    val callback5: Function0<*>,
    val callback6: Function0<*>,
    val callback7: Function0<*>,
    val callback8: Function0<*>,
    val callback9: Function0<*>,
    val flag: Boolean,
    val biConsumer1: Function2<*, *, *>,
    val downloadManager: DownloadManager,
    val consumer6: Function1<*, *>,
    val flag1: Boolean,
    val changed: Int,
    val changed1: Int,
    val changed2: Int,
    val changed3: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Many fields share a function type. The type checker may therefore miss a swapped pair,
        // so keep this argument order matched to the callee's parameters.
        return restartMainStateContent(mainState, playerState, navController, biConsumer, consumer, consumer1,
            consumer2, consumer3, callback, consumer4, callback1, callback2, callback3, callback4, consumer5,
            callback5, callback6, callback7, callback8, callback9, flag, biConsumer1, downloadManager, consumer6,
            flag1, changed, changed1, changed2, changed3, composer, changedFlags)
    }
}
