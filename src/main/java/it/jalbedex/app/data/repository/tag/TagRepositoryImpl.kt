/*
 * Fetches the tag list for a content language by running the TagApi call through
 * ApiErrorInterceptor, then converting the response into domain tags.
 */
package it.jalbedex.app.data.repository.tag

import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.tag.network.TagApi
import it.jalbedex.app.domain.usecase.tag.TagRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.tag.Tag
import javax.inject.Inject

class TagRepositoryImpl @Inject constructor(
    private val api: TagApi,
    private val apiErrorInterceptor: ApiErrorInterceptor
) : TagRepository {

    override suspend fun fetch(contentLanguage: ContentLanguage): List<Tag> {
        // RequestExtra.GetTags identifies this request to the interceptor, and toTags() is applied
        // to whatever execute returns.
        return apiErrorInterceptor.execute(RequestExtra.GetTags) {
            api.getBooksTags(contentLanguage.code)
        }.toTags()
    }
}
