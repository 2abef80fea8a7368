/*
 * Captures the callbacks and the DownloadManager that buildMainNavGraph needs, then applies them
 * to whatever NavGraphBuilder it is invoked with.
 */
package it.jalbedex.app.main.ui

import androidx.navigation.NavGraphBuilder
import it.jalbedex.app.domain.usecase.download.DownloadManager

class MainKtExternalSyntheticLambda40(
    val biConsumer: Function2<*, *, *>,
    val consumer: Function1<*, *>,
    val consumer1: Function1<*, *>,
    val consumer2: Function1<*, *>,
    val biConsumer1: Function2<*, *, *>,
    val consumer3: Function1<*, *>,
    val consumer4: Function1<*, *>,
    val consumer5: Function1<*, *>,
    val callback: Function0<*>,
    val downloadManager: DownloadManager,
    val consumer6: Function1<*, *>,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        // The captured values stay the same across calls, and the builder is passed last. Every
        // invocation adds the same graph content to the given builder.
        return buildMainNavGraph(biConsumer, consumer, consumer1, consumer2, biConsumer1, consumer3, consumer4,
            consumer5, callback, downloadManager, consumer6, builder)
    }
}
