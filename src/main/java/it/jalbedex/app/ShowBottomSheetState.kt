/*
 * Reducer that flips bottom sheet visibility and fills the sheet with the given article, the view
 * model's user and the supplied followed flag. It converts the article and the user with toData
 * and always resets isSaved to false.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.toData

internal class ShowBottomSheetState(
    private val viewModel: JalbeDexViewModel,
    private val articleSheet: Article,
    private val articleIsFollowed: Boolean
) : suspend (JalbeDexState) -> JalbeDexState {

    override suspend fun invoke(state: JalbeDexState): JalbeDexState {
        // Toggles the sheet based on the view model's state read before loading the user
        return state.copy(
            bottomSheetVisible = !viewModel.state.bottomSheetVisible,
            articleInBottomSheet = articleSheet.toData(),
            user = viewModel.getUser().toData(),
            isSaved = false,
            isFollowed = articleIsFollowed
        )
    }

}
