/*
 * Replacement for the Fetch download library's FetchConfiguration (not served by any registry),
 * written from the app's calls: the namespace of a Fetch instance and its notification manager.
 */
package com.tonyodev.fetch2

import android.content.Context

class FetchConfiguration private constructor(
    val appContext: Context,
    val namespace: String,
    val notificationManager: DefaultFetchNotificationManager?,
) {
    class Builder(context: Context) {
        private val appContext = context.applicationContext ?: context
        private var namespace = "LibGlobalFetchLib"
        private var notificationManager: DefaultFetchNotificationManager? = null

        fun setNamespace(namespace: String) = apply { this.namespace = namespace }

        fun setNotificationManager(manager: DefaultFetchNotificationManager?) =
            apply { this.notificationManager = manager }

        fun build() = FetchConfiguration(appContext, namespace, notificationManager)
    }
}
