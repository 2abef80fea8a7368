/*
 * Pairs a level label with integer bounds.
 */
package it.jalbedex.app.entity.skill

data class Level(
    val max: Int,
    val min: Int,
    val level: String
) {
    companion object {
        const val LEVEL_LIST_PREFS = "level_list"

        /**
         * Arguments run max then min, so this sample has max 200, min 0.
         */
        fun mock() = Level(200, 0, "Principiante")
    }
}
