/*
 * Declares the Room database whose abstract accessors hand out one data access object per stored
 * area. Room generates the implementing subclass, and callers such as AppDatabase fetch a DAO from
 * it on each query rather than keeping one.
 */
package it.jalbedex.app.data.datasource.database.app

import androidx.room.RoomDatabase

import it.jalbedex.app.data.repository.abtest.database.AbTestDao
import it.jalbedex.app.data.repository.onboarding.database.OnboardingDao
import it.jalbedex.app.data.repository.popup.database.PopUpDao
import it.jalbedex.app.data.repository.update.database.UpdateDao
import it.jalbedex.app.data.repository.user.database.UserDao
import it.jalbedex.app.data.repository.user.language.database.LanguageDao
import it.jalbedex.app.data.repository.user.settings.app.database.AppSettingsDao
import it.jalbedex.app.data.repository.user.settings.player.database.PlayerSettingsDao
import it.jalbedex.app.data.repository.user.settings.read.database.ReadSettingsDao
import it.jalbedex.app.data.repository.visitor.database.VisitorDao

/**
 * Kept abstract so Room can supply the accessor bodies, and adding a DAO means adding one more
 * abstract accessor here.
 */
abstract class AppRoomDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun abTestDao(): AbTestDao
    abstract fun visitorDao(): VisitorDao
    abstract fun onboardingDao(): OnboardingDao
    abstract fun readSettingsDao(): ReadSettingsDao
    abstract fun playerSettingsDao(): PlayerSettingsDao
    abstract fun appSettingsDao(): AppSettingsDao
    abstract fun languageDao(): LanguageDao
    abstract fun popUpDao(): PopUpDao
    abstract fun updateDao(): UpdateDao
}
