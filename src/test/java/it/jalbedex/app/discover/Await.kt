package it.jalbedex.app.discover

import android.os.Looper
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.policy.Policy
import kotlinx.coroutines.flow.StateFlow
import org.robolectric.Shadows.shadowOf

/**
 * Lets the main looper run the view model's coroutines until the state meets the condition; fails
 * with the last state after about three seconds.
 */
fun <S> StateFlow<S>.await(what: String, condition: (S) -> Boolean): S {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition(value)) return value
        Thread.sleep(10)
    }
    throw AssertionError("$what never happened: $value")
}

/** The user use case answering from the block, which may throw as a failing load does. */
fun users(user: () -> User) = object : GetUserUseCase {
    override suspend fun invoke(policy: Policy): User = user()
    override suspend fun updateUserFreemium(isFreemium: Boolean) = Unit
}
