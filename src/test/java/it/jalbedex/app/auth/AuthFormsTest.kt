/*
 * Drives the sign-in, password and forgot-password view models directly, with no screen: a test
 * dispatches actions, then runs the main looper with idle() so the work those actions queued there
 * finishes before the asserts. Every collaborator is a fake. A SignInRepository records each
 * e-mail sign-in, use cases built with fake(...) append their names to a list, and
 * RecordingNavigation turns navigation into route strings. Each test first shows what a form
 * refuses to send, then what a valid form sends and where it goes. JUnit makes a new test instance
 * per test, so the recorders start empty each time.
 */
package it.jalbedex.app.auth

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import it.jalbedex.app.common.validation.ValidationError
import it.jalbedex.app.data.DataModule
import it.jalbedex.app.data.error.ErrorMapperImpl
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.auth.old.CheckOldCredentialsUseCase
import it.jalbedex.app.domain.usecase.auth.password.ResetFirebasePasswordUseCase
import it.jalbedex.app.domain.usecase.auth.password.ResetOldEmailPasswordUseCase
import it.jalbedex.app.domain.usecase.auth.signin.SignInRepository
import it.jalbedex.app.domain.usecase.auth.signin.SignInWithEmailAndPasswordUseCase
import it.jalbedex.app.domain.usecase.auth.signin.SignInWithFacebookUseCase
import it.jalbedex.app.domain.usecase.auth.signin.SignInWithGoogleUseCase
import it.jalbedex.app.domain.usecase.auth.type.GetEmailTypeUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.entity.auth.EmailAccountType
import it.jalbedex.app.entity.auth.EmailType
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.forgotpassword.data.ForgotPasswordAction
import it.jalbedex.app.forgotpassword.data.ForgotPasswordViewModel
import it.jalbedex.app.navigation.NavigationAction
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AuthDirections
import it.jalbedex.app.password.data.PasswordAction
import it.jalbedex.app.password.data.PasswordEvent
import it.jalbedex.app.password.data.PasswordViewModel
import it.jalbedex.app.signin.data.SignInNewAction
import it.jalbedex.app.signin.data.SignInNewViewModel
import it.jalbedex.app.entity.datatype.UIEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Navigation recorded as routes ("back" for a step back). */
class RecordingNavigation : NavigationManager {
    /**
     * Routes in call order. A navigate with an action that is not a Destination is also recorded
     * as "back", so these tests can't tell it from back().
     */
    val routes = mutableListOf<String>()
    /**
     * Nothing in these tests emits on this flow; the recorder only captures the calls.
     */
    override val actions = MutableSharedFlow<UIEvent<NavigationAction>>()
    override suspend fun navigate(directions: NavigationAction) {
        routes += (directions as? NavigationAction.Destination)?.route ?: "back"
    }
    override suspend fun back() {
        routes += "back"
    }
}

/**
 * Runs the tasks queued on the main looper so far, so the work that dispatched actions posted
 * there is done before a test checks state.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Shared by every view model here and built with the app's own Moshi, so error mapping behaves as
 * it does in the app.
 */
val errorMapper = ErrorMapperImpl(DataModule().provideMoshi())
/**
 * A screen-logging use case whose fake call does nothing.
 */
val logScreen = LogScreenUseCase(fake("logScreen" to { }))

/** The sign-in, password and forgot-password forms: what they check before calling, and where they go. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthFormsTest {
    private val navigation = RecordingNavigation()
    // One entry per e-mail sign-in, as [email, password, name].
    private val signIns = mutableListOf<List<Any?>>()

    private fun signInRepository() = object : SignInRepository {
        override suspend fun signInWithEmailAndPassword(email: String, password: String, name: String?) {
            signIns += listOf(email, password, name)
        }
        // Google and Facebook throw if reached; these tests only take the e-mail path.
        override suspend fun signInWithGoogle(activity: FragmentActivity, clientId: String) = error("not used")
        override suspend fun signInWithFacebook(activity: FragmentActivity) = error("not used")
    }

    private fun signInNew(repository: SignInRepository) = SignInNewViewModel(
        SignInWithGoogleUseCase(repository), SignInWithFacebookUseCase(repository),
        SignInWithEmailAndPasswordUseCase(repository), errorMapper, navigation, logScreen, Mutex(),
    )

    @Test
    fun signInNew_checksTheFormFirst_thenSignsInWithoutANameAndOpensMain() {
        val model = signInNew(signInRepository())

        // "reader@mail" fails the e-mail check, and "abc12" has five characters, one short of
        // MinLength(6).
        model.dispatch(SignInNewAction.SetEmail("reader@mail"))
        model.dispatch(SignInNewAction.SetPassword("abc12"))
        model.dispatch(SignInNewAction.SignIn)
        idle()
        assertEquals(ValidationError.Email, model.stateFlow.value.emailValidation)
        assertEquals(ValidationError.MinLength(6), model.stateFlow.value.passwordValidation)
        // With either field invalid, SignIn calls neither the repository nor navigation.
        assertTrue(signIns.isEmpty() && navigation.routes.isEmpty())

        model.dispatch(SignInNewAction.SetEmail("reader@mail.example"))
        model.dispatch(SignInNewAction.SetPassword("abc123"))
        model.dispatch(SignInNewAction.SignIn)
        idle()
        // The name is null: this form signs in without asking for one.
        assertEquals(listOf(listOf("reader@mail.example", "abc123", null)), signIns)
        assertEquals(LazyData.unit(), model.stateFlow.value.signIn)
        assertEquals(listOf("main/true"), navigation.routes)
    }

    // Each fake appends a fixed label to calls, so the list shows which use cases ran and in what
    // order.
    private fun password(type: EmailAccountType, calls: MutableList<String>) = PasswordViewModel(
        GetEmailTypeUseCase(fake("getEmailType" to { EmailType(type, null, null) })),
        ResetOldEmailPasswordUseCase(fake("resetOldEmailPassword" to { calls += "reset old" })),
        ResetFirebasePasswordUseCase(fake("resetFirebasePassword" to { calls += "reset firebase" })),
        SignInWithEmailAndPasswordUseCase(fake("signInWithEmailAndPassword" to { calls += "sign in" })),
        CheckOldCredentialsUseCase(fake("checkOldCredentials" to { calls += "check old" })),
        SavedStateHandle(mapOf("email" to "reader@mail.example")),
        errorMapper, navigation, logScreen,
    )

    @Test
    fun password_followsTheAccountType() {
        val old = mutableListOf<String>()
        // All three actions are dispatched before one idle(), and the recorded order is the order
        // the work ran.
        password(EmailAccountType.Old, old).run {
            dispatch(PasswordAction.SetPassword("abc123"))
            dispatch(PasswordAction.SignIn)
            dispatch(PasswordAction.ResetPassword)
        }
        idle()
        // Old accounts have their old credentials checked before the sign-in.
        assertEquals(listOf("check old", "sign in", "reset old"), old)

        val unseen = mutableListOf<String>()
        val model = password(EmailAccountType.Unseen, unseen)
        model.dispatch(PasswordAction.SetPassword("abc123"))
        model.dispatch(PasswordAction.SignIn)
        idle()
        // An account type that can't sign in ends in an error, not in Main.
        assertTrue(unseen.isEmpty() && model.stateFlow.value.signIn is LazyData.Error)
        // This "main/true" comes from the Old model's sign-in. Both models share the test's
        // navigation, and the Unseen model adds no route.
        assertEquals(listOf("main/true"), navigation.routes)
        // The events flow keeps exactly one event here, the sign-in error.
        assertTrue(model.eventsFlow.replayCache.single().value is PasswordEvent.SignInError)
    }

    @Test
    fun forgotPassword_sendsTheResetOnlyForAValidEmail_thenShowsTheSuccessScreen() {
        val resets = mutableListOf<Any?>()
        val model = ForgotPasswordViewModel(
            ResetFirebasePasswordUseCase(fake("resetFirebasePassword" to { resets += it[0] })),
            logScreen, navigation, errorMapper, Mutex(),
        )

        // Both an empty e-mail and "not an email" are refused without a call.
        model.dispatch(ForgotPasswordAction.ResetPassword)
        model.dispatch(ForgotPasswordAction.SetEmail("not an email"))
        model.dispatch(ForgotPasswordAction.ResetPassword)
        idle()
        assertTrue(resets.isEmpty() && navigation.routes.isEmpty())

        model.dispatch(ForgotPasswordAction.SetEmail("reader@mail.example"))
        model.dispatch(ForgotPasswordAction.ResetPassword)
        idle()
        // it[0] is the first argument the fake received, the e-mail that was sent.
        assertEquals(listOf<Any?>("reader@mail.example"), resets)
        assertEquals(listOf(AuthDirections.ForgotPasswordSuccess.route), navigation.routes)
    }
}
