package it.jalbedex.app.content

import android.app.Application
import it.jalbedex.app.JalbeDexTestRunner
import it.jalbedex.app.aichat.data.AiChatAction
import it.jalbedex.app.aichat.data.AiChatViewModel
import it.jalbedex.app.aichat.data.TypeMessages
import it.jalbedex.app.auth.RecordingNavigation
import it.jalbedex.app.content.Backend.context
import it.jalbedex.app.content.Backend.moshi
import it.jalbedex.app.data.repository.abstracts.network.AbstractNetworkModule
import it.jalbedex.app.data.repository.aiChat.AiChatModule
import it.jalbedex.app.data.repository.aiChat.AiChatRepositoryImpl
import it.jalbedex.app.data.repository.aiChat.SSEClient
import it.jalbedex.app.data.repository.cms.CmsModule
import it.jalbedex.app.domain.usecase.aiChat.AiChatUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.language.AppLanguage
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase
import it.jalbedex.app.entity.datatype.LazyData
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The AI chat's answer streams from the backend stand-in through SSEClient into the chat's list. */
@RunWith(JalbeDexTestRunner::class)
@Config(application = Application::class)
class AiChatViewModelTest {

    @get:Rule val viewModels = ViewModels()

    @Test
    fun question_isAnsweredByTheStream_withItsBooksLinked() {
        val token = Backend.signUp()
        val english = GetAppLanguageUseCase(fake("getAppLanguage" to { AppLanguage.EN }))
        val repository = AiChatRepositoryImpl(
            AiChatModule.provideApi(context, moshi), CmsModule.provideApi(context, moshi),
            AbstractNetworkModule.provideApi(context, moshi), Backend.interceptor, Backend.database(),
            context.getSharedPreferences("chat", 0), context,
        )
        val viewModel = viewModels.keep(AiChatViewModel(
            Backend.noAnalytics, english, Backend.noScreens, SSEClient(Backend.interceptor, english),
            fake<GetUserUseCase>("invoke" to { User.mock() }),
            AiChatUseCase(repository, Backend.tokens(token), Backend.english(token)),
            Backend.tokens(token), RecordingNavigation(), Backend.errorMapper, Mutex(),
        ))
        val state = viewModel.stateFlow

        viewModel.dispatch(AiChatAction.SetLocalizedStrings("Hi", "a", "b", "c", "other", "No answer"))
        Backend.waitUntil("the conversation") { state.value.chatId != null && state.value.user is LazyData.Data }
        assertEquals(listOf("Hi"), state.value.typeMessages.filterIsInstance<TypeMessages.Ai>().map { it.text.dataOrNull() })

        viewModel.dispatch(AiChatAction.SendMessage("stoic meditations"))
        Backend.waitUntil("the streamed answer") {
            (state.value.typeMessages.last() as? TypeMessages.Ai)?.abstractLinkedList?.isNotEmpty() == true
        }

        val messages = state.value.typeMessages
        assertEquals(TypeMessages.User("stoic meditations"), messages[messages.size - 2])
        val answer = messages.last() as TypeMessages.Ai
        assertTrue(answer.text.dataOrNull()!!.contains("<a href=\"bk-01\">Meditations</a>"))
        assertEquals("bk-01", answer.abstractLinkedList!!.first().id)
    }
}
