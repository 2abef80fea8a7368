/*
 * Defines a closed set of action values: cases with a payload are data classes compared by their
 * fields, and cases without one are data objects with a single instance each. Because the parent
 * is sealed, a when over it can be exhaustive without an else branch.
 */
package it.jalbedex.app.main.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.deeplink.DeepLink
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.entity.section.SectionType

/**
 * Adding a case here makes every exhaustive when over this type fail to compile until it handles
 * the new case.
 */
sealed class MainAction {
    /**
     * The deep link is nullable, so this action can also be built without one.
     */
    data class InitializeMain(val deepLink: DeepLink?) : MainAction()
    data object ScreenViewed : MainAction()
    data class Listen(val mediaArg: MediaArg) : MainAction()
    data class Read(val mediaArg: MediaArg) : MainAction()
    data object ResumeCurrentMedia : MainAction()
    data class CheckSubscriptionStatus(val user: User) : MainAction()
    data class CheckFreemium(val timerEnd: Long) : MainAction()
    data class OpenAbstract(val id: String) : MainAction()
    data class OpenSeries(val id: String) : MainAction()
    data class OpenArticle(val id: String) : MainAction()
    data object OpenAiChat : MainAction()
    data object OpenFreemiumOffer : MainAction()
    data object EndPremiumContent : MainAction()
    data object QuoteClosed : MainAction()
    data object CheckLastPopUp : MainAction()
    data object ClosePopUp : MainAction()
    data object Subscriptions : MainAction()
    data object PermissionDeniedOnce : MainAction()
    data object GetContentLanguage : MainAction()
    /**
     * Equality covers both the list and the optional string and section type pair, so two actions
     * match only when both fields match.
     */
    data class OpenHorizontalList(
        val horizontalList: HorizontalList,
        val listJson: Pair<String, SectionType>?
    ) : MainAction()
}
