package it.jalbedex.app

import android.media.MediaMetadata
import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.ISessionControllerCallback
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Binder
import android.os.Bundle
import android.os.Process
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ClassName
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaSessionManager

/**
 * Android's media session service, a stand-in (Robolectric's answers every call and forwards
 * none): a media controller's commands (play, pause, play from a media id, seek, speed, custom
 * actions, commands) reach the session's callback in this process, and the metadata, playback
 * state, extras and events that the session sets, and its end, reach the callbacks that its
 * controllers register ([MediaControllerStandIn]), whose getters answer what it set last, as the
 * system server routes them on a device. Everything else of the session answers nothing.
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
        // What the session has set, as the controller's getters answer it, and its controllers.
        val set = mutableMapOf<String, Any?>("getPackageName" to RuntimeEnvironment.getApplication().packageName, "getTag" to tag)
        val controllers = mutableListOf<ISessionControllerCallback>()
        val controller = proxy(ISessionController::class.java) { method, args ->
            when (method.name) {
                "registerCallback" -> controllers.add(args[1] as ISessionControllerCallback)
                "unregisterCallback" -> controllers.removeAll { it.asBinder() === (args[0] as ISessionControllerCallback).asBinder() }
                in set -> set[method.name]
                else -> route(session, method, args)
            }
        }
        return proxy(ISession::class.java) { method, args ->
            val push = { getter: String, change: (ISessionControllerCallback) -> Unit ->
                set[getter] = args[0]
                controllers.toList().forEach(change)
            }
            when (method.name) {
                "getController" -> controller
                "setMetadata" -> push("getMetadata") { it.onMetadataChanged(args[0] as MediaMetadata?) }
                "setPlaybackState" -> push("getPlaybackState") { it.onPlaybackStateChanged(args[0] as PlaybackState?) }
                "setExtras" -> push("getExtras") { it.onExtrasChanged(args[0] as Bundle?) }
                "setQueueTitle" -> push("getQueueTitle") { it.onQueueTitleChanged(args[0] as CharSequence?) }
                "setLaunchPendingIntent" -> set.put("getLaunchPendingIntent", args[0])
                "setFlags" -> set.put("getFlags", (args[0] as Int).toLong())
                "setRatingType" -> set.put("getRatingType", args[0])
                "sendEvent" -> controllers.toList().forEach { it.onEvent(args[0] as String, args[1] as Bundle?) }
                "destroySession" -> controllers.toList().forEach { it.onSessionDestroyed() }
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

/**
 * Android's own media controller, which hands its callbacks to the session's controller binder of
 * [MediaSessionStandIn] and reads what the session set from it, as on a device (Robolectric's
 * keeps the callbacks to itself, so nothing the session set reached them).
 */
@Implements(MediaController::class)
class MediaControllerStandIn
