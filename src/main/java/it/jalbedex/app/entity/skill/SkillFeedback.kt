/*
 * Pairs a skill id with a feedback and finds the changed pairs between two lists.
 */
package it.jalbedex.app.entity.skill

import it.jalbedex.app.entity.feedback.Feedback

data class SkillFeedback(
    val skillId: String,
    val feedback: Feedback
) {
    companion object {
        /**
         * Returns, in new's order, each entry with no old entry of the same skillId or unequal to
         * the first such one; old [A:f1] and new [A:f1, B:f2] give [B:f2].
         */
        fun getDiff(old: List<SkillFeedback>, new: List<SkillFeedback>): List<SkillFeedback> {
            val diff = mutableListOf<SkillFeedback>()
            new.forEach {
                val previous = old.firstOrNull { og -> og.skillId == it.skillId }
                if (previous == null || previous != it) {
                    diff.add(it)
                }
            }
            return diff
        }
    }
}
