/*
 * Binds the data layer's shared objects in the application-wide component. Moshi, the app database
 * and the three content databases are @Singleton, so each is built once per process. The content
 * databases share one ContentRoomDatabase type, are told apart only by their @Named language key,
 * and all go through contentDatabase. The cryptor helpers and the update manager carry no scope,
 * so each injection gets a new instance.
 */
package it.jalbedex.app.data

import android.content.Context
import androidx.room.Room
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import it.jalbedex.app.data.datasource.database.app.AppRoomDatabase
import it.jalbedex.app.data.datasource.database.content.ContentDatabase.Companion.EN_DATABASE
import it.jalbedex.app.data.datasource.database.content.ContentDatabase.Companion.ES_DATABASE
import it.jalbedex.app.data.datasource.database.content.ContentDatabase.Companion.IT_DATABASE
import it.jalbedex.app.data.datasource.database.content.ContentDatabaseMigrations
import it.jalbedex.app.data.datasource.database.content.ContentRoomDatabase
import it.jalbedex.app.data.datasource.keychain.DeCryptor
import it.jalbedex.app.data.datasource.keychain.EnCryptor
import javax.inject.Named
import javax.inject.Singleton

/**
 * Provides what the data layer shares: one Moshi, the app database, one content database per
 * content language, the keychain helpers and Play's update manager.
 */
@Module
@InstallIn(SingletonComponent::class)
class DataModule {

    /**
     * Classes without a generated adapter fall back to the reflective Kotlin adapter.
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * No migrations are added here, so upgrades of this file depend on the auto-migrations
     * AppRoomDatabase_Impl declares.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppRoomDatabase =
        Room.databaseBuilder(context, AppRoomDatabase::class.java, APP_DATABASE).build()

    @Provides
    @Singleton
    @Named(IT_DATABASE)
    fun provideITDatabase(@ApplicationContext context: Context): ContentRoomDatabase =
        contentDatabase(context, IT_DATABASE)

    @Provides
    @Singleton
    @Named(ES_DATABASE)
    fun provideESDatabase(@ApplicationContext context: Context): ContentRoomDatabase =
        contentDatabase(context, ES_DATABASE)

    @Provides
    @Singleton
    @Named(EN_DATABASE)
    fun provideENDatabase(@ApplicationContext context: Context): ContentRoomDatabase =
        contentDatabase(context, EN_DATABASE)

    /**
     * Unscoped: every injection creates a separate EnCryptor.
     */
    @Provides
    fun provideEnCryptor(): EnCryptor = EnCryptor()

    /**
     * Unscoped like EnCryptor, so no DeCryptor instance is shared between consumers.
     */
    @Provides
    fun provideDeCryptor(): DeCryptor = DeCryptor()

    /**
     * Each consumer gets its own manager from the factory.
     */
    @Provides
    fun provideAppUpdateManager(@ApplicationContext context: Context): AppUpdateManager =
        AppUpdateManagerFactory.create(context)

    /**
     * The file name is content_ followed by the language key, so each key gets its own file while
     * sharing one schema and one migration list.
     */
    private fun contentDatabase(context: Context, language: String): ContentRoomDatabase =
        with(ContentDatabaseMigrations) {
            // Room chains the listed steps from the file's version upward, so going from 20 to 23
            // runs 20_21, 21_22 and 22_23 in that order. A new schema version needs its step added
            // here, and that covers all three languages at once.
            Room.databaseBuilder(context, ContentRoomDatabase::class.java, "content_$language")
                .addMigrations(
                    MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_7_8, MIGRATION_8_9,
                    MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13,
                    MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17,
                    MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20, MIGRATION_20_21,
                    MIGRATION_21_22, MIGRATION_22_23,
                )
                .build()
        }

    companion object {
        /**
         * File name of the app database, passed to Room by provideAppDatabase.
         */
        const val APP_DATABASE = "app"
    }
}
