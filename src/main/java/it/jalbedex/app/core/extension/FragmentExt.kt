/*
 * Fragment helpers for colors, the keyboard, soft input mode, status-bar padding, toasts and
 * snackbars, plus a search up the parent-fragment chain. Most go through requireActivity or
 * requireContext, so they throw if the fragment is not attached.
 */
package it.jalbedex.app.core.extension

import android.annotation.SuppressLint
import androidx.annotation.ColorRes
import androidx.annotation.DiscouragedApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import it.jalbedex.app.common.extension.toast

fun Fragment.getColor(@ColorRes color: Int) = ContextCompat
    .getColor(requireContext(), color)

fun Fragment.hideKeyboard() = requireActivity().hideKeyboard()

fun Fragment.showKeyboard() = requireActivity().showKeyboard()

var Fragment.softInputMode: Int
    get() = requireActivity().window.attributes.softInputMode
    set(softInputMode) = requireActivity()
        .window
        .setSoftInputMode(softInputMode)

private val Fragment.statusBarHeight: Int
    @SuppressLint("InternalInsetResource")
    @DiscouragedApi
    get() {
        val resourceId = resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        // Looks up the platform dimension by name. When it is not found the height is 0, so the
        // top padding becomes zero.
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

fun Fragment.addStatusBarPadding() {
    // Only the top padding is replaced. Nothing happens when the fragment's view has not been
    // created yet.
    view?.setPaddingRelative(
        view?.paddingStart ?: 0,
        statusBarHeight,
        view?.paddingEnd ?: 0,
        view?.paddingBottom ?: 0
    )
}

inline fun <reified T: Fragment> Fragment.find(): T {
    var parent = requireParentFragment()
    // Walks up the parent fragments until one is of type T. requireParentFragment throws if the
    // chain ends without a match.
    while (parent !is T) {
        parent = parent.requireParentFragment()
    }
    return parent
}

fun Fragment.toast(message: String) = requireContext().toast(message)

fun Fragment.snackBarMessage(message: String) =
    requireActivity().snackBarMessage(message)
