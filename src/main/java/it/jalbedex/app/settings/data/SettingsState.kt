/*
 * Immutable settings state: each loadable value starts as LazyData.Empty, and the three open flags
 * start as false.
 */
package it.jalbedex.app.settings.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.language.CommunicationLanguage
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.settings.app.AppSettings

/**
 * As a data class it changes through copy, which keeps every field not named. Only
 * communicationLanguage has a nullable type argument.
 */
data class SettingsState(
    val user: LazyData<User> = LazyData.Empty,
    val contentLanguage: LazyData<ContentLanguage> = LazyData.Empty,
    val communicationLanguage: LazyData<CommunicationLanguage?> = LazyData.Empty,
    val appSettings: LazyData<AppSettings> = LazyData.Empty,
    val logout: LazyData<Unit> = LazyData.Empty,
    val deleteUser: LazyData<Unit> = LazyData.Empty,
    val openLanguageCommunications: Boolean = false,
    val openLanguageApp: Boolean = false,
    val openThemeApp: Boolean = false,
)
