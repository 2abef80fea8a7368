/*
 * Keeps one current media per content language in that language's database, reached through
 * ContentDatabase.get and its currentMediaDao. set converts the media's id into a database entity
 * and inserts it; get reads the stored rows once and returns the first one's MediaId, or null when
 * none is stored.
 */
package it.jalbedex.app.data.repository.contents.current

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.database.content.current.toCurrentMediaDatabaseEntity
import it.jalbedex.app.domain.usecase.contents.current.CurrentMediaRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.media.mediaId

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class CurrentMediaRepositoryImpl @Inject constructor(
        private val database: ContentDatabase
) : CurrentMediaRepository {

    override suspend fun get(contentLanguage: ContentLanguage): MediaId? {
        val entity = database.get(contentLanguage).currentMediaDao()
                .getCurrentMedias()
                .firstOrNull()
        return entity?.toMediaId()
    }

    override suspend fun flow(contentLanguage: ContentLanguage): Flow<MediaId?> {
        return database.get(contentLanguage).currentMediaDao().getCurrentMediasUpdates()
                .map { it.firstOrNull()?.toMediaId() }
    }

    override suspend fun set(media: Media, contentLanguage: ContentLanguage) {
        database.get(contentLanguage).currentMediaDao()
                .insertCurrentMedia(media.mediaId.toCurrentMediaDatabaseEntity())
    }

    override suspend fun clear() {
        // Clear takes no language, so each of the three language stores is emptied in turn.
        database.get(ContentLanguage.EN).currentMediaDao().deleteCurrentMedias()
        database.get(ContentLanguage.ES).currentMediaDao().deleteCurrentMedias()
        database.get(ContentLanguage.IT).currentMediaDao().deleteCurrentMedias()
    }
}
