/*
 * Room data access for the languages table, where each row is keyed by its language slot name.
 */
package it.jalbedex.app.data.repository.user.language.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LanguageDao {
    /**
     * Returns null when no row holds that key, such as before anything was saved.
     */
    @Query("SELECT * FROM languages WHERE language = :language")
    suspend fun getLanguage(language: String): LanguageDatabaseEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLanguage(language: LanguageDatabaseEntity)

    @Query("DELETE FROM languages")
    suspend fun deleteLanguages()
}
