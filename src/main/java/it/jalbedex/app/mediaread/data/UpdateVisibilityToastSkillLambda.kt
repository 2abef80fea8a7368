package it.jalbedex.app.mediaread.data

/**
 *  Sets the visibility of the skill toast.
 */
internal class UpdateVisibilityToastSkillLambda(private val visible: Boolean) : suspend (MediaReadState) -> MediaReadState {

    override suspend fun invoke(state: MediaReadState): MediaReadState {
        // Only the visibility flag changes; no toast content is set here.
        return state.copy(
            toastVisible = visible
        )
    }
}
