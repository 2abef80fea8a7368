/*
 * Builds a visitor identity from device properties, hashing them into a single id string.
 */
package it.jalbedex.app.data.repository.visitor

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import it.jalbedex.app.domain.ext.sha256
import it.jalbedex.app.domain.usecase.visitor.VisitorRepository
import it.jalbedex.app.entity.visitor.Visitor
import javax.inject.Inject

internal class VisitorRepositoryImpl @Inject constructor() : VisitorRepository {

    @SuppressLint("HardwareIds")
    override suspend fun get(context: Context): Visitor {
        // Joins the Android ID, manufacturer, model and device name with underscores, then applies
        // sha256, so the id stays the same while those values do not change.
        return Visitor(
            id = (Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) + "_" + Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.DEVICE).sha256()
        )
    }
}
