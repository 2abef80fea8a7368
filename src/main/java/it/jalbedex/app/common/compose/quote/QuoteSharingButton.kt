/*
 * Emits the quote share buttons into the caller's layout. When isSharingWithSdkActive() returns
 * true, Facebook, Twitter and Instagram buttons come first, each wired to its own callback. The
 * native share button is emitted in every case, carries count as a badge and has no elevation.
 */
package it.jalbedex.app.common.compose.quote

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.button.JalbeDexCircleButton
import it.jalbedex.app.entity.quote.isSharingWithSdkActive

@Composable
fun QuoteSharingButtons(
    onNativeShareClicked: () -> Unit,
    onFacebookShareClicked: () -> Unit,
    onTwitterShareClicked: () -> Unit,
    onInstagramShareClicked: () -> Unit,
    count: Int
) {
    // The check is re-run whenever this composable recomposes, so the three SDK buttons appear or
    // vanish with its current result.
    if(isSharingWithSdkActive()) {
        JalbeDexCircleButton(
            iconRes = R.drawable.ic_facebook_icon,
            shape = CircleShape,
            onClick = onFacebookShareClicked,
        )
        JalbeDexCircleButton(
            iconRes = R.drawable.ic_twitter_icon,
            shape = CircleShape,
            onClick = onTwitterShareClicked,
        )
        JalbeDexCircleButton(
            iconRes = R.drawable.ic_instagram_icon,
            shape = CircleShape,
            onClick = onInstagramShareClicked,
        )
    }
    // Emitted after the SDK block, so it stays last whether or not they are shown.
    JalbeDexCircleButton(
        iconRes = R.drawable.share,
        shape = CircleShape,
        badgeCount = count,
        removeElevation = true,
        onClick = onNativeShareClicked

    )
}
