package it.jalbedex.app

import android.media.MediaMetadata
import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.Process
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.robolectric.annotation.ClassName
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSessionManager

/**
 * Android's media session service, a stand-in (Robolectric's answers every call and forwards
 * none): a media controller's commands (play, pause, play from a media id, seek, speed, custom
 * actions, commands) reach the session's callback in this process, and the metadata and playback
 * state that the session sets, and its end, reach the callbacks of its controllers
 * ([MediaControllerStandIn]), as the system server routes them on a device. Everything else of
 * the session and its controller answers nothing, as before.
 */
@Implements(MediaSessionManager::class)
class MediaSessionStandIn : ShadowMediaSessionManager() {

    @Implementation
    protected fun createSession(
        @ClassName("android.media.session.MediaSession\$CallbackStub") callback: Any,
        tag: String?,
        sessionInfo: Bundle?,
    ): ISession {
        val session = callback as ISessionCallback
        val controller = proxy(ISessionController::class.java) { method, args -> route(session, method, args) }
        return proxy(ISession::class.java) { method, args ->
            val listening = MediaControllerStandIn.listening.filter { it.controller.sessionToken.binder === controller }
            when (method.name) {
                "getController" -> controller
                "setMetadata" -> (args[0] as MediaMetadata?)?.let { metadata -> listening.forEach { it.executeOnMetadataChanged(metadata) } }
                "setPlaybackState" -> (args[0] as PlaybackState?)?.let { state -> listening.forEach { it.executeOnPlaybackStateChanged(state) } }
                "destroySession" -> listening.forEach { it.executeOnSessionDestroyed() }
                else -> null
            }
        }
    }

    /** The session callback's method for a controller command: play -> onPlay(package, pid, uid). */
    private fun route(session: ISessionCallback, command: Method, args: Array<Any?>): Any? {
        val name = COMMANDS[command.name] ?: ("on" + command.name.replaceFirstChar { it.uppercase() })
        val target = ISessionCallback::class.java.methods.firstOrNull {
            it.name == name && it.parameterCount == command.parameterCount + 2
        } ?: return null
        target.invoke(session, args[0], Process.myPid(), Process.myUid(), *args.drop(1).toTypedArray())
        return null
    }

    private fun <T> proxy(type: Class<T>, answer: (Method, Array<Any?>) -> Any?): T {
        val binder = Binder()
        return type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            when (method.name) {
                "asBinder" -> binder
                "equals" -> self === args?.get(0)
                "hashCode" -> System.identityHashCode(self)
                "toString" -> type.simpleName
                else -> answer(method, args ?: emptyArray()) ?: DEFAULTS[method.returnType]
            }
        })
    }

    private companion object {
        val COMMANDS = mapOf(
            "sendCommand" to "onCommand",
            "sendCustomAction" to "onCustomAction",
            "skipToQueueItem" to "onSkipToTrack",
        )
        val DEFAULTS = mapOf<Class<*>, Any>(
            java.lang.Boolean.TYPE to false, Integer.TYPE to 0, java.lang.Long.TYPE to 0L,
            java.lang.Float.TYPE to 0f, java.lang.Double.TYPE to 0.0,
        )
    }
}

/** The controllers of [MediaSessionStandIn]'s sessions that have callbacks registered. */
@Implements(MediaController::class)
class MediaControllerStandIn : ShadowMediaController() {
    @RealObject
    lateinit var controller: MediaController

    @Implementation
    override fun registerCallback(callback: MediaController.Callback, handler: Handler?) {
        super.registerCallback(callback, handler)
        listening += this
    }

    companion object {
        val listening = mutableSetOf<MediaControllerStandIn>()

        @JvmStatic
        @Resetter
        fun reset() = listening.clear()
    }
}
