/*
 * Bridges the category API and a per-language content database. Network fetches run through an
 * error interceptor, are converted to entities, written to that language's category DAO and then
 * returned. Lookups by id or slug and the feedback update stream read only from the database.
 * Stored feedback follows the category list passed in rather than the server reply. setFeedback
 * sends changes to the server and then mirrors them locally inside the same intercepted block.
 */
package it.jalbedex.app.data.repository.category

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.database.content.category.CategoryFeedbackDatabaseUpdate
import it.jalbedex.app.data.datasource.database.content.category.toDatabaseEntity
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.category.network.CategoryApi
import it.jalbedex.app.data.repository.category.network.request.CategoriesFeedbacksRequest
import it.jalbedex.app.data.repository.category.network.request.CategoryFeedbackRequest
import it.jalbedex.app.domain.usecase.categories.CategoryRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.category.CategoryFeedback
import it.jalbedex.app.entity.feedback.Feedback
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Each DAO call first picks the database for a ContentLanguage, so data cached under one language
 * is not visible when querying with another.
 */
class CategoryRepositoryImpl @Inject constructor(
    private val api: CategoryApi,
    private val apiErrorInterceptor: ApiErrorInterceptor,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val database: ContentDatabase
) : CategoryRepository {

    override suspend fun fetchCategories(
        contentLanguage: ContentLanguage
    ): List<Category> {
        // Category fetching goes through the interceptor that takes no user token.
        val response = apiErrorInterceptor.execute(
            extra = RequestExtra.GetCategories
        ) {
            api.getCategories(
                contentLanguage = contentLanguage.code
            )
        }
        val categories = response.toCategories()
        // The cache is written before returning, so later getCategory or getCategoryBySlug calls
        // for the same language can find these rows; if the insert throws, the fetched list is not
        // returned.
        saveCategories(
            categories = categories, contentLanguage = contentLanguage
        )
        return categories
    }

    private suspend fun saveCategories(
        categories: List<Category>,
        contentLanguage: ContentLanguage
    ) {
        database.get(
            language = contentLanguage
        ).categoryDao().insertCategories(
            categories = categories.map { category ->
                category.toDatabaseEntity()
            }
        )
    }

    override suspend fun getCategory(
        id: String,
        contentLanguage: ContentLanguage
    ): Category? {
        // The DAO yields a list, so no match gives null here rather than an exception.
        return database.get(
            language = contentLanguage
        ).categoryDao().getCategory(
            id = id
        ).firstOrNull()?.toCategory()
    }

    override suspend fun getCategoryBySlug(
        slug: String,
        contentLanguage: ContentLanguage
    ): Category? = database.get(
        language = contentLanguage
    ).categoryDao().getCategoryBySlug(
        slug = slug
    ).firstOrNull()?.toCategory()

    override suspend fun getFeedback(
        id: String,
        contentLanguage: ContentLanguage
    ): CategoryFeedback? {
        return database.get(
            language = contentLanguage
        ).categoryDao().getCategoryFeedback(
            id = id
        ).firstOrNull()?.toCategoryFeedback()
    }

    override suspend fun fetchFeedbacks(
        token: UserToken,
        contentLanguage: ContentLanguage,
        categories: List<Category>
    ): List<CategoryFeedback> {
        // The request uses the token the interceptor passes to the lambda, not the token parameter
        // directly.
        val response = apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.CategoryFeedback
        ) { userToken ->
            api.getFeedbacks(
                token = userToken.bearerToken,
                contentLanguage = contentLanguage.code,
                userId = userToken.id
            )
        }
        // A null feedback list returns an empty result early and skips saving, so stored feedback
        // stays unchanged; entries whose conversion gives null are dropped.
        val feedbacks = response.feedbacks?.mapNotNull { feedback ->
            feedback.toCategoryFeedback()
        } ?: return emptyList()
        saveFeedbacks(
            feedbacks = feedbacks,
            contentLanguage = contentLanguage,
            categories = categories
        )
        return feedbacks
    }

    override suspend fun getFeedbacksUpdate(
        contentLanguage: ContentLanguage
    ): Flow<List<CategoryFeedback>> {
        val flow = database.get(
            language = contentLanguage
        ).categoryDao().getCategoryFeedbackUpdates()
        // Every emission of the DAO flow is converted, so observers see each database change as
        // domain feedback.
        return flow.map { databaseEntities ->
            databaseEntities.map { databaseEntity ->
                databaseEntity.toCategoryFeedback()
            }
        }
    }

    private suspend fun saveFeedbacks(
        feedbacks: List<CategoryFeedback>,
        contentLanguage: ContentLanguage,
        categories: List<Category>
    ) {
        // One row is built per category, not per feedback. For example, categories A, B and C with
        // server feedback for A and D give A with its server value, B and C with Feedback.Empty,
        // and D is dropped. If a category has duplicate feedbacks, the first one wins.
        val feedbackDatabaseEntities = categories.map { category ->
            feedbacks.firstOrNull { feedback ->
                feedback.categoryId == category.id
            } ?: CategoryFeedback(
                categoryId = category.id,
                feedback = Feedback.Empty
            )
        }.map { feedback ->
            feedback.toDatabaseEntity()
        }
        val categoryDao = database.get(
            language = contentLanguage
        ).categoryDao()
        categoryDao.insertCategoriesFeedbacks(
            categoriesFeedbacks = feedbackDatabaseEntities
        )
    }

    override suspend fun setFeedback(
        token: UserToken,
        contentLanguage: ContentLanguage,
        idsToFeedback: List<Pair<String, Feedback>>
    ) {
        // The flag is set before the request, so it stays set even if the call fails.
        Abstract.updateFavouriteAbstracts = true
        apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.CategoryFeedback
        ) { userToken ->
            api.setFeedbacks(
                token = userToken.bearerToken,
                contentLanguage = contentLanguage.code,
                userId = userToken.id,
                request = CategoriesFeedbacksRequest(
                    feedbacks = idsToFeedback.map { (id, feedback) ->
                        CategoryFeedbackRequest.build(id, feedback)
                    }
                )
            )
            // This local update runs only after api.setFeedbacks returns inside the block, so a
            // failed request leaves the database unchanged.
            val categoryDao = database.get(
                language = contentLanguage
            ).categoryDao()
            // The list is spread into varargs with one update per pair; an empty list passes no
            // updates.
            categoryDao.updateCategoryFeedback(
                *idsToFeedback.map { (id, feedback) ->
                    CategoryFeedbackDatabaseUpdate(
                        categoryId = id,
                        feedback = feedback
                    )
                }.toTypedArray()
            )
        }
    }

}
