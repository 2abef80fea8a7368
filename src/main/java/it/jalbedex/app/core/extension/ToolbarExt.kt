/*
 * Sets up a Toolbar: a navigation icon whose click runs a callback when a guard allows it, tinting
 * of menu and navigation icons from a resource or a color int, and menu inflation. The tint
 * helpers only affect the items and icon present when they are called, so call them after
 * inflating the menu and setting the icon.
 */
package it.jalbedex.app.core.extension

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.view.MenuItem
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.appcompat.R
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import it.jalbedex.app.common.R as CommonR

fun Toolbar.showBackButton(back: () -> Unit) =
    showNavigationButton(back, R.drawable.abc_ic_ab_back_material, { true })

fun Toolbar.showCloseButton(back: () -> Unit) =
    showNavigationButton(back, CommonR.drawable.close, { true })

fun Toolbar.showNavigationButton(
    back: () -> Unit,
    @DrawableRes icon: Int,
    canGoBack: () -> Boolean = { true }
) {
    setNavigationIcon(icon)
    // The guard is checked on every click, so its answer can change over time. The back and close
    // helpers pass one that always allows.
    setNavigationOnClickListener {
        if (canGoBack()) {
            back()
        }
    }
}

fun Toolbar.applyMenuColorRes(@ColorRes menuColor: Int) {
    val color = ContextCompat.getColor(context, menuColor)
    // Items without an icon are skipped.
    menu.forEach {
        it.icon?.setTint(
            color
        )
    }
}

fun Toolbar.applyMenuColor(@ColorInt menuColor: Int) =
    menu.forEach {
        it.icon?.setTint(
            menuColor
        )
    }

fun Toolbar.applyBackColorRes(@ColorRes backColor: Int) {
    val color = ContextCompat.getColor(context, backColor)
    // API 29 and later use BlendModeColorFilter. Older versions use the deprecated PorterDuff
    // overload with the same SRC_ATOP mode.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        navigationIcon?.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
    } else {
        @Suppress("DEPRECATION")
        navigationIcon?.setColorFilter(
            color,
            PorterDuff.Mode.SRC_ATOP
        )
    }
}

fun Toolbar.applyBackColor(@ColorInt backColor: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        navigationIcon?.colorFilter = BlendModeColorFilter(backColor, BlendMode.SRC_ATOP)
    } else {
        @Suppress("DEPRECATION")
        navigationIcon?.setColorFilter(
            backColor,
            PorterDuff.Mode.SRC_ATOP
        )
    }
}

fun Toolbar.initMenu(@MenuRes menuRes: Int, listener: (MenuItem) -> Boolean) {
    inflateMenu(menuRes)
    // The listener's Boolean tells the toolbar whether the click was handled.
    setOnMenuItemClickListener(listener)
}
