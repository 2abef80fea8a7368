/*
 * Declares the Room queries behind onboarding storage: one table each for categories, skills and
 * abstracts, each with a bulk insert, a read-all and a delete-all. Room generates the
 * implementation. All calls are suspend functions meant to be awaited from coroutines.
 */
package it.jalbedex.app.data.repository.onboarding.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OnboardingDao {
    /**
     * REPLACE means re-saving a row that conflicts with a stored one overwrites it rather than
     * throwing a constraint error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(categories: List<OnboardingCategoryDatabaseEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSkills(skills: List<OnboardingSkillDatabaseEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAbstracts(categories: List<OnboardingAbstractDatabaseEntity>)

    /**
     * The unfiltered select returns every stored row.
     */
    @Query("SELECT * FROM onboarding_category")
    suspend fun getCategories(): List<OnboardingCategoryDatabaseEntity>

    @Query("SELECT * FROM onboarding_skill")
    suspend fun getSkills(): List<OnboardingSkillDatabaseEntity>

    @Query("SELECT * FROM onboarding_abstract")
    suspend fun getAbstracts(): List<OnboardingAbstractDatabaseEntity>

    /**
     * Deletes every row in the table, not a subset.
     */
    @Query("DELETE FROM onboarding_category")
    suspend fun deleteCategories()

    @Query("DELETE FROM onboarding_skill")
    suspend fun deleteSkills()

    @Query("DELETE FROM onboarding_abstract")
    suspend fun deleteAbstracts()
}
