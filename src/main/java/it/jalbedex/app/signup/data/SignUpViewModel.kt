/*
 * Drives a sign-up form: it seeds one state object from navigation arguments, applies field edits
 * sent from the UI, and on submit validates name, password and consent before calling the sign-up
 * and marketing use cases. All input enters through dispatch, which launches each action as a
 * coroutine in viewModelScope. Changes are published as fresh copies of the state on stateFlow,
 * and failures also go out as one-off events on eventsFlow. Editing name, password or the consent
 * flag clears that field's validation error, which is set again only by a submit attempt. A
 * successful sign-up ends by navigating to the main destination.
 */
package it.jalbedex.app.signup.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.common.validation.ValidationError
import it.jalbedex.app.common.validation.then
import it.jalbedex.app.common.validation.validateEmpty
import it.jalbedex.app.common.validation.validateMinLength
import it.jalbedex.app.common.validation.validateTrue
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.auth.signup.SignUpWithEmailAndPasswordUseCase
import it.jalbedex.app.domain.usecase.user.marketing.SetEmailMarketingUseCase
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class SignUpViewModel @Inject constructor(
    private val signUpWithEmailAndPasswordUseCase: SignUpWithEmailAndPasswordUseCase,
    private val setEmailMarketingUseCase: SetEmailMarketingUseCase,
    private val errorMapper: ErrorMapper,
    private val savedStateHandle: SavedStateHandle,
    private val navigationManager: NavigationManager,
    private val logScreenUseCase: LogScreenUseCase,
) : ViewModel() {

    /**
     * The "email" argument is required: the !! throws while the state below is being initialised
     * if it is missing.
     */
    private fun emailArg(): String = savedStateHandle.get<String>("email")!!

    /**
     * A missing "name" falls back to an empty string, so the form starts with a blank name field.
     */
    private fun nameArg(): String = savedStateHandle.get<String>("name") ?: ""

    /**
     * Holds all screen data; every setter replaces it with a modified copy rather than changing it
     * in place.
     */
    private val state = MutableStateFlow(SignUpState(emailArg(), nameArg()))

    val stateFlow = state as StateFlow<SignUpState>

    /**
     * A replay of 1 keeps the latest error event for a collector that subscribes after it was
     * emitted.
     */
    private val events = MutableSharedFlow<UIEvent<SignUpEvent>>(1)

    val eventsFlow = events as SharedFlow<UIEvent<SignUpEvent>>

    /**
     * Clearing the error on edit makes the message disappear as soon as the user changes the
     * field.
     */
    private suspend fun setName(name: String) {
        state.emit(
            state.value.copy(
                name = name,
                nameValidation = null
            )
        )
    }

    private suspend fun setPassword(password: String) {
        state.emit(
            state.value.copy(
                password = password,
                passwordValidation = null
            )
        )
    }

    private suspend fun setEmailMarketing(emailMarketing: Boolean) {
        state.emit(
            state.value.copy(emailMarketing = emailMarketing)
        )
    }

    private suspend fun setPrivacyAndTerms(privacyAndTerms: Boolean) {
        state.emit(
            state.value.copy(
                privacyAndTerms = privacyAndTerms,
                privacyAndTermsValidation = null
            )
        )
    }

    /**
     * The first block performs sign-up, and the second receives the thrown exception e and reports
     * it.
     */
    private fun signUp(): Action = action(
        {
            // The form values are read once, so the values that are validated are the ones
            // submitted, even if edits arrive while this coroutine is suspended.
            val email = state.value.email
            val name = state.value.name
            val password = state.value.password
            val emailMarketing = state.value.emailMarketing
            val privacyAndTerms = state.value.privacyAndTerms

            validation(
                name = name,
                password = password,
                privacyAndTerms = privacyAndTerms
            ).let {
                // An invalid form leaves the action here, before the loading state or any use case
                // call; the user sees only the field errors that validation has just set.
                if (!it) return@action
            }

            state.emit(
                state.value.copy(
                    signUp = LazyData.Loading()
                )
            )
            // If this call throws, the later steps are skipped and the error block runs, so the
            // marketing preference is stored only after sign-up returns.
            signUpWithEmailAndPasswordUseCase.invoke(
                email = email,
                password = password,
                name = name
            )
            setEmailMarketingUseCase(emailMarketing)
            state.emit(
                state.value.copy(
                    signUp = LazyData.unit()
                )
            )
            // Navigation happens only after signUp is marked complete, so the state never shows
            // success without it.
            navigationManager.navigate(
                directions = AppDirections.Main.destination(true)
            )
        },
        { e ->
            state.emit(
                state.value.copy(
                    signUp = e.toError(errorMapper)
                )
            )
            // The failure is reported twice: as an error value in state for rendering, and as a
            // single event for one-time feedback.
            events.emit(SignUpEvent.SignUpError(errorMapper.map(e)).toUIEvent())
        }
    )

    private suspend fun validation(
        name: String,
        password: String,
        privacyAndTerms: Boolean,
    ): Boolean {
        // All three checks run, not stopping at the first failure, so every invalid field gets its
        // message in one attempt.
        val nameError = validateName(name)
        val passwordError = validatePassword(password)
        val privacyAndTermsError = validatePrivacyAndTermsValidation(privacyAndTerms)

        state.emit(
            state.value.copy(
                nameValidation = nameError,
                passwordValidation = passwordError,
                privacyAndTermsValidation = privacyAndTermsError
            )
        )

        // Submission goes ahead only when all three results are null.
        return nameError == null && passwordError == null && privacyAndTermsError == null
    }

    private fun validateName(name: String): ValidationError.Empty? {
        return name.validateEmpty()
    }

    private fun validatePassword(password: String): ValidationError? {
        // The empty check is combined with a minimum length of six, so "abc", with three
        // characters, falls short.
        return password.validateEmpty().then { password.validateMinLength(6) }
    }

    /**
     * The consent box has to be ticked; false yields a ValidationError.False.
     */
    private fun validatePrivacyAndTermsValidation(restrictiveClause: Boolean): ValidationError.False? {
        return restrictiveClause.validateTrue()
    }

    private suspend fun logScreen() {
        logScreenUseCase(Screen.SignUp)
    }

    /**
     * Every branch launches in viewModelScope, so work still running stops when the ViewModel is
     * cleared.
     */
    fun dispatch(action: SignUpAction) {
        when (action) {
            is SignUpAction.SignUp -> launchAction(
                scope = viewModelScope,
                action = signUp()
            )
            is SignUpAction.SetEmailMarketing -> launchSafe(viewModelScope) {
                setEmailMarketing(action.emailMarketing)
            }
            is SignUpAction.SetName -> launchSafe(viewModelScope) { setName(action.name) }
            is SignUpAction.SetPassword -> launchSafe(viewModelScope) {
                setPassword(action.password)
            }
            is SignUpAction.SetPrivacyAndTerms -> launchSafe(viewModelScope) {
                setPrivacyAndTerms(action.privacyAndTerms)
            }
            SignUpAction.Close -> launchSafe(viewModelScope) {
                navigationManager.back()
            }
            is SignUpAction.Web -> launchSafe(viewModelScope) {
                navigationManager.navigate(
                    directions = AppDirections.Web.destination(action.url)
                )
            }
            // The UI sends this when the screen is shown, and it records the SignUp screen for
            // analytics.
            SignUpAction.ScreenViewed -> launchSafe(viewModelScope) {
                logScreen()
            }
        }
    }
}
