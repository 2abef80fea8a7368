/*
 * Replacement for the surveys SDK's ManifestMetaData (the SDK beyond the project's own files is
 * served by no registry), written from its callers: a setting by its key, from the system
 * property of that name (set by a run, e.g. to point the SDK's hosts at this machine), else from
 * the application's manifest meta-data.
 */
package com.talsano.surveys.helpers

import android.content.Context
import android.content.pm.PackageManager

object ManifestMetaData {
    @JvmStatic
    fun obtainOrNull(key: String, context: Context): String? {
        System.getProperty(key)?.let { return it }
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get(key)?.toString()
    }
}
