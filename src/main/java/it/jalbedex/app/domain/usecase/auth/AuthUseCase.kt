/*
 * Runs the full sign-in. It reads the app language, signs in with the given AuthResult, saves the
 * token, fetches the user under the network policy, and sets the content language to match the app
 * language. A private helper binds the pre-login onboarding A/B test to the visitor id and records
 * the binding outcome.
 */
package it.jalbedex.app.domain.usecase.auth

import com.google.firebase.auth.AuthResult
import it.jalbedex.app.domain.ext.isErrorIn400
import it.jalbedex.app.domain.ext.isErrorIn500
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abtest.onboarding.GetAbTestOnBoardingUseCase
import it.jalbedex.app.domain.usecase.abtest.visitor.MatchAbTestToVisitorIdUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase
import it.jalbedex.app.domain.usecase.user.language.content.SaveContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.SaveUserTokenUseCase
import it.jalbedex.app.entity.abtest.AbTestSlug
import it.jalbedex.app.entity.abtest.AbTestStatus
import javax.inject.Inject

class AuthUseCase @Inject constructor(
    private val getAppLanguageUseCase: GetAppLanguageUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val saveContentLanguageUseCase: SaveContentLanguageUseCase,
    private val saveUserTokenUseCase: SaveUserTokenUseCase,
    private val authRepository: AuthRepository,
    private val matchAbTestToVisitorIdUseCase: MatchAbTestToVisitorIdUseCase,
    private val getAbTestOnBoardingUseCase: GetAbTestOnBoardingUseCase,
) {

    /**
     * The steps run in strict sequence, so an exception from any step stops the rest; the content
     * language is saved only after the user has been fetched.
     */
    suspend fun execute(auth: AuthResult?): User {
        val appLanguage = getAppLanguageUseCase.invoke()
        val userToken = authRepository.signIn(appLanguage = appLanguage, auth = auth)
        saveUserTokenUseCase.execute(userToken)
        val user = getUserUseCase(Policy.Network).nullToError()
        // Falls back to the default when fromCode finds no content language for the app language's
        // code.
        val contentLanguage = ContentLanguage.fromCode(appLanguage.code) ?: ContentLanguage.default()
        saveContentLanguageUseCase(contentLanguage)

        return user
    }

    private suspend fun checkAbTestForMatchingUser() {
        // Fetched outside runCatching, so a failure here goes straight to the caller rather than
        // to the error branches below.
        val abTest = getAbTestOnBoardingUseCase()
        runCatching {
            // All four conditions must hold, and the binding is saved as true only after the match
            // call returns without throwing.
            if (abTest.slug == AbTestSlug.PRE_LOGIN && !abTest.isBindWithVisitorId && abTest.hasVisitorId && abTest.status == AbTestStatus.ACTIVE) {
                matchAbTestToVisitorIdUseCase.invoke().also {
                    getAbTestOnBoardingUseCase.saveBinding(isBindWithVisitorId = true)
                }
            }
        }.onFailure {
            // Both failure classes still record a binding, the 500 case with saveBinding's default
            // argument; any other failure is swallowed and nothing is saved.
            if (it.isErrorIn400()) {
                getAbTestOnBoardingUseCase.saveBinding(isBindWithVisitorId = true)
            } else if (it.isErrorIn500()) {
                getAbTestOnBoardingUseCase.saveBinding()
            }
        }
    }
}
