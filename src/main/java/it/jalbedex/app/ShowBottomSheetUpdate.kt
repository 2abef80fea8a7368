/*
 * Returns a copy of the state that toggles bottom sheet visibility, marks the sheet loaded, and
 * stores the given abstract and the user fetched from the view model.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData

class ShowBottomSheetUpdate(
    private val model: JalbeDexViewModel,
    private val abstractSheet: Abstract
) {
    suspend operator fun invoke(
        state: JalbeDexState
    ): JalbeDexState {
        return state.copy(
            bottomSheetVisible = !model.state.bottomSheetVisible,
            isBottomSheetLoaded = true,
            bottomSheet = abstractSheet.toData(),
            user = model.getUser().toData()
        )
    }
}
