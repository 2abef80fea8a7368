/*
 * Holds a feedback topic keyed by its slug, with labels in three languages and a selection flag.
 * Because isSelected is a var in the primary constructor, toggling it changes equals and hashCode.
 */
package it.jalbedex.app.entity.cms.remoteConfig

data class DomainFeedbackTopic(
    val slug: String,
    val translations: DomainTranslations,
    var isSelected: Boolean = false
) {
    companion object {
        /**
         * Builds a sample topic that is unselected unless the caller passes true.
         */
        fun mock(isSelected: Boolean = false) = DomainFeedbackTopic(
            slug = "accurate-information",
            translations = DomainTranslations(
                "Accurate information", "Informazioni corrette", "Informaci\u00f3n precisa"
            ),
            isSelected = isSelected
        )

        const val FEEDBACK_TOPIC_LIST_POSITIVE_PREFS = "feedback_topic_positive_list"
        const val FEEDBACK_TOPIC_LIST_NEGATIVE_PREFS = "feedback_topic_negative_list"
    }
}
