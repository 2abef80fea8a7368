/*
 * Sealed set of actions for the statistics screen, so a when over StatisticsAction can cover every
 * case without an else branch. The objects carry no data; ShowBottomSheet, OpenSkillDetail and
 * OpenStatisticsFeedback carry the values shown in their constructors.
 */
package it.jalbedex.app.statistics.data

sealed class StatisticsAction {
    data object Settings : StatisticsAction()
    data object Subscribe : StatisticsAction()
    data object GetStatistics : StatisticsAction()
    data object RefreshStatistics : StatisticsAction()
    data object ToggleInfo : StatisticsAction()
    data class ShowBottomSheet(val statisticsType: StatisticsType) : StatisticsAction()
    data object HideBottomSheet : StatisticsAction()
    data class OpenSkillDetail(val skillId: String) : StatisticsAction()
    data object Search : StatisticsAction()
    data object SignUp : StatisticsAction()
    data class OpenStatisticsFeedback(val typeListSave: TypeListSave) : StatisticsAction()
    data object ScreenViewed : StatisticsAction()
}
