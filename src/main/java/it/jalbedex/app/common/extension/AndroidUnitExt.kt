/*
 * Scales a Float by the system display density; for example, 8f at density 2.5 gives 20f.
 */
package it.jalbedex.app.common.extension

import android.content.res.Resources

fun Float.toPx() = this * Resources.getSystem().displayMetrics.density
