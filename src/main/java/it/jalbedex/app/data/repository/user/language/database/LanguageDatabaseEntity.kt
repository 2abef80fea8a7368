/*
 * Room row holding one language code per slot, which converts back to the app or content language
 * types.
 */
package it.jalbedex.app.data.repository.user.language.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import it.jalbedex.app.domain.usecase.user.language.AppLanguage
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage

@Entity(tableName = "languages")
data class LanguageDatabaseEntity(
    @PrimaryKey @ColumnInfo(name = "language") val language: String,
    val languageCode: String
) {
    /**
     * Primary key values, one row for the app language and one for content, so a REPLACE insert
     * overwrites only its own slot.
     */
    companion object {
        const val APP_LANGUAGE = "app"
        const val CONTENT_LANGUAGE = "content"
    }

    fun toAppLanguage(): AppLanguage? {
        return AppLanguage.fromCode(languageCode)
    }

    fun toContentLanguage(): ContentLanguage? {
        return ContentLanguage.fromCode(languageCode)
    }
}
