package it.jalbedex.app.entity.statistics

/**
 * An object that represents the weekly engagement. Contains the seconds you listened, the goal and the unix week
 */
data class Engagement(
    val seconds: Long,
    val goal: Long,
    val unixWeek: Long
) {
    companion object {
        /**
         * Only seconds varies; goal stays 3600, so e.g. 1800 seconds is half the goal.
         */
        fun mock(seconds: Long): Engagement {
            return Engagement(
                seconds = seconds,
                goal = 3600, // 1 hour
                unixWeek = 1
            )
        }
    }
}
