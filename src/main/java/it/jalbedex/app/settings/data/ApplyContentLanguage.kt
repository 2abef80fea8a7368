/*
 * Changes the content language with the same skip, loading, save and loaded sequence, then sends a
 * one-off `ContentLanguageUpdate` UI event through `events`.
 */
package it.jalbedex.app.settings.data

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.datatype.toUIEvent

suspend fun SettingsViewModel.applyContentLanguage(
    current: ContentLanguage,
    contentLanguage: ContentLanguage,
) {
    if (current == contentLanguage) return

    emit(
        state.copy(
            contentLanguage = LazyData.Loading(
                contentLanguage,
            ),
        ),
    )

    saveContentLanguageUseCase(contentLanguage)

    emit(
        state.copy(
            contentLanguage = contentLanguage.toData(),
        ),
    )

    // The event goes out only after the loaded state is emitted, and never when the language is
    // unchanged.
    SettingsEvent.ContentLanguageUpdate
        .toUIEvent()
        .let { events.emit(it) }
}
