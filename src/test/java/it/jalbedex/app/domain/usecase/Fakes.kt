package it.jalbedex.app.domain.usecase

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCaseImpl
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.domain.usecase.user.token.UserToken
import java.lang.reflect.Proxy

/**
 * A fake of a repository interface whose data layer is not in the build yet: each named method
 * answers from its lambda (given the call's arguments), any other call fails the test.
 */
inline fun <reified T> fake(vararg answers: Pair<String, (Array<Any?>) -> Any?>): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        val answer = answers.toMap()[method.name] ?: error("unexpected call ${T::class.simpleName}.${method.name}")
        answer(args ?: emptyArray())
    } as T

val token = UserToken(id = 7, token = "access", refreshToken = "refresh", isNew = false, userVerified = true)
val tokens = GetUserTokenUseCase(fake("getUserToken" to { token }))
val italian = GetContentLanguageUseCaseImpl(fake("get" to { ContentLanguage.IT }), tokens)
