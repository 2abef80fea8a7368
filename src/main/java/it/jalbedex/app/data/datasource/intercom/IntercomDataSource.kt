/*
 * Batches Intercom user attribute changes so they go out together. Each update call adds a value
 * to a shared builder under a lock and emits a signal. A collector started at construction waits
 * until five seconds pass with no new signal, then builds the accumulated attributes and sends
 * them in one update. Login registers the user by email first, then queues name, email and id.
 */
package it.jalbedex.app.data.datasource.intercom

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import it.jalbedex.app.domain.ext.emptyOrBlankToNull
import it.jalbedex.app.domain.usecase.user.info.User
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@Singleton
class IntercomDataSource @Inject constructor() {

    /**
     * Debounce takes milliseconds, hence the multiplication by 1000 below.
     */
    private val sendDelaySeconds = 5L

    /**
     * This is a var because the collector swaps in an empty builder after each send. Every read
     * and write of it is synchronized on this instance.
     */
    private var newUserAttributes: UserAttributes.Builder = UserAttributes.Builder()
    /**
     * Carries no data. It only signals that the builder changed, which restarts the debounce
     * window.
     */
    private val attributesChangedPublisher = MutableSharedFlow<Unit>()

    init {
        // The collector runs in GlobalScope, so it is not tied to any lifecycle and starts as soon
        // as the singleton is created.
        GlobalScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            attributesChangedPublisher
                .debounce(sendDelaySeconds * 1000)
                .collect {
                    Timber.tag("INTERCOM").d("Intercom - Scheduled User Attributes update")
                    // Start a fresh builder at each send, so the next update only carries
                    // attributes set since then.
                    val userAttributes = synchronized(this@IntercomDataSource) {
                        newUserAttributes.build().also { newUserAttributes = UserAttributes.Builder() }
                    }
                    Timber.tag("INTERCOM").d("User Attributes Updated ${userAttributes.debug()}")
                    Intercom.client().updateUser(userAttributes)
                }
        }
    }

    suspend fun updateUserId(userId: String) {
        // Only empty strings are skipped. A blank string still sets the attribute and restarts the
        // timer.
        if (userId.isNotEmpty()) {
            synchronized(this) { newUserAttributes.withUserId(userId) }
            attributesChangedPublisher.emit(Unit)
        }
    }

    suspend fun updateEmail(email: String) {
        if (email.isNotEmpty()) {
            synchronized(this) { newUserAttributes.withEmail(email) }
            attributesChangedPublisher.emit(Unit)
        }
    }

    suspend fun updateName(name: String) {
        if (name.isNotEmpty()) {
            synchronized(this) { newUserAttributes.withName(name) }
            attributesChangedPublisher.emit(Unit)
        }
    }
    /**
     * The rating is sent as a string custom attribute.
     */
    fun updateAppStarRating(rating: Int) {
        addCustomAttributes(INTERCOM_APP_STAR_RATE, rating.toString())
    }

    //region PRIVATE METHODS
    private fun addCustomAttributes(key: String, value: String) {
        synchronized(this) { newUserAttributes.withCustomAttribute(key, value) }
        // runBlocking lets non-suspending callers emit, but it blocks the calling thread until the
        // emit returns.
        runBlocking {
            attributesChangedPublisher.emit(Unit)
        }
    }
    //endregion

    //region LOGIN/LOGOUT
    fun logout() {
        Intercom.client().logout()
    }

    private fun login(email: String) {
        val userRegistration = Registration.create().withEmail(email)
        Intercom.client().loginIdentifiedUser(userRegistration)
    }

    suspend fun login(user: User) {
        login(user.email)
        // Falls back to the email when both names are empty. For example, "" and "" join to " ",
        // which trims to "" and then becomes null.
        updateName("${user.firstName} ${user.lastName}".trimStart().trimEnd().emptyOrBlankToNull() ?: user.email)
        updateEmail(user.email)
        updateUserId(user.id.toString())
    }
    //endregion

    companion object {
        private const val INTERCOM_APP_STAR_RATE = "app_star_rating"
    }
}

/**
 * Each entry is prefixed with a space, giving output like " name: X email: Y".
 */
fun UserAttributes.debug(): String =
    toMap().toList().fold("") { acc, pair -> "$acc ${pair.first}: ${pair.second}" }
