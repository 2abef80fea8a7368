package it.jalbedex.app.aichat.data

import androidx.compose.runtime.compositionLocalOf
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

/**
 * The microphone permission state that the app provides to its screens, read by the chat to
 * record a question.
 */
@OptIn(ExperimentalPermissionsApi::class)
val localPermissionState = compositionLocalOf<PermissionState> {
    error("No permission state provided")
}
