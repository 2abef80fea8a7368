/*
 * Signs the user out of Intercom, Firebase, Facebook and Google, then deletes queued offline
 * progress requests. A single instance is shared and is provided as `LogoutRepository` through the
 * bind module.
 */
package it.jalbedex.app.data.repository.auth.logout

import android.content.Context

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import dagger.hilt.android.qualifiers.ApplicationContext

import io.intercom.android.sdk.Intercom

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.domain.usecase.auth.logout.LogoutRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.firebase_auth.Firebase
import it.jalbedex.app.firebase_auth.FirebaseFacebook

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LogoutRepositoryImpl @Inject constructor(
        @ApplicationContext private val context: Context,
        private val database: ContentDatabase
) : LogoutRepository {

    /**
     * The sign-outs run first and the local progress cleanup comes last, so queued progress for
     * the departing account is not kept for the next one.
     */
    override suspend fun logout() {
        Intercom.client().logout()
        Firebase.signOut()
        FirebaseFacebook.signOut()
        // The client is built with the default sign-in options, and the Task returned by `signOut`
        // is not awaited here.
        val gso = GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
        val mGoogleSignInClient = GoogleSignIn.getClient(context, gso)
        mGoogleSignInClient.signOut()
        clearOfflineProgress()
    }

    /**
     * Only the IT, EN and ES databases are cleared, each of both its audio and read progress
     * requests. Any other language keeps its queue.
     */
    suspend fun clearOfflineProgress() {
        database.get(ContentLanguage.IT).abstractProgressRequestDao().deleteUpdateAudioProgressRequests()
        database.get(ContentLanguage.IT).abstractProgressRequestDao().deleteUpdateReadProgressRequests()
        database.get(ContentLanguage.EN).abstractProgressRequestDao().deleteUpdateAudioProgressRequests()
        database.get(ContentLanguage.EN).abstractProgressRequestDao().deleteUpdateReadProgressRequests()
        database.get(ContentLanguage.ES).abstractProgressRequestDao().deleteUpdateAudioProgressRequests()
        database.get(ContentLanguage.ES).abstractProgressRequestDao().deleteUpdateReadProgressRequests()
    }

}
