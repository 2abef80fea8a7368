/*
 * Partial row that updates only the communication_language column of the user row matching
 * primaryKey.
 */
package it.jalbedex.app.data.repository.user.database

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

data class UserCommunicationLanguageDatabaseUpdate(
    @PrimaryKey(autoGenerate = false) val primaryKey: Int,
    @ColumnInfo(name = "communication_language") val communicationLanguage: String
)
