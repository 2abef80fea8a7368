/*
 * Runs the splash screen's startup. Creating the ViewModel starts auth, which calls the
 * contents-clearing use case, then restores a session while the splash animation plays. It then
 * navigates to the main destination or to the welcome screen. For a signed-in user it may first
 * bind an active pre-login A/B test to the visitor id. Screen-view logging is a separate action.
 */
package it.jalbedex.app.splash.data

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import it.jalbedex.app.domain.ext.catchToNullSuspend
import it.jalbedex.app.domain.ext.isErrorIn400
import it.jalbedex.app.domain.ext.isErrorIn500
import it.jalbedex.app.domain.ext.launchCatch
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.abtest.onboarding.GetAbTestOnBoardingUseCase
import it.jalbedex.app.domain.usecase.abtest.visitor.MatchAbTestToVisitorIdUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.auth.splash.SplashAuthUseCase
import it.jalbedex.app.domain.usecase.contents.clear.ClearContentsUseCase
import it.jalbedex.app.entity.abtest.AbTestSlug
import it.jalbedex.app.entity.abtest.AbTestStatus
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import it.jalbedex.app.navigation.directions.AuthDirections
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class SplashViewModel @Inject constructor(
  private val splashAuthUseCase: SplashAuthUseCase,
  private val navigationManager: NavigationManager,
  private val logScreenUseCase: LogScreenUseCase,
  private val clearContentsUseCase: ClearContentsUseCase,
  private val getAbTestOnBoardingUseCase: GetAbTestOnBoardingUseCase,
  private val matchAbTestToVisitorIdUseCase: MatchAbTestToVisitorIdUseCase,
  private val prefs: SharedPreferences,
) : ViewModel() {

  /**
   * Only read for its default animationDurationMillis, which sets the minimum splash time in auth.
   */
  private val stateFlow = MutableStateFlow(SplashState())
  val state: StateFlow<SplashState> = stateFlow

  init {
    // Auth begins as soon as the ViewModel exists, so the screen never has to dispatch it.
    dispatch(SplashAction.Auth)
  }

  private suspend fun auth() = coroutineScope {
    clearContentsUseCase()

    // Session restore and the delay run concurrently, so any exception from restore becomes null
    // and leads to Welcome.
    val sessionDeferred = async { catchToNullSuspend { splashAuthUseCase.invoke() } }
    // Keep the splash visible for at least the animation duration
    val delaySplashDeferred = async { delay(state.value.animationDurationMillis.toLong()) }
    // The wait lasts as long as the slower of the two. With a 1500 ms animation, a 400 ms restore
    // navigates at about 1500 ms, and a 2000 ms restore navigates at about 2000 ms.
    delaySplashDeferred.await()
    val session = sessionDeferred.await()
    when {
      session != null -> {
        // A signed-in user binds a running pre-login test to the visitor; that never stops the start.
        catchToNullSuspend { checkAbTestForMatchingUser() }
        navigationManager.navigate(AppDirections.Main.destination())
      }
      else -> navigationManager.navigate(AuthDirections.Welcome.destination)
    }
  }

  private suspend fun checkAbTestForMatchingUser() {
    val abTest = getAbTestOnBoardingUseCase()
    // Matching happens only for an active pre-login test that has a visitor id and is not yet
    // bound.
    if (abTest.slug != AbTestSlug.PRE_LOGIN) return
    if (abTest.isBindWithVisitorId || !abTest.hasVisitorId ||
      abTest.status != AbTestStatus.ACTIVE
    ) {
      return
    }

    try {
      matchAbTestToVisitorIdUseCase() // force update ab test variant
      getAbTestOnBoardingUseCase.saveBinding(true) // if everything is ok set bind to true
    } catch (e: Throwable) {
      // A 4xx error still marks the binding as saved, so the match is not retried. A 5xx error
      // calls saveBinding with its default argument. Any other error saves nothing.
      when {
        e.isErrorIn400() -> getAbTestOnBoardingUseCase.saveBinding(true)
        e.isErrorIn500() -> getAbTestOnBoardingUseCase.saveBinding()
      }
    }
  }

  private suspend fun logScreen() {
    logScreenUseCase(Screen.Splash)
  }

  fun dispatch(action: SplashAction) {
    when (action) {
      is SplashAction.Auth -> viewModelScope.launchCatch(block = { auth() }) {
        navigationManager.navigate(AuthDirections.Welcome.destination)
      }

      SplashAction.ScreenViewed -> viewModelScope.launchSafe { logScreen() }
    }
  }
}
