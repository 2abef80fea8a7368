/*
 * Wraps the playlist-clearing extension as an injectable call that erases the playlist stored in
 * the injected SharedPreferences.
 */
package it.jalbedex.app.domain.usecase.playlist

import android.content.SharedPreferences
import it.jalbedex.app.domain.ext.clearPlayListFromPrefs
import javax.inject.Inject

class ClearPlaylistUseCase @Inject constructor(
    val prefs: SharedPreferences
) {
    operator fun invoke() {
        clearPlayListFromPrefs(prefs)
    }
}
