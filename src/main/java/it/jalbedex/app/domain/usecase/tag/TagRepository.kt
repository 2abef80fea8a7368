package it.jalbedex.app.domain.usecase.tag

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.tag.Tag

/**
 * Takes no paging or filter arguments beyond the language.
 */
interface TagRepository {
    /**
     * Fetch all Tags for the given content language.
     */
    suspend fun fetch(contentLanguage: ContentLanguage): List<Tag>
}
