/*
 * Hilt module installed in the singleton component, which supplies one shared Firebase Remote
 * Config, Firebase Analytics and Facebook AppEventsLogger for the whole app. Each is built on
 * first injection.
 */
package it.jalbedex.app

import android.content.Context

import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.data.datasource.firebase.RemoteConfig

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object JalbeDexModule {

    @Singleton
    @Provides
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig {
        // Both setters run asynchronously and their Tasks are not awaited, so the instance is
        // returned as soon as the settings and defaults are requested.
        return Firebase.remoteConfig.apply {
            setConfigSettingsAsync(RemoteConfig.settings)
            setDefaultsAsync(RemoteConfig.defaults)
        }
    }

    @Singleton
    @Provides
    fun provideFirebaseAnalytics(@ApplicationContext application: Context): FirebaseAnalytics {
        // The application context is injected, so this singleton never holds a shorter-lived
        // Activity.
        return FirebaseAnalytics.getInstance(application)
    }

    @Singleton
    @Provides
    fun provideFacebookAnalytics(@ApplicationContext application: Context): AppEventsLogger {
        return AppEventsLogger.newLogger(application)
    }

}
