@file:JvmName("SharingTypeKt")

package it.jalbedex.app.entity.quote

/**
 * Whether sharing through the SDK is enabled.
 */
const val sharingWithSdkActive: Boolean = false

/**
 * Always false while the constant stays false; Java callers reach it through SharingTypeKt.
 */
fun isSharingWithSdkActive() = sharingWithSdkActive
