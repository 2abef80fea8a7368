/*
 * Immutable screen state: the marketing flag defaults to off, and the save status starts as
 * LazyData.Empty.
 */
package it.jalbedex.app.preferences.data

import it.jalbedex.app.entity.datatype.LazyData

data class PreferencesState(
    val emailMarketing: Boolean = false,
    val saveEmailMarketing: LazyData<Unit> = LazyData.Empty,
)
