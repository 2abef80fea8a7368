/*
 * Provides a sample composable that draws MediaContent with fixed literal arguments and a state
 * object created in the same composition.
 */
package it.jalbedex.app.mediaread.ui.contents

import androidx.compose.runtime.Composable
import it.jalbedex.app.mediaread.ui.rememberReadPagesState

// Renders MediaContent with placeholder text and a no-op tap handler.
@Composable
internal fun MediaContentSample() {
    // The state is created inside the sample, so callers pass no arguments.
    val state = rememberReadPagesState()
    // Every argument except the state is a literal, so the sample always passes MediaContent the
    // same values.
    MediaContent(
        1,
        0,
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.",
        true,
        {},
        false,
        state
    )
}
