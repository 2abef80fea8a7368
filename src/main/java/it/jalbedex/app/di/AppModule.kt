package it.jalbedex.app.di

import android.content.Context
import android.content.SharedPreferences
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import it.jalbedex.app.data.repository.abtest.plans.AbTestPlansRepositoryImpl
import it.jalbedex.app.data.repository.analytics.NewAnalyticsRepositoryImpl
import it.jalbedex.app.domain.usecase.abtest.plans.AbTestPlansRepository
import it.jalbedex.app.domain.usecase.analytics.NewAnalyticsRepository
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex

/**
 * What the app's classes take for granted and no other module provides: the app's preferences
 * (play queue, pop-up flags, events kept while offline), a state lock for each view model, Play's
 * review manager, and the two repositories that no data module binds.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    /**
     * Not scoped: each view model serializes its own state updates.
     */
    @Provides
    fun provideMutex(): Mutex = Mutex()

    @Provides
    fun provideReviewManager(@ApplicationContext context: Context): ReviewManager =
        ReviewManagerFactory.create(context)

    @Provides
    fun provideAbTestPlansRepository(repository: AbTestPlansRepositoryImpl): AbTestPlansRepository =
        repository

    @Provides
    fun provideNewAnalyticsRepository(repository: NewAnalyticsRepositoryImpl): NewAnalyticsRepository =
        repository
}
