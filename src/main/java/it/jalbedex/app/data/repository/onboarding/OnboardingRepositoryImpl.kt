/*
 * Stores the user's onboarding choices (category, skill and abstract ids) in the app's Room
 * database and reads them back. Each id string is wrapped in its own row entity on the way in and
 * unwrapped on the way out. Every method goes through the DAO taken from the injected
 * AppRoomDatabase, with one save, get and delete call for each kind of id.
 */
package it.jalbedex.app.data.repository.onboarding

import it.jalbedex.app.data.datasource.database.app.AppRoomDatabase
import it.jalbedex.app.data.repository.onboarding.database.OnboardingAbstractDatabaseEntity
import it.jalbedex.app.data.repository.onboarding.database.OnboardingCategoryDatabaseEntity
import it.jalbedex.app.data.repository.onboarding.database.OnboardingSkillDatabaseEntity
import it.jalbedex.app.domain.usecase.onboarding.OnboardingRepository
import javax.inject.Inject

class OnboardingRepositoryImpl @Inject constructor(
    private val database: AppRoomDatabase,
) : OnboardingRepository {

    /**
     * The DAO inserts with REPLACE, so saving an id that conflicts with a stored row overwrites it
     * instead of failing. An empty list inserts nothing.
     */
    override suspend fun saveOnboardingCategories(categoriesIds: List<String>) =
        database.onboardingDao().insertCategories(
            categoriesIds.map { OnboardingCategoryDatabaseEntity(id = it) }
        )

    override suspend fun saveOnboardingSkills(skillsIds: List<String>) =
        database.onboardingDao().insertSkills(
            skillsIds.map { OnboardingSkillDatabaseEntity(it) }
        )

    override suspend fun saveOnboardingAbstracts(abstractsIds: List<String>) =
        database.onboardingDao().insertAbstracts(
            abstractsIds.map { OnboardingAbstractDatabaseEntity(it) }
        )

    /**
     * The query has no ORDER BY, so callers must not rely on the order of the ids. An empty table
     * yields an empty list.
     */
    override suspend fun getOnboardingCategories(): List<String> =
        database.onboardingDao().getCategories().map { it.id }

    override suspend fun getOnboardingSkills(): List<String> =
        database.onboardingDao().getSkills().map { it.id }

    override suspend fun getOnboardingAbstracts(): List<String> =
        database.onboardingDao().getAbstracts().map { it.id }

    /**
     * The three delete methods are independent, so clearing all onboarding data needs all three
     * calls.
     */
    override suspend fun deleteOnboardingCategories() =
        database.onboardingDao().deleteCategories()

    override suspend fun deleteOnboardingSkills() =
        database.onboardingDao().deleteSkills()

    override suspend fun deleteOnboardingAbstracts() =
        database.onboardingDao().deleteAbstracts()
}
