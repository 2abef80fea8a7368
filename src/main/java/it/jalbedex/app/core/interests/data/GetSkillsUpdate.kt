package it.jalbedex.app.core.interests.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.feedback.Feedback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetSkillsUpdate(
    private val viewModel: InterestsViewModel,
) {
    suspend operator fun invoke() {
        val skills = withContext(Dispatchers.Default) {
            FetchSkillsWithFeedback(viewModel).invoke()
        }
        // Baseline of liked skills, taken from the same fetch as the lists below.
        val skillsLiked = skills.filter { it.feedback == Feedback.Like }
        val state = viewModel._state.value
        // The shown list and its source start as the same list and the diffs are cleared, so nothing
        // is pending.
        viewModel._state.emit(
            state.copy(
                skills = skills.toData(),
                skillsSource = skills.toData(),
                skillsLiked = skillsLiked,
                skillsDiffs = emptyList()
            )
        )
    }
}
