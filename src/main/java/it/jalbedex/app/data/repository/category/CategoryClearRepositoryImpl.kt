/*
 * Clears category feedback in the IT, ES and EN content databases, one after another. Each step
 * fetches that language's database from ContentDatabase, and a failure stops the later languages.
 */
package it.jalbedex.app.data.repository.category

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.domain.usecase.categories.CategoryClearRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import javax.inject.Inject

class CategoryClearRepositoryImpl @Inject constructor(
    private val database: ContentDatabase
) : CategoryClearRepository {

    override suspend fun clearCategoriesFeedbacks() {
        database.get(ContentLanguage.IT).categoryDao().clearFeedbacks()
        database.get(ContentLanguage.ES).categoryDao().clearFeedbacks()
        database.get(ContentLanguage.EN).categoryDao().clearFeedbacks()
    }
}
