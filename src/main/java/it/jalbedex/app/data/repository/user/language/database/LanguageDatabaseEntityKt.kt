/*
 * Maps the domain language types to rows, each under its own fixed key, so saving one never
 * replaces the other.
 */
@file:JvmName("LanguageDatabaseEntityKt")

package it.jalbedex.app.data.repository.user.language.database

import it.jalbedex.app.domain.usecase.user.language.AppLanguage
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage

/**
 * Stores code, which toAppLanguage reads back through AppLanguage.fromCode.
 */
fun AppLanguage.toDatabaseEntity(): LanguageDatabaseEntity {
    return LanguageDatabaseEntity(
        LanguageDatabaseEntity.APP_LANGUAGE,
        code
    )
}

fun ContentLanguage.toDatabaseEntity(): LanguageDatabaseEntity {
    return LanguageDatabaseEntity(
        LanguageDatabaseEntity.CONTENT_LANGUAGE,
        code
    )
}
