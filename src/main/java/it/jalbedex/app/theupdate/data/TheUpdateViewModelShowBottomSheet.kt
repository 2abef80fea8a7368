/*
 * Returns a state copy with the chosen update stored as sheet data and bottomSheetVisible set
 * true.
 */
package it.jalbedex.app.theupdate.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.theupdate.TheUpdate

internal suspend fun showBottomSheetState(state: TheUpdateState, update: TheUpdate): TheUpdateState = state.copy(theUpdateSheet = update.toData(), bottomSheetVisible = true)
