/*
 * Tests two feedback view models wired to the real use cases, over repositories answering from
 * lambdas that record what is saved or sent. The navigation object counts back calls, and the
 * error mapper turns every error into a network timeout. StatisticsFeedback loads the categories
 * with the stored feedback and toggles them, then saves the changed ones and goes back.
 * FeedbackViewModel loads topics, offers those that match the reaction in its saved state, and
 * sends the chosen ones for the media named there.
 */
package it.jalbedex.app.statistics_feedback

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.discover.await
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesFeedbacksUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesWithFeedbacksUseCase
import it.jalbedex.app.domain.usecase.categories.SetCategoriesFeedbackUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.feedbacks.GetFeedbacksUseCase
import it.jalbedex.app.domain.usecase.feedbacks.SendArticlesFeedbacksUseCase
import it.jalbedex.app.domain.usecase.feedbacks.SendBooksFeedbacksUseCase
import it.jalbedex.app.domain.usecase.italian
import it.jalbedex.app.domain.usecase.skills.GetLevelsSkillUseCase
import it.jalbedex.app.domain.usecase.skills.SearchSkillsInterestUseCase
import it.jalbedex.app.domain.usecase.skills.SetSkillsInterestUseCase
import it.jalbedex.app.domain.usecase.skills.SkillsFollowedEventManager
import it.jalbedex.app.domain.usecase.tokens
import it.jalbedex.app.discover.users
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.category.CategoryFeedback
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.feedback.Topic
import it.jalbedex.app.entity.feedback.Topics
import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.feedback.data.FeedbackAction
import it.jalbedex.app.feedback.data.FeedbackViewModel
import it.jalbedex.app.navigation.NavigationAction
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.statistics.data.TypeListSave
import it.jalbedex.app.statistics_feedback.data.StatisticsFeedbackAction
import it.jalbedex.app.statistics_feedback.data.StatisticsFeedbackViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The two feedback screens through their view models and the real use cases: StatisticsFeedback
 * saves only the categories whose like changed, and FeedbackList sends the topics chosen among
 * those of the screen's reaction.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackRulesTest {

    /**
     * One entry per back call; the save test waits on it.
     */
    private val backs = mutableListOf<Unit>()
    /**
     * navigate does nothing and actions never emits, so back is the only navigation the tests can
     * observe.
     */
    private val navigation = object : NavigationManager {
        override val actions = MutableSharedFlow<Nothing>()
        override suspend fun navigate(directions: NavigationAction) = Unit
        override suspend fun back() { backs += Unit }
    }
    /**
     * Every error maps to the same timeout exception.
     */
    private val errors = fake<ErrorMapper>("map" to { JalbeDexException.NetworkErrorTimeOut() })

    /**
     * saved collects the third argument of each setFeedback call.
     */
    private fun statisticsFeedback(saved: MutableList<Any?>): StatisticsFeedbackViewModel {
        // Two categories. Only history has a stored feedback, Like.
        val categories = fake<it.jalbedex.app.domain.usecase.categories.CategoryRepository>(
            "fetchCategories" to { listOf(Category.mock().copy(id = "history"), Category.mock().copy(id = "science")) },
            "fetchFeedbacks" to { listOf(CategoryFeedback("history", Feedback.Like)) },
            "setFeedback" to { args -> saved += args[2] },
        )
        val skills = fake<it.jalbedex.app.domain.usecase.skills.SkillRepository>()
        // The saved state's arg selects the categories list.
        return StatisticsFeedbackViewModel(
            GetLevelsSkillUseCase(skills, italian),
            GetCategoriesWithFeedbacksUseCase(GetCategoriesUseCase(categories, italian), GetCategoriesFeedbacksUseCase(categories, tokens, italian)),
            SearchSkillsInterestUseCase(skills, tokens, users { User.mock() }, italian),
            SetCategoriesFeedbackUseCase(categories, tokens, italian),
            fake<LogAnalyticsEventUseCase>("invoke" to { }),
            SetSkillsInterestUseCase(skills, tokens, italian),
            SavedStateHandle(mapOf("arg" to TypeListSave.Categories.encode())),
            errors,
            navigation,
            SkillsFollowedEventManager(),
            Mutex(),
            LogScreenUseCase(fake("logScreen" to { })),
        )
    }

    @Test
    fun statisticsFeedback_savesOnlyTheChangedLikes_thenGoesBack() {
        val saved = mutableListOf<Any?>()
        val model = statisticsFeedback(saved)
        val loaded = model.stateFlow.await("categories") { it.categories is LazyData.Data }
        // No diffs right after loading.
        assertTrue(loaded.categoriesDiffs.isEmpty())

        // Toggles each category once: history goes from Like to Empty and science becomes Like, so
        // both differ from what was loaded.
        loaded.categories.dataOrNull()!!.forEach { model.dispatch(StatisticsFeedbackAction.ToggleFeedback(it)) }
        val toggled = model.stateFlow.await("both toggled") { it.categoriesDiffs.size == 2 }
        assertEquals(listOf(Feedback.Empty, Feedback.Like), toggled.categories.dataOrNull()!!.map { it.feedback })

        model.dispatch(StatisticsFeedbackAction.SaveFeedbacks(TypeListSave.Categories))
        // Saving goes back and returns save to Empty.
        model.stateFlow.await("saved") { backs.isNotEmpty() && it.save == LazyData.Empty }
        // One setFeedback call carries the (id, feedback) pairs of the changed categories, in
        // category order.
        assertEquals(listOf<Any?>(listOf("history" to Feedback.Empty, "science" to Feedback.Like)), saved)
    }

    /**
     * liked is stored under is_liked, and the media is abstract a1.
     */
    private fun feedback(liked: Boolean, sent: MutableList<Any?>) = FeedbackViewModel(
        GetFeedbacksUseCase(
            fake("getTopics" to {
                // Topics 1 and 3 are disliked and topic 2 is liked.
                Topics(listOf(Topic(1, "Too long", liked = false, disliked = true), Topic(2, "Clear", liked = true, disliked = false), Topic(3, "Dull", liked = false, disliked = true)))
            }),
            tokens,
            italian,
        ),
        SendBooksFeedbacksUseCase(fake("sendBooksTopics" to { args -> sent.add(listOf(args[2], args[3], args[4])) }), tokens, fake<LogAnalyticsEventUseCase>("invoke" to { }), italian),
        SendArticlesFeedbacksUseCase(fake(), tokens, fake<LogAnalyticsEventUseCase>("invoke" to { }), italian),
        SavedStateHandle(mapOf("is_liked" to liked, "media_arg" to MediaArg.Abstract("a1").encode())),
        LogScreenUseCase(fake("logScreen" to { })),
        navigation,
        errors,
        Mutex(),
    )

    @Test
    fun feedbackList_offersTheReactionsTopics_andSendsTheChosenOnes() {
        val sent = mutableListOf<Any?>()
        val model = feedback(liked = false, sent = sent)
        val topics = model.stateFlow.await("topics") { it.topics is LazyData.Data }.topics.dataOrNull()!!
        // A disliked reaction offers only the disliked topics.
        assertEquals(listOf(1, 3), topics.map { it.id })

        // Chooses topic 3, the second one offered.
        model.dispatch(FeedbackAction.ToggleTopic(topics[1]))
        val chosen = model.stateFlow.await("topic chosen") { it.topicsToSend.isNotEmpty() }
        model.dispatch(FeedbackAction.SendTopics(chosen.topicsToSend))
        model.stateFlow.await("sent") { it.topicsSent is LazyData.Data }
        // sendBooksTopics receives the abstract id, the reaction as disliked and the chosen topic
        // ids, as its third to fifth arguments.
        assertEquals(listOf<Any?>(listOf("a1", "disliked", listOf(3))), sent)
    }
}
