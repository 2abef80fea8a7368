/*
 * Lists every screen whose view is logged, one enum constant for each.
 */
package it.jalbedex.app.domain.usecase.analytics

/**
 * The screens whose views are logged; the analytics screen name is the constant's name.
 */
enum class Screen {
    /**
     * Renaming a constant changes the name logged for that screen, so events sent before and after
     * the rename no longer match.
     */
    Abstract, AiChat, Article, Discover, Extra, Feedback, ForgotPassword, FreemiumGift,
    FreemiumOffer, Interests, Library, Main, MediaAudio, MediaRead, Onboarding, OnboardingAbstract,
    OnboardingCategories, OnboardingConfiguration, OnboardingSkills, OnboardingUserPermissions,
    Password, Path, Playlist, Podcast, Preferences, Profile, Push, Quote, RateUs, Search, SignIn,
    SignInNew, SignUp, SignUpNew, SignUpSocial, Skill, Splash, Statistics, SubscriptionCancel,
    SubscriptionExpired, SubscriptionManagement, SubscriptionReactivation, Subscriptions,
    SubscriptionsFreemium, Suggested, TheUpdate, Welcome,
}
