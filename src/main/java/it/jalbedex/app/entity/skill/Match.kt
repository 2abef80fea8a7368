/*
 * Pairs an integer skillId with a num value, plus a mock sample.
 */
package it.jalbedex.app.entity.skill

data class Match(
    val skillId: Int,
    val num: Int
) {
    companion object {
        fun mock() = Match(200, 4)
    }
}
