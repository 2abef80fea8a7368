/*
 * Forwards each checked-state change of a CheckBox to a Boolean callback.
 */
package it.jalbedex.app.core.extension

import android.widget.CheckBox

fun CheckBox.bind(action: (Boolean) -> Unit) {
    setOnCheckedChangeListener { _, isChecked -> action.invoke(isChecked) }
}
