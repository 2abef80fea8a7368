/*
 * Supplies Hilt bindings for playback: a singleton data source factory, a singleton service
 * connection built on the shared media source, and a main-thread coroutine scope.
 */
package it.jalbedex.app.player

import android.content.Context
import androidx.media3.datasource.DefaultDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.player.exoplayer.JalbeDexMediaSource
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
object PlayerModule {

    @Singleton
    @Provides
    fun provideDefaultDataSourceFactory(@ApplicationContext context: Context) =
        DefaultDataSource.Factory(context)

    /**
     * A single instance matters because each PlayerServiceConnectionImpl connects its own media
     * browser when it is constructed.
     */
    @Singleton
    @Provides
    fun provideMediaPlayerServiceConnection(
        @ApplicationContext context: Context,
        mediaSource: JalbeDexMediaSource
    ): PlayerServiceConnection =
        PlayerServiceConnectionImpl(context, mediaSource)

    /**
     * Not scoped, so each injection gets a new scope; SupervisorJob keeps one failing child from
     * cancelling the others.
     */
    @Provides
    fun provideCoroutineScope(): CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
}
