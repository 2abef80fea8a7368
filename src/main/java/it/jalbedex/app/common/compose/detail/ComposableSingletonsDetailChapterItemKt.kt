/*
 * Holds fixed composable lambdas for a chapter list: a 16 dp vertical spacer for use as a lazy
 * list item, and two DetailChapterItem calls that share one long placeholder paragraph. Each value
 * is a val on an object, so every read returns the same lambda instance.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The vals are initialized once, when the object is first accessed, and all callers share those
 * instances.
 */
internal object `ComposableSingletons$DetailChapterItemKt` {
    // Spacer placed as a lazy list item between chapters
    internal val `lambda-1`:
        @Composable() (LazyItemScope.() -> Unit) =
        { Spacer(modifier = Modifier.height(16.dp)) };

    /**
     * First chapter sample: itemPosition 1 with agree = true and the text capped at maxLines = 10.
     * itemTotal is 0 here and in lambda-3.
     */
    internal val `lambda-2`:
        @Composable() (() -> Unit) =
        {
            DetailChapterItem(
                itemPosition = 1,
                itemTotal = 0,
                text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.",
                agree = true,
                maxLines = 10
            )
        };

    /**
     * Mirrors lambda-2 with the same text and maxLines. Only itemPosition changes, to 2, and agree
     * changes, to false.
     */
    internal val `lambda-3`:
        @Composable() (() -> Unit) =
        {
            DetailChapterItem(
                itemPosition = 2,
                itemTotal = 0,
                text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.",
                agree = false,
                maxLines = 10
            )
        };
}
