/*
 * Switches the communication language in three ordered steps: it emits a loading state that
 * already holds the requested value, saves it through the use case, then emits the final state.
 * Each emit copies `state` as it is read at that moment.
 */
package it.jalbedex.app.settings.data

import it.jalbedex.app.domain.usecase.user.language.CommunicationLanguage
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData

suspend fun SettingsViewModel.applyCommunicationLanguage(
    current: CommunicationLanguage?,
    communicationLanguage: CommunicationLanguage,
) {
    // Reselecting the current value returns at once, so nothing is emitted or saved; a null
    // `current` always goes ahead.
    if (current == communicationLanguage) return

    emit(
        state.copy(
            communicationLanguage = LazyData.Loading(
                communicationLanguage,
            ),
        ),
    )

    saveCommunicationLanguageUseCase(communicationLanguage)

    // The user inside `state` also gets the new language, so both fields agree in the final emit.
    val mappedUser = state.user.map { it.copy(communicationLanguage = communicationLanguage) }

    emit(
        state.copy(
            user = mappedUser,
            communicationLanguage = communicationLanguage.toData(),
        ),
    )
}
