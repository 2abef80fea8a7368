/*
 * Defines a closed set of analytics events in which every subtype passes a fixed name string to
 * the base constructor, exposed as eventName, and some also carry a payload of typed properties.
 * Events without data are data objects (singletons). Events with data are data classes, whose
 * equality and toString cover their fields. Two nested sealed types, SignUpMethod and
 * SubscriptionType, give fixed string values for the choices some payloads hold. Because the
 * hierarchy is sealed, an exhaustive `when` over AnalyticsEvent has to be updated whenever a
 * subtype is added.
 */
package it.jalbedex.app.domain.usecase.analytics

/**
 * eventName is the only state the base type holds. Subclasses set it through the constructor
 * argument, and nothing here checks that names are unique or non-empty.
 */
sealed class AnalyticsEvent(val eventName: String) {
    /**
     * ABTest is the only subtype whose name is not a literal. Its details argument becomes
     * eventName directly and is not kept as a separate property. As a plain class, two ABTest
     * instances with the same details are not equal under equals, unlike the data classes around
     * it.
     */
    class ABTest(details: String) : AnalyticsEvent(details)
    /**
     * A data object is a single instance with a generated toString and type-based equality, so it
     * can be compared or matched without allocating per use.
     */
    data object SettingsViewed : AnalyticsEvent("settings_viewed")
    data object LibraryViewed : AnalyticsEvent("personal_library_viewed")
    data object QueueViewed : AnalyticsEvent("queue_viewed")
    /**
     * userId is nullable here and in every payload below, so each of these events can be built
     * when no user id is at hand.
     */
    data class UserLoggedIn(val userId: Int?) : AnalyticsEvent("user_logged_in")
    data class UserLoggedOut(val userId: Int?) : AnalyticsEvent("user_logged_out")
    /**
     * SubscriptionActivated, SpentCredits, TrialStarted, CheckoutCompleted and PurchaseCompleted
     * declare the same six fields in the same order and differ only in eventName. A change to this
     * shape has to be repeated across all five.
     */
    data class SubscriptionActivated(
        val productId: Int,
        val price: Float,
        val currency: String,
        val subscriptionType: SubscriptionType,
        val transactionId: String,
        val userId: Int?,
    ) : AnalyticsEvent("subscription_activated")

    data class SpentCredits(
        val productId: Int,
        val price: Float,
        val currency: String,
        val subscriptionType: SubscriptionType,
        val transactionId: String,
        val userId: Int?,
    ) : AnalyticsEvent("spent_credits")

    /**
     * CheckoutStarted, CheckoutFailed and CheckoutCancelled share the purchase fields but have no
     * transactionId, so code that builds them needs only product, price, currency, plan and user.
     */
    data class CheckoutStarted(
        val productId: Int,
        val price: Float,
        val currency: String,
        val subscriptionType: SubscriptionType,
        val userId: Int?,
    ) : AnalyticsEvent("checkout_started")

    data class TrialStarted(
        val productId: Int,
        val price: Float,
        val currency: String,
        val subscriptionType: SubscriptionType,
        val transactionId: String,
        val userId: Int?,
    ) : AnalyticsEvent("trial_started")

    data class CheckoutCompleted(
        val productId: Int,
        val price: Float,
        val currency: String,
        val subscriptionType: SubscriptionType,
        val transactionId: String,
        val userId: Int?,
    ) : AnalyticsEvent("checkout_completed")

    data class PurchaseCompleted(
        val productId: Int,
        val price: Float,
        val currency: String,
        val subscriptionType: SubscriptionType,
        val transactionId: String,
        val userId: Int?,
    ) : AnalyticsEvent("purchase_completed")

    /**
     * As a data class, two CheckoutFailed values with equal fields compare equal, for example
     * productId 3, price 9.99, currency "EUR", plan Monthly and userId null in both.
     */
    data class CheckoutFailed(
        val productId: Int,
        val price: Float,
        val currency: String,
        val subscriptionType: SubscriptionType,
        val userId: Int?,
    ) : AnalyticsEvent("checkout_failed")

    data class CheckoutCancelled(
        val productId: Int,
        val price: Float,
        val currency: String,
        val subscriptionType: SubscriptionType,
        val userId: Int?,
    ) : AnalyticsEvent("checkout_cancelled")

    /**
     * The CheckoutClosed variants carry no payload, so the distinct event names alone tell them
     * apart.
     */
    data object CheckoutViewed : AnalyticsEvent("checkout_viewed")
    data object CheckoutClosed : AnalyticsEvent("checkout_closed")
    data object CheckoutClosedTrial : AnalyticsEvent("closed_checkout_trial")
    data object CheckoutClosedPrice : AnalyticsEvent("closed_checkout_prezzo")
    data object CheckoutClosedGratis : AnalyticsEvent("closed_checkout_gratis")
    data object CheckoutClosedOther : AnalyticsEvent("closed_checkout_other")

    data object AbstractViewed : AnalyticsEvent("book_viewed")
    /**
     * Content events identify items by a String id and a title, while the purchase events above
     * use an Int productId.
     */
    data class AbstractAudioOpened(val id: String, val title: String, val userId: Int?) :
        AnalyticsEvent("abstract_audio_opened")

    /**
     * isDarkMode records the chosen background as a single flag alongside the item id and title.
     */
    data class AbstractBackgroundColorChanged(
        val id: String,
        val title: String,
        val isDarkMode: Boolean,
        val userId: Int?,
    ) : AnalyticsEvent("abstract_bg_colour_changed")

    data object CategoryLiked : AnalyticsEvent("category_liked")

    data object CategoryViewed : AnalyticsEvent("category_viewed")

    /**
     * readPercentage and fontSize are plain Ints with no range check in this type, so any bounds
     * such as 0 to 100 must be enforced where the event is built.
     */
    data class AbstractChapterRead(
        val id: String,
        val title: String,
        val readPercentage: Int,
        val fontSize: Int,
        val userId: Int?,
    ) : AnalyticsEvent("abstract_chapter_read")

    data class AbstractHomeOpened(val id: String, val title: String, val userId: Int?) :
        AnalyticsEvent("abstract_home_opened")

    data object SkillLiked : AnalyticsEvent("skill_liked")

    data object SkillViewed : AnalyticsEvent("skill_viewed")

    /**
     * Several Kotlin names differ from their event strings: Abstract subtypes use "book_" names,
     * and eventName, not the class name, carries the string.
     */
    data object AbstractAddedToLibrary : AnalyticsEvent("book_added_to_library")
    /**
     * The OnBoarding subtypes repeat ordinary actions under an "onboarding_" prefix, so the same
     * action gets a separate name when done during onboarding.
     */
    data object OnBoardingAbstractAddedToLibrary : AnalyticsEvent("onboarding_book_added_to_library")
    data object OnBoardingCategoryLiked : AnalyticsEvent("onboarding_category_liked")
    data object OnBoardingSkillLiked : AnalyticsEvent("onboarding_skill_liked")
    data object AbstractRemovedFromLibrary : AnalyticsEvent("book_removed_from_library")
    data object AbstractDownloadedOffline : AnalyticsEvent("book_downloaded_offline")
    data object AbstractPlayerViewed : AnalyticsEvent("book_player_viewed")
    data object AbstractReadViewed : AnalyticsEvent("book_reader_viewed")
    data object OnBoardingStarted : AnalyticsEvent("onboarding_started")
    data object OnBoardingCompleted : AnalyticsEvent("onboarding_completed")
    data object SeriesViewed : AnalyticsEvent("series_viewed")
    data object SeriesAddedToQueue : AnalyticsEvent("series_added_to_queue")
    data object AbstractSearched : AnalyticsEvent("books_searched")
    data object AbstractFiltered : AnalyticsEvent("books_filtered")
    /**
     * UserSignUp is the only event whose payload is a nested sealed type. The method's value
     * string, such as "Google", is reached through method.value.
     */
    data class UserSignUp(val method: SignUpMethod) : AnalyticsEvent("user_sign_up")
    data object ElementMovedInQueue : AnalyticsEvent("element_moved_in_queue")
    data object UpdateAddedToQueue : AnalyticsEvent("update_added_to_queue")
    data object ElementRemovedFromQueue : AnalyticsEvent("element_removed_from_queue")
    data object QueueAutoplayEnabled : AnalyticsEvent("queue_autoplay_enabled")
    data object QueueAutoplayDisabled : AnalyticsEvent("queue_autoplay_disabled")
    data object QuoteViewed : AnalyticsEvent("quote_screen_viewed")
    data object QuoteLiked : AnalyticsEvent("quote_liked")
    data object QuoteButtonClicked : AnalyticsEvent("quote_button_clicked")
    data object QuoteShared : AnalyticsEvent("quote_shared")
    data object AudioBookButtonViewed : AnalyticsEvent("audiobook_button_viewed")
    data object BookShortsExplanationViewed : AnalyticsEvent("book_shorts_explanation_viewed")
    data object BookShortViewed : AnalyticsEvent("book_short_viewed")
    data object BookShortSaved : AnalyticsEvent("book_short_saved")
    data object BookShortRemoved : AnalyticsEvent("book_short_removed")
    data object BookShortShared : AnalyticsEvent("book_short_shared")
    data object BookShortsCompleted : AnalyticsEvent("book_shorts_completed")
    data object BookShortsClosed : AnalyticsEvent("book_shorts_closed")
    data object DailyShortViewed : AnalyticsEvent("daily_short_viewed")
    data object DailyShortSaved : AnalyticsEvent("daily_short_saved")
    data object DailyShortRemoved : AnalyticsEvent("daily_short_removed")
    data object DailyShortShared : AnalyticsEvent("daily_short_shared")
    data object DailyShortsCompleted : AnalyticsEvent("daily_shorts_completed")
    data object DailyShortsClosed : AnalyticsEvent("daily_shorts_closed")
    data object ShortRemoved : AnalyticsEvent("short_removed")
    data object DailyShortsExplanationViewed : AnalyticsEvent("daily_shorts_explanation_viewed")
    data object AbstractDisliked : AnalyticsEvent("book_disliked")
    data object AbstractLiked : AnalyticsEvent("book_liked")
    data object BookAddedToQueue : AnalyticsEvent("book_added_to_queue")
    data object BookDetailedLikeSent : AnalyticsEvent("book_detailed_like_sent")
    data object BookDetailedDislikeSent : AnalyticsEvent("book_detailed_dislike_sent")
    data object ArticleViewed : AnalyticsEvent("article_viewed")

    data object ArticleMediaAudioViewed : AnalyticsEvent("article_player_viewed")
    data object ArticleMediaReadViewed : AnalyticsEvent("article_reader_viewed")
    data object ArticleLiked : AnalyticsEvent("article_liked")
    data object ArticleDisliked : AnalyticsEvent("article_disliked")
    data object ArticleDownloadedOffline : AnalyticsEvent("article_downloaded_offline")
    data object ArticleAddedToLibrary : AnalyticsEvent("article_added_to_library")
    data object ArticleRemovedFromLibrary : AnalyticsEvent("article_removed_from_library")
    data object ArticleAddedToQueue : AnalyticsEvent("article_added_to_queue")
    data object ArticleDetailedLikeSent : AnalyticsEvent("article_detailed_like_sent")
    data object ArticleDetailedDislikeSent : AnalyticsEvent("article_detailed_dislike_sent")
    data object ArticlesSearched : AnalyticsEvent("articles_searched")
    data object ArticlesFiltered : AnalyticsEvent("articles_filtered")
    data object ProfileViewed : AnalyticsEvent("profile_viewed")
    /**
     * The ReactiveMessage subtypes use "reactivate_" in their event strings, which differs from
     * the Kotlin name.
     */
    data object ReactiveMessageViewed : AnalyticsEvent("reactivate_message_viewed")
    data object ReactiveMessageClicked : AnalyticsEvent("reactivate_message_clicked")
    data object AndroidAutoBookPlayerViewed : AnalyticsEvent("android_auto_book_player_viewed")
    data object AndroidAutoArticlePlayerViewed : AnalyticsEvent("android_auto_article_player_viewed")
    data object SuggestedKeywordsNoResultPage : AnalyticsEvent("suggested_keywords_no_results_page")
    data object SuggestedKeywordsSearchPage : AnalyticsEvent("suggested_keywords_search_page")
    /**
     * The TheUpdate subtypes map to "news_" event strings, and ExtraViewed below maps to
     * "articles_list_viewed".
     */
    data object TheUpdateNewsViewed : AnalyticsEvent("news_viewed")
    data object TheUpdateSearched : AnalyticsEvent("news_searched")
    data object TheUpdateNewsListViewed : AnalyticsEvent("news_list_viewed")
    data object ExtraViewed : AnalyticsEvent("articles_list_viewed")
    data object PodcastViewed : AnalyticsEvent("podcast_viewed")
    data object PodcastAddedToQueue : AnalyticsEvent("podcast_added_to_queue")
    data object PodcastFollowed : AnalyticsEvent("podcast_followed")
    data object AiCoachViewed : AnalyticsEvent("ai_coach_viewed")
    data object AiCoachHistoryViewed : AnalyticsEvent("ai_coach_history_viewed")
    data object AiCoachMessageSent : AnalyticsEvent("ai_coach_message_sent")
    data object AiCoachMessageReceived : AnalyticsEvent("ai_coach_message_received")
    data object AiCoachSuggestedClicked : AnalyticsEvent("ai_coach_suggested_clicked")
    data object AiCoachLinkClicked : AnalyticsEvent("ai_coach_link_clicked")
    /**
     * DiscoverViewed yields "home_viewed", so matching on the string must use that value.
     */
    data object DiscoverViewed : AnalyticsEvent("home_viewed")

    /**
     * SignUpMethod values are capitalised strings, for example Facebook gives "Facebook", unlike
     * the lower-case event names.
     */
    sealed class SignUpMethod(val value: String) {
        data object Email : SignUpMethod("Email")
        data object Google : SignUpMethod("Google")
        data object Facebook : SignUpMethod("Facebook")
    }

    /**
     * SubscriptionType gives each billing period a compact string: ThreeMonths gives "3months" and
     * SixMonths gives "6months", while the others are lower-case words such as "yearly".
     */
    sealed class SubscriptionType(val value: String) {
        data object ThreeMonths : SubscriptionType("3months")
        data object SixMonths : SubscriptionType("6months")
        data object Monthly : SubscriptionType("monthly")
        data object Weekly : SubscriptionType("weekly")
        data object Yearly : SubscriptionType("yearly")
    }
}
