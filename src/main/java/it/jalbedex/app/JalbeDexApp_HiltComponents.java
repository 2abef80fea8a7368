/*
 * Declares the whole Dagger component tree for the app. SingletonC is the root, and each nested
 * builder module attaches one child through its subcomponents attribute and exposes that child's
 * Builder under the matching Hilt builder interface. The parent chain runs SingletonC to
 * ActivityRetainedC to ActivityC to FragmentC to ViewWithFragmentC, with ServiceC under
 * SingletonC, ViewModelC under ActivityRetainedC and ViewC under ActivityC. Hilt's component
 * managers reach each child by casting the parent to an entry-point interface it implements and
 * asking for the builder, so a parent must exist before any of its children can be built. A child
 * sees every binding of its ancestors but never the reverse, and only SingletonC and
 * ActivityRetainedC carry a scope annotation here.
 */
package it.jalbedex.app;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import it.syvatro.app.suggested.data.SuggestedViewModel_HiltModules;
import it.jalbedex.app.aichat.data.AiChatViewModel_HiltModules;
import it.jalbedex.app.article.data.ArticleViewModel_HiltModules;
import it.jalbedex.app.core.CoreBindModule;
import it.jalbedex.app.core.CoreModule;
import it.jalbedex.app.core.abstracts.data.AbstractViewModel_HiltModules;
import it.jalbedex.app.core.interests.data.InterestsViewModel_HiltModules;
import it.jalbedex.app.core.media_audio.data.MediaAudioViewModel_HiltModules;
import it.jalbedex.app.core.series.data.SeriesViewModel_HiltModules;
import it.jalbedex.app.data.DataModule;
import it.jalbedex.app.data.repository.abstracts.detail.AbstractDetailBindModule;
import it.jalbedex.app.data.repository.abstracts.detail.AbstractDetailModule;
import it.jalbedex.app.data.repository.abstracts.detail.AbstractDetailUseCaseModule;
import it.jalbedex.app.data.repository.abstracts.detail.GetMediaUseCaseModule;
import it.jalbedex.app.data.repository.abstracts.error.ErrorMapperModule;
import it.jalbedex.app.data.repository.abstracts.free.AbstractFreeBindModule;
import it.jalbedex.app.data.repository.abstracts.free.AbstractFreeModule;
import it.jalbedex.app.data.repository.abstracts.library.AbstractLibraryBindModule;
import it.jalbedex.app.data.repository.abstracts.library.AbstractLibraryModule;
import it.jalbedex.app.data.repository.abstracts.like.AbstractLikeBindModule;
import it.jalbedex.app.data.repository.abstracts.like.AbstractLikeModule;
import it.jalbedex.app.data.repository.abstracts.network.AbstractNetworkModule;
import it.jalbedex.app.data.repository.abstracts.note.AbstractNoteBindModule;
import it.jalbedex.app.data.repository.abstracts.note.AbstractNoteModule;
import it.jalbedex.app.data.repository.abstracts.progress.AbstractProgressBindModule;
import it.jalbedex.app.data.repository.abstracts.progress.AbstractProgressModule;
import it.jalbedex.app.data.repository.abstracts.progress.SetAbstractAudioProgressUseCaseModule;
import it.jalbedex.app.data.repository.abstracts.promoted.PromotedAbstractBindModule;
import it.jalbedex.app.data.repository.abstracts.promoted.PromotedAbstractModule;
import it.jalbedex.app.data.repository.abstracts.recommended.GetRecommendedAbstractsUseCaseModule;
import it.jalbedex.app.data.repository.abstracts.recommended.RecommendedAbstractsBindModule;
import it.jalbedex.app.data.repository.abstracts.recommended.RecommendedAbstractsModule;
import it.jalbedex.app.data.repository.abstracts.search.AbstractSearchBindModule;
import it.jalbedex.app.data.repository.abstracts.series.AbstractSeriesBindModule;
import it.jalbedex.app.data.repository.abstracts.series.AbstractSeriesModule;
import it.jalbedex.app.data.repository.abstracts.skills.BooksFeaturedBindModule;
import it.jalbedex.app.data.repository.abstracts.skills.BooksOthersBindModule;
import it.jalbedex.app.data.repository.abtest.AbTestModule;
import it.jalbedex.app.data.repository.abtest.onboarding.AbTestOnboardingBindModule;
import it.jalbedex.app.data.repository.abtest.plans.AbTestPlansBindModule;
import it.jalbedex.app.data.repository.abtest.visitor.AbTestVisitorBindModule;
import it.jalbedex.app.data.repository.aiChat.AiChatBindModule;
import it.jalbedex.app.data.repository.aiChat.AiChatModule;
import it.jalbedex.app.data.repository.analytics.AnalyticsBindModule;
import it.jalbedex.app.data.repository.analytics.AnalyticsModule;
import it.jalbedex.app.data.repository.analytics.LogAnalyticsEventUseCaseModule;
import it.jalbedex.app.data.repository.app.AppModule;
import it.jalbedex.app.data.repository.article.feedback.ArticleFeedbackBindModule;
import it.jalbedex.app.data.repository.article.feedback.ArticleFeedbackModule;
import it.jalbedex.app.data.repository.article.library.ArticleLibraryBindModule;
import it.jalbedex.app.data.repository.article.library.ArticleLibraryModule;
import it.jalbedex.app.data.repository.article.progress.ArticleProgressBindModule;
import it.jalbedex.app.data.repository.article.progress.ArticleProgressModule;
import it.jalbedex.app.data.repository.article.progress.SetArticleAudioProgressUseCaseModule;
import it.jalbedex.app.data.repository.article.recommended.GetRecommendedArticlesUseCaseModule;
import it.jalbedex.app.data.repository.article.recommended.RecommendedArticlesBindModule;
import it.jalbedex.app.data.repository.article.recommended.RecommendedArticlesModule;
import it.jalbedex.app.data.repository.article.search.ArticleSearchBindModule;
import it.jalbedex.app.data.repository.article.search.ArticleSearchModule;
import it.jalbedex.app.data.repository.article.search.GetArticleUseCaseModule;
import it.jalbedex.app.data.repository.article.update.ArticleUpdateModule;
import it.jalbedex.app.data.repository.auth.AuthBindModule;
import it.jalbedex.app.data.repository.auth.AuthModule;
import it.jalbedex.app.data.repository.auth.logout.SignInRepositoryBindModule;
import it.jalbedex.app.data.repository.auth.old.OldCredentialsBindModule;
import it.jalbedex.app.data.repository.auth.old.OldCredentialsModule;
import it.jalbedex.app.data.repository.auth.password.PasswordBindModule;
import it.jalbedex.app.data.repository.auth.password.PasswordModule;
import it.jalbedex.app.data.repository.auth.signin.SignInModule;
import it.jalbedex.app.data.repository.auth.signup.SignUpModule;
import it.jalbedex.app.data.repository.auth.splash.SplashAuthModule;
import it.jalbedex.app.data.repository.auth.token.SaveTokenBindModule;
import it.jalbedex.app.data.repository.auth.token.refresh.RefreshTokenBindModule;
import it.jalbedex.app.data.repository.auth.token.refresh.RefreshTokenModule;
import it.jalbedex.app.data.repository.auth.type.EmailTypeBindModule;
import it.jalbedex.app.data.repository.auth.type.EmailTypeModule;
import it.jalbedex.app.data.repository.book.BookBindModule;
import it.jalbedex.app.data.repository.book.BookModule;
import it.jalbedex.app.data.repository.book.GetBookUseCaseModule;
import it.jalbedex.app.data.repository.book.SetBookAudioProgressUseCaseModule;
import it.jalbedex.app.data.repository.build.BuildModule;
import it.jalbedex.app.data.repository.campaign.CampaignBindModule;
import it.jalbedex.app.data.repository.category.CategoriesBindModule;
import it.jalbedex.app.data.repository.category.CategoriesModule;
import it.jalbedex.app.data.repository.cms.AiPremiumBindModule;
import it.jalbedex.app.data.repository.cms.AiPremiumUseCaseModule;
import it.jalbedex.app.data.repository.cms.CmsModule;
import it.jalbedex.app.data.repository.cms.FreemiumBindModule;
import it.jalbedex.app.data.repository.cms.GetFreemiumUseCaseModule;
import it.jalbedex.app.data.repository.cms.RemoteConfigBindModule;
import it.jalbedex.app.data.repository.contents.clear.ArticleClearBindModule;
import it.jalbedex.app.data.repository.contents.current.ClearCurrentMediaUseCaseModule;
import it.jalbedex.app.data.repository.contents.current.CurrentMediaModule;
import it.jalbedex.app.data.repository.contents.current.SetCurrentMediaUseCaseModule;
import it.jalbedex.app.data.repository.deeplink.DeepLinkModule;
import it.jalbedex.app.data.repository.download.DownloadModule;
import it.jalbedex.app.data.repository.error.ErrorModule;
import it.jalbedex.app.data.repository.expert.ExpertBindModule;
import it.jalbedex.app.data.repository.expert.ExpertModule;
import it.jalbedex.app.data.repository.feedbacks.FavouriteQuoteBindModule;
import it.jalbedex.app.data.repository.feedbacks.FavouriteQuoteModule;
import it.jalbedex.app.data.repository.filters.FilterModule;
import it.jalbedex.app.data.repository.freemiumfirebase.FreemiumFirebasePlansBindModule;
import it.jalbedex.app.data.repository.link.LinkModule;
import it.jalbedex.app.data.repository.offline.NetworkModule;
import it.jalbedex.app.data.repository.offline.NetworkProvideModule;
import it.jalbedex.app.data.repository.onboarding.OnboardingModule;
import it.jalbedex.app.data.repository.paths.PathBindModule;
import it.jalbedex.app.data.repository.paths.PathModule;
import it.jalbedex.app.data.repository.podcast.PodcastBindModule;
import it.jalbedex.app.data.repository.podcast.PodcastModule;
import it.jalbedex.app.data.repository.popup.preferences.PreferencesPopUpModule;
import it.jalbedex.app.data.repository.popup.push.PushPopUpModule;
import it.jalbedex.app.data.repository.popup.quote.QuotePopUpModule;
import it.jalbedex.app.data.repository.popup.rate.RatePopUpModule;
import it.jalbedex.app.data.repository.popup.subscription.SubscriptionPopUpModule;
import it.jalbedex.app.data.repository.push.PushBindModule;
import it.jalbedex.app.data.repository.quote.quote.QuoteBindModule;
import it.jalbedex.app.data.repository.quote.quote.QuoteModule;
import it.jalbedex.app.data.repository.shorts.ShortsBindModule;
import it.jalbedex.app.data.repository.shorts.ShortsModule;
import it.jalbedex.app.data.repository.skill.SkillBindModule;
import it.jalbedex.app.data.repository.skill.SkillModule;
import it.jalbedex.app.data.repository.statistics.StatisticsBindModule;
import it.jalbedex.app.data.repository.statistics.StatisticsModule;
import it.jalbedex.app.data.repository.subscriptions.activation.SubscriptionActivationBindModule;
import it.jalbedex.app.data.repository.subscriptions.activation.SubscriptionActivationModule;
import it.jalbedex.app.data.repository.subscriptions.active.purchase.ActiveSubscriptionPurchaseModule;
import it.jalbedex.app.data.repository.subscriptions.pending.PendingSubscriptionUserBindModule;
import it.jalbedex.app.data.repository.subscriptions.plans.all.SubscriptionAllBindModule;
import it.jalbedex.app.data.repository.subscriptions.plans.all.SubscriptionAllModule;
import it.jalbedex.app.data.repository.subscriptions.plans.android.GetAndroidSubscriptionsUseCaseModule;
import it.jalbedex.app.data.repository.subscriptions.plans.android.SubscriptionAndroidBindModule;
import it.jalbedex.app.data.repository.subscriptions.plans.android.SubscriptionAndroidModule;
import it.jalbedex.app.data.repository.subscriptions.user.SubscriptionUserBindModule;
import it.jalbedex.app.data.repository.subscriptions.user.SubscriptionUserModule;
import it.jalbedex.app.data.repository.suggested.SuggestedBindModule;
import it.jalbedex.app.data.repository.suggested.SuggestedModule;
import it.jalbedex.app.data.repository.survey.SurveyModule;
import it.jalbedex.app.data.repository.tag.TagBindModule;
import it.jalbedex.app.data.repository.tag.TagModule;
import it.jalbedex.app.data.repository.theupdate.SetTheUpdatesAudioProgressUseCaseModule;
import it.jalbedex.app.data.repository.theupdate.TheUpdateBindModule;
import it.jalbedex.app.data.repository.theupdate.TheUpdateModule;
import it.jalbedex.app.data.repository.theupdate.TheUpdateUseCaseModule;
import it.jalbedex.app.data.repository.update.UpdateModule;
import it.jalbedex.app.data.repository.user.info.GetUserUseCaseModule;
import it.jalbedex.app.data.repository.user.info.UserBindModule;
import it.jalbedex.app.data.repository.user.info.UserModule;
import it.jalbedex.app.data.repository.user.language.app.AppLanguageBindModule;
import it.jalbedex.app.data.repository.user.language.communication.CommunicationLanguageBindModule;
import it.jalbedex.app.data.repository.user.language.content.ContentLanguageBindModule;
import it.jalbedex.app.data.repository.user.language.content.GetContentLanguageUseCaseModule;
import it.jalbedex.app.data.repository.user.marketing.UserMarketingModule;
import it.jalbedex.app.data.repository.user.settings.GetPlayerSettingsUseCaseModule;
import it.jalbedex.app.data.repository.user.settings.SavePlayerSettingsUseCaseModule;
import it.jalbedex.app.data.repository.user.settings.SettingsModule;
import it.jalbedex.app.data.repository.user.token.UserTokenBindModule;
import it.jalbedex.app.data.repository.visitor.VisitorModule;
import it.jalbedex.app.discover.data.DiscoverViewModel_HiltModules;
import it.jalbedex.app.expert.data.ExpertViewModel_HiltModules;
import it.jalbedex.app.extra.data.ExtraViewModel_HiltModules;
import it.jalbedex.app.feedback.data.FeedbackViewModel_HiltModules;
import it.jalbedex.app.forgotpassword.data.ForgotPasswordViewModel_HiltModules;
import it.jalbedex.app.forgotpasswordsuccess.data.ForgotPasswordSuccessViewModel_HiltModules;
import it.jalbedex.app.freemium.FreemiumModule;
import it.jalbedex.app.freemium.data.FreemiumGiftViewModel_HiltModules;
import it.jalbedex.app.freemium.data.FreemiumOfferViewModel_HiltModules;
import it.jalbedex.app.library.data.LibraryViewModel_HiltModules;
import it.jalbedex.app.main.data.MainViewModel_HiltModules;
import it.jalbedex.app.mediaread.data.MediaReadViewModel_HiltModules;
import it.jalbedex.app.navigation.NavigationModule;
import it.jalbedex.app.offline.data.OfflineViewModel_HiltModules;
import it.jalbedex.app.onboarding.data.OnBoardingViewModel_HiltModules;
import it.jalbedex.app.onboardingconfiguration.data.OnboardingConfigurationViewModel_HiltModules;
import it.jalbedex.app.password.data.PasswordViewModel_HiltModules;
import it.jalbedex.app.pathmodule.data.PathModuleViewModel_HiltModules;
import it.jalbedex.app.paths.data.PathViewModel_HiltModules;
import it.jalbedex.app.player.PlayerModule;
import it.jalbedex.app.player.auto.ManageMediaForAutoModule;
import it.jalbedex.app.player.service.PlayerService_GeneratedInjector;
import it.jalbedex.app.playlist.data.PlaylistViewModel_HiltModules;
import it.jalbedex.app.podcast.data.PodcastViewModel_HiltModules;
import it.jalbedex.app.preferences.data.PreferencesViewModel_HiltModules;
import it.jalbedex.app.quote.data.QuoteViewModel_HiltModules;
import it.jalbedex.app.rate.data.RateUsViewModel_HiltModules;
import it.jalbedex.app.search.data.SearchViewModel_HiltModules;
import it.jalbedex.app.section.data.SectionViewModel_HiltModules;
import it.jalbedex.app.settings.data.SettingsViewModel_HiltModules;
import it.jalbedex.app.shorts.data.ShortViewModel_HiltModules;
import it.jalbedex.app.signin.data.SignInNewViewModel_HiltModules;
import it.jalbedex.app.signup.data.SignUpNewViewModel_HiltModules;
import it.jalbedex.app.signupsocial.data.SignUpSocialViewModel_HiltModules;
import it.jalbedex.app.skill.data.SkillViewModel_HiltModules;
import it.jalbedex.app.skillmodule.data.SkillModuleViewModel_HiltModules;
import it.jalbedex.app.splash.data.SplashViewModel_HiltModules;
import it.jalbedex.app.statistics.data.StatisticsViewModel_HiltModules;
import it.jalbedex.app.statistics_feedback.data.StatisticsFeedbackViewModel_HiltModules;
import it.jalbedex.app.subscriptioncancel.data.SubscriptionCancelViewModel_HiltModules;
import it.jalbedex.app.subscriptionexpired.data.SubscriptionExpiredViewModel_HiltModules;
import it.jalbedex.app.subscriptionmanagement.data.SubscriptionManagementViewModel_HiltModules;
import it.jalbedex.app.subscriptionreactivation.data.SubscriptionReactivationViewModel_HiltModules;
import it.jalbedex.app.subscriptions.data.SubscriptionViewModel_HiltModules;
import it.jalbedex.app.theupdate.data.TheUpdateViewModel_HiltModules;
import it.jalbedex.app.web.data.WebViewModel_HiltModules;
import it.jalbedex.app.welcome.data.WelcomeViewModel_HiltModules;
import it.jalbedex.category.data.CategoryViewModel_HiltModules;
import it.jalbedex.categorylist.data.CategoryListViewModel_HiltModules;
import it.jalbedex.push.data.PushViewModel_HiltModules;

import javax.inject.Singleton;

/**
 * Holds no state and no logic of its own. It groups component and module declarations that Dagger
 * reads from their annotations, so the graph changes only when those annotations or the class
 * lists inside them change.
 */
public final class JalbeDexApp_HiltComponents {
  /**
   * Private and empty, so the holder is never instantiated and only its nested types are used.
   */
  private JalbeDexApp_HiltComponents() {
  }

  /**
   * Leaf of the fragment branch. FragmentC installs ViewWithFragmentCBuilderModule, which makes
   * this a child of FragmentC, so anything resolved here can draw on fragment, activity, retained
   * and singleton bindings. It installs no modules and implements nothing beyond the two base
   * interfaces, so it adds no bindings apart from the inputs its builder receives.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Dagger supplies the implementation of this builder. Because it extends
     * ViewWithFragmentComponentBuilder, ViewComponentManager can set its inputs and call build
     * through the library type alone. The manager reaches it from FragmentC's
     * ViewWithFragmentComponentBuilderEntryPoint without ever naming ViewWithFragmentC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC, attached by FragmentCBuilderModule, and parent of ViewWithFragmentC
   * through its single module. The two extra interfaces are how library code reaches into it:
   * DefaultViewModelFactories.FragmentEntryPoint yields the default view model factory for a
   * fragment, and ViewWithFragmentComponentBuilderEntryPoint yields the child builder. Both are
   * looked up by casting this component, so each interface must stay on the class for its lookup
   * to work.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Bound to FragmentComponentBuilder by FragmentCBuilderModule inside ActivityC.
     * FragmentComponentManager gets it from ActivityC's FragmentComponentBuilderEntryPoint, so a
     * FragmentC can only be built once the hosting ActivityC exists.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Second child of ActivityC, attached by ViewCBuilderModule. It is a sibling of FragmentC rather
   * than its child, so fragment bindings are never visible here. It installs no modules and
   * implements only the two base interfaces, so everything it resolves comes from ActivityC,
   * ActivityRetainedC or SingletonC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule. ViewComponentManager obtains it from
     * ActivityC through ViewComponentBuilderEntryPoint, sets the inputs the library interface
     * declares, and builds a separate ViewC on each build call.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Resolves view model instances. Each BindsModule in this list puts one view model's provider
   * into a map keyed by that view model. HiltViewModelFactory builds a fresh ViewModelC for a
   * request and then reads the map through the ViewModelFactoriesEntryPoint this class implements.
   * Parentage decides what a view model may inject: ViewModelC hangs off ActivityRetainedC, not
   * ActivityC. Retained and singleton bindings are therefore reachable, while activity, fragment
   * and view bindings are not, and asking for one makes Dagger report a missing binding.
   */
  @Subcomponent(
      modules = {
          AbstractViewModel_HiltModules.BindsModule.class,
          AiChatViewModel_HiltModules.BindsModule.class,
          ArticleViewModel_HiltModules.BindsModule.class,
          CategoryListViewModel_HiltModules.BindsModule.class,
          CategoryViewModel_HiltModules.BindsModule.class,
          DiscoverViewModel_HiltModules.BindsModule.class,
          ExpertViewModel_HiltModules.BindsModule.class,
          ExtraViewModel_HiltModules.BindsModule.class,
          FeedbackViewModel_HiltModules.BindsModule.class,
          ForgotPasswordSuccessViewModel_HiltModules.BindsModule.class,
          ForgotPasswordViewModel_HiltModules.BindsModule.class,
          JalbeDexViewModel_HiltModules.BindsModule.class,
          FreemiumGiftViewModel_HiltModules.BindsModule.class,
          FreemiumOfferViewModel_HiltModules.BindsModule.class,
          InterestsViewModel_HiltModules.BindsModule.class,
          LibraryViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MediaAudioViewModel_HiltModules.BindsModule.class,
          MediaReadViewModel_HiltModules.BindsModule.class,
          OfflineViewModel_HiltModules.BindsModule.class,
          OnBoardingViewModel_HiltModules.BindsModule.class,
          OnboardingConfigurationViewModel_HiltModules.BindsModule.class,
          PasswordViewModel_HiltModules.BindsModule.class,
          PathModuleViewModel_HiltModules.BindsModule.class,
          PathViewModel_HiltModules.BindsModule.class,
          PlaylistViewModel_HiltModules.BindsModule.class,
          PodcastViewModel_HiltModules.BindsModule.class,
          PreferencesViewModel_HiltModules.BindsModule.class,
          PushViewModel_HiltModules.BindsModule.class,
          QuoteViewModel_HiltModules.BindsModule.class,
          RateUsViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SectionViewModel_HiltModules.BindsModule.class,
          SeriesViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          ShortViewModel_HiltModules.BindsModule.class,
          SignInNewViewModel_HiltModules.BindsModule.class,
          SignUpNewViewModel_HiltModules.BindsModule.class,
          SignUpSocialViewModel_HiltModules.BindsModule.class,
          SkillModuleViewModel_HiltModules.BindsModule.class,
          SkillViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          StatisticsFeedbackViewModel_HiltModules.BindsModule.class,
          StatisticsViewModel_HiltModules.BindsModule.class,
          SubscriptionCancelViewModel_HiltModules.BindsModule.class,
          SubscriptionExpiredViewModel_HiltModules.BindsModule.class,
          SubscriptionManagementViewModel_HiltModules.BindsModule.class,
          SubscriptionReactivationViewModel_HiltModules.BindsModule.class,
          SubscriptionViewModel_HiltModules.BindsModule.class,
          SuggestedViewModel_HiltModules.BindsModule.class,
          TheUpdateViewModel_HiltModules.BindsModule.class,
          WebViewModel_HiltModules.BindsModule.class,
          WelcomeViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule, which lives in
    // ActivityRetainedC. The factory sets the per-view-model inputs declared by the library
    // interface before calling build. Since every build makes a new component, two view models
    // share only what the ancestor components provide.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * This component is a child of ActivityRetainedC and the parent of FragmentC and ViewC through
   * the two builder modules listed here. The component managers cast it to the entry-point
   * interfaces it implements to fetch the fragment builder, the view builder and the default view
   * model factory. Each of those interfaces has to stay alongside the module that backs it.
   * JalbeDexActivity_GeneratedInjector, from the same package, is what lets this component inject
   * the activity.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, JalbeDexActivity_GeneratedInjector {
    // ActivityComponentManager reaches this through ActivityRetainedC's
    // ActivityComponentBuilderEntryPoint, passes in the activity and builds a new ActivityC.
    // Because the parent is ActivityRetainedC, an activity recreated after a configuration change
    // gets a new ActivityC but keeps the same retained parent and everything scoped to it.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Each view model's KeyModule is installed here, one level above ViewModelC, while the matching
   * BindsModule goes into ViewModelC. Both lists name the same 53 view models in the same order,
   * and they have to be kept in step when one is added or removed. JalbeDexViewModel_HiltModules
   * needs no import because it is in this class's own package. ActivityCBuilderModule and
   * ViewModelCBuilderModule make ActivityC and ViewModelC children of this component. Both
   * therefore see what is bound here, including the SavedStateHandle support from
   * HiltWrapper_SavedStateHandleModule.
   */
  @Subcomponent(
      modules = {
          AbstractViewModel_HiltModules.KeyModule.class,
          AiChatViewModel_HiltModules.KeyModule.class,
          ArticleViewModel_HiltModules.KeyModule.class,
          CategoryListViewModel_HiltModules.KeyModule.class,
          CategoryViewModel_HiltModules.KeyModule.class,
          DiscoverViewModel_HiltModules.KeyModule.class,
          ExpertViewModel_HiltModules.KeyModule.class,
          ExtraViewModel_HiltModules.KeyModule.class,
          FeedbackViewModel_HiltModules.KeyModule.class,
          ForgotPasswordSuccessViewModel_HiltModules.KeyModule.class,
          ForgotPasswordViewModel_HiltModules.KeyModule.class,
          JalbeDexViewModel_HiltModules.KeyModule.class,
          FreemiumGiftViewModel_HiltModules.KeyModule.class,
          FreemiumOfferViewModel_HiltModules.KeyModule.class,
          InterestsViewModel_HiltModules.KeyModule.class,
          LibraryViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MediaAudioViewModel_HiltModules.KeyModule.class,
          MediaReadViewModel_HiltModules.KeyModule.class,
          OfflineViewModel_HiltModules.KeyModule.class,
          OnBoardingViewModel_HiltModules.KeyModule.class,
          OnboardingConfigurationViewModel_HiltModules.KeyModule.class,
          PasswordViewModel_HiltModules.KeyModule.class,
          PathModuleViewModel_HiltModules.KeyModule.class,
          PathViewModel_HiltModules.KeyModule.class,
          PlaylistViewModel_HiltModules.KeyModule.class,
          PodcastViewModel_HiltModules.KeyModule.class,
          PreferencesViewModel_HiltModules.KeyModule.class,
          PushViewModel_HiltModules.KeyModule.class,
          QuoteViewModel_HiltModules.KeyModule.class,
          RateUsViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SectionViewModel_HiltModules.KeyModule.class,
          SeriesViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          ShortViewModel_HiltModules.KeyModule.class,
          SignInNewViewModel_HiltModules.KeyModule.class,
          SignUpNewViewModel_HiltModules.KeyModule.class,
          SignUpSocialViewModel_HiltModules.KeyModule.class,
          SkillModuleViewModel_HiltModules.KeyModule.class,
          SkillViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          StatisticsFeedbackViewModel_HiltModules.KeyModule.class,
          StatisticsViewModel_HiltModules.KeyModule.class,
          SubscriptionCancelViewModel_HiltModules.KeyModule.class,
          SubscriptionExpiredViewModel_HiltModules.KeyModule.class,
          SubscriptionManagementViewModel_HiltModules.KeyModule.class,
          SubscriptionReactivationViewModel_HiltModules.KeyModule.class,
          SubscriptionViewModel_HiltModules.KeyModule.class,
          SuggestedViewModel_HiltModules.KeyModule.class,
          TheUpdateViewModel_HiltModules.KeyModule.class,
          WebViewModel_HiltModules.KeyModule.class,
          WelcomeViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule in SingletonC,
    // which exposes it through its ActivityRetainedComponentBuilderEntryPoint. A binding marked
    // @ActivityRetainedScoped is created at most once per ActivityRetainedC and cached there. Only
    // this class carries that annotation, so Dagger rejects such a binding in any other component
    // of this tree. The ActivityRetainedLifecycleEntryPoint, backed by
    // HiltWrapper_ActivityRetainedComponentManager_LifecycleModule, hands the retained lifecycle
    // object to the manager so its listeners can run when the component is cleared.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Direct child of SingletonC, attached by ServiceCBuilderModule, with no modules of its own. A
   * service can therefore inject only singleton-level bindings plus the inputs its builder
   * receives. Implementing PlayerService_GeneratedInjector adds the member-injection method for
   * PlayerService. That is the only service injector this component declares, so PlayerService is
   * the one service class it can inject.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent,
      PlayerService_GeneratedInjector {
    /**
     * ServiceComponentManager obtains this through SingletonC's ServiceComponentBuilderEntryPoint,
     * passes in the service and builds its ServiceC. ServiceC carries no scope annotation, so no
     * scoped binding can live in it, and it shares nothing with the activity branch.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AbTestModule.class,
          AbTestOnboardingBindModule.class,
          AbTestPlansBindModule.class,
          AbTestVisitorBindModule.class,
          AbstractDetailBindModule.class,
          AbstractDetailModule.class,
          AbstractDetailUseCaseModule.class,
          AbstractFreeBindModule.class,
          AbstractFreeModule.class,
          AbstractLibraryBindModule.class,
          AbstractLibraryModule.class,
          AbstractLikeBindModule.class,
          AbstractLikeModule.class,
          AbstractNetworkModule.class,
          AbstractNoteBindModule.class,
          AbstractNoteModule.class,
          AbstractProgressBindModule.class,
          AbstractProgressModule.class,
          AbstractSearchBindModule.class,
          AbstractSeriesBindModule.class,
          AbstractSeriesModule.class,
          ActiveSubscriptionPurchaseModule.class,
          AiChatBindModule.class,
          AiChatModule.class,
          AiPremiumBindModule.class,
          AiPremiumUseCaseModule.class,
          AnalyticsBindModule.class,
          AnalyticsModule.class,
          AppLanguageBindModule.class,
          AppModule.class,
          it.jalbedex.app.di.AppModule.class,
          ApplicationContextModule.class,
          ArticleClearBindModule.class,
          ArticleFeedbackBindModule.class,
          ArticleFeedbackModule.class,
          ArticleLibraryBindModule.class,
          ArticleLibraryModule.class,
          ArticleProgressBindModule.class,
          ArticleProgressModule.class,
          ArticleSearchBindModule.class,
          ArticleSearchModule.class,
          ArticleUpdateModule.class,
          AuthBindModule.class,
          AuthModule.class,
          BookBindModule.class,
          BookModule.class,
          BooksFeaturedBindModule.class,
          BooksOthersBindModule.class,
          BuildModule.class,
          CampaignBindModule.class,
          CategoriesBindModule.class,
          CategoriesModule.class,
          ClearCurrentMediaUseCaseModule.class,
          CmsModule.class,
          CommunicationLanguageBindModule.class,
          ContentLanguageBindModule.class,
          CoreBindModule.class,
          CoreModule.class,
          CurrentMediaModule.class,
          DataModule.class,
          DeepLinkModule.class,
          DownloadModule.class,
          EmailTypeBindModule.class,
          EmailTypeModule.class,
          ErrorMapperModule.class,
          ErrorModule.class,
          ExpertBindModule.class,
          ExpertModule.class,
          FavouriteQuoteBindModule.class,
          it.jalbedex.app.data.repository.quote.favourite.FavouriteQuoteBindModule.class,
          FavouriteQuoteModule.class,
          it.jalbedex.app.data.repository.quote.favourite.FavouriteQuoteModule.class,
          FilterModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          JalbeDexBindModule.class,
          JalbeDexModule.class,
          FreemiumBindModule.class,
          FreemiumFirebasePlansBindModule.class,
          FreemiumModule.class,
          GetAndroidSubscriptionsUseCaseModule.class,
          GetArticleUseCaseModule.class,
          GetBookUseCaseModule.class,
          GetContentLanguageUseCaseModule.class,
          GetFreemiumUseCaseModule.class,
          GetMediaUseCaseModule.class,
          GetPlayerSettingsUseCaseModule.class,
          GetRecommendedAbstractsUseCaseModule.class,
          GetRecommendedArticlesUseCaseModule.class,
          GetUserUseCaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LinkModule.class,
          LogAnalyticsEventUseCaseModule.class,
          ManageMediaForAutoModule.class,
          NavigationModule.class,
          NetworkModule.class,
          NetworkProvideModule.class,
          OldCredentialsBindModule.class,
          OldCredentialsModule.class,
          OnboardingModule.class,
          PasswordBindModule.class,
          PasswordModule.class,
          PathBindModule.class,
          PathModule.class,
          PendingSubscriptionUserBindModule.class,
          PlayerModule.class,
          PodcastBindModule.class,
          PodcastModule.class,
          PreferencesPopUpModule.class,
          PromotedAbstractBindModule.class,
          PromotedAbstractModule.class,
          PushBindModule.class,
          PushPopUpModule.class,
          QuoteBindModule.class,
          QuoteModule.class,
          QuotePopUpModule.class,
          RatePopUpModule.class,
          RecommendedAbstractsBindModule.class,
          RecommendedAbstractsModule.class,
          RecommendedArticlesBindModule.class,
          RecommendedArticlesModule.class,
          RefreshTokenBindModule.class,
          RefreshTokenModule.class,
          RemoteConfigBindModule.class,
          SavePlayerSettingsUseCaseModule.class,
          SaveTokenBindModule.class,
          SetAbstractAudioProgressUseCaseModule.class,
          SetArticleAudioProgressUseCaseModule.class,
          SetBookAudioProgressUseCaseModule.class,
          SetCurrentMediaUseCaseModule.class,
          SetTheUpdatesAudioProgressUseCaseModule.class,
          SettingsModule.class,
          ShortsBindModule.class,
          ShortsModule.class,
          SignInModule.class,
          SignInRepositoryBindModule.class,
          SignUpModule.class,
          SkillBindModule.class,
          SkillModule.class,
          SplashAuthModule.class,
          StatisticsBindModule.class,
          StatisticsModule.class,
          SubscriptionActivationBindModule.class,
          SubscriptionActivationModule.class,
          SubscriptionAllBindModule.class,
          SubscriptionAllModule.class,
          SubscriptionAndroidBindModule.class,
          it.jalbedex.app.data.repository.subscriptions.purchase.SubscriptionAndroidBindModule.class,
          SubscriptionAndroidModule.class,
          SubscriptionPopUpModule.class,
          SubscriptionUserBindModule.class,
          SubscriptionUserModule.class,
          SuggestedBindModule.class,
          SuggestedModule.class,
          SurveyModule.class,
          TagBindModule.class,
          TagModule.class,
          TheUpdateBindModule.class,
          TheUpdateModule.class,
          TheUpdateUseCaseModule.class,
          UpdateModule.class,
          UserBindModule.class,
          UserMarketingModule.class,
          UserModule.class,
          UserTokenBindModule.class,
          VisitorModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent, JalbeDexApp_GeneratedInjector {
  }

  /**
   * Installed only by FragmentC, which makes ViewWithFragmentC its child. The subcomponents
   * attribute is also what gives FragmentC a binding for ViewWithFragmentC.Builder in the first
   * place.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases Dagger's ViewWithFragmentC.Builder to ViewWithFragmentComponentBuilder without
     * running any code of its own. Each request for the library type returns a new builder whose
     * component is parented to the FragmentC that served the request.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, which places FragmentC under ActivityC. Every fragment component
   * therefore inherits the bindings of the activity component it was built from.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC beside FragmentCBuilderModule, making ViewC and FragmentC siblings with
   * the same parent and no view of each other's bindings.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Resolves ViewComponentBuilder to ViewC's builder inside ActivityC. Each request yields a
     * fresh builder, so each build produces an independent ViewC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, not ActivityC. View models are therefore built under the
   * retained component and can outlive a single activity instance.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Gives HiltViewModelFactory a ViewModelComponentBuilder that builds ViewModelC. Without the
     * subcomponents attribute above, Dagger would have no ViewModelC.Builder to alias and would
     * fail with a missing binding.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, which places ActivityC below it. Several ActivityC instances
   * built over time can then share one retained parent.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Satisfies the builder method of ActivityRetainedC's ActivityComponentBuilderEntryPoint.
     * Without this binding, Dagger would report a missing binding for that entry point's method.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC, making ActivityRetainedC a direct child of the root and the top of
   * the whole activity, fragment, view and view model branch.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Satisfies the builder method of SingletonC's ActivityRetainedComponentBuilderEntryPoint. The
     * retained component manager obtains its builder through that entry point, so removing this
     * binding leaves the entry point unresolvable.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC, so ServiceC sits beside ActivityRetainedC and shares none of the
   * activity branch's bindings.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Backs SingletonC's ServiceComponentBuilderEntryPoint. ServiceComponentManager uses the
     * ServiceComponentBuilder it gets there to create a ServiceC for a service.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
