package it.jalbedex.app.entity.statistics

/**
 * An object that contains the category unique id and the number of seconds you listened to it
 */
data class CategoryStatistics(
    val categoryId: String,
    val seconds: Long
) {
    companion object {
        /**
         * Sample with a placeholder id; toDetail drops it unless some category has id "id".
         */
        fun mock(): CategoryStatistics {
            return CategoryStatistics(
                categoryId = "id",
                seconds = 400
            )
        }
    }
}
