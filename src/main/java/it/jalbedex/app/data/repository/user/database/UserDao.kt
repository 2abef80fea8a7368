/*
 * Room access to the user table. It reads one user by id, inserts or replaces a user, clears the
 * table, and updates single fields through partial rows matched on their key.
 */
package it.jalbedex.app.data.repository.user.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface UserDao {

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM user WHERE id = :primaryKey")
    suspend fun getUser(primaryKey: Int): UserDatabaseEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: UserDatabaseEntity)

    /**
     * Removes every row in the table.
     */
    @Query("DELETE FROM user")
    suspend fun deleteUser()

    @Update(entity = UserDatabaseEntity::class)
    suspend fun updateCommunicationLanguage(update: UserCommunicationLanguageDatabaseUpdate)

    @Update(entity = UserDatabaseEntity::class)
    suspend fun updateEmailMarketing(update: UserEmailMarketingDatabaseUpdate)

    @Update(entity = UserDatabaseEntity::class)
    suspend fun updateUserToken(update: UserTokenDatabaseUpdate)
}
