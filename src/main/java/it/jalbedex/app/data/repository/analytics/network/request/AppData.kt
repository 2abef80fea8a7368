/*
 * Moshi request body for analytics that carries two nullable tracking flags and a fixed-order list
 * of app and device details. The list's default values are read from the SDK's application
 * context, system display metrics, Build and the default locale and time zone each time an
 * instance is created without an explicit extinfo. So the SDK context must already be available by
 * then.
 */
package it.jalbedex.app.data.repository.analytics.network.request

import android.content.res.Resources
import android.os.Build
import com.facebook.FacebookSdk
import com.squareup.moshi.Json
import java.util.Locale
import java.util.TimeZone

/**
 * The default extinfo has 16 entries, and the receiver reads them by position. Adding or removing
 * one shifts every later slot. Both version slots read the same versionName and fall back to ""
 * when it is null. Slots the code does not fill are left as empty strings.
 */
data class AppData(
    @Json(name = "advertiser_tracking_enabled")
    var advertiserTrackingEnabled: Int? = null,

    @Json(name = "application_tracking_enabled")
    var applicationTrackingEnabled: Int? = null,

    @Json(name = "extinfo")
    var extinfo: List<String>? = listOf(
        "a2",  // 0
        FacebookSdk.getApplicationContext().packageName,  // app.packageName 1
        FacebookSdk.getApplicationContext().packageManager.getPackageInfo(FacebookSdk.getApplicationContext().packageName, 0).versionName
            ?: "",  //app.shortVersion 2
        FacebookSdk.getApplicationContext().packageManager.getPackageInfo(FacebookSdk.getApplicationContext().packageName, 0).versionName
            ?: "",// app.longVersion 3
        Build.VERSION.RELEASE,  // os.version 4
        Build.MANUFACTURER + " " + Build.MODEL,  // os.modelName 5
        Locale.getDefault().toString(),  // locale 6
        TimeZone.getDefault().id.toString(),  // os.timeZone 7
        "",  // carrier 8
        Resources.getSystem().displayMetrics.widthPixels.toString(), // screen.width 9
        Resources.getSystem().displayMetrics.heightPixels.toString(),  // screen.height  10
        Resources.getSystem().displayMetrics.density.toString(),  // screen.density 11
        "",  // cpuCores 12
        "",  // external.storage 13
        "",  // Boot time in milliseconds 14
        "" // Update time in milliseconds 15
    )
)
