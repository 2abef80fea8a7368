/*
 * Runs an abstract search in two steps: the first invoke turns a Filters object into plain lists
 * of active ids and progress values, then hands them to the second invoke, which reads the user
 * token and content language and passes everything to the repository. Callers that already hold
 * plain lists can call the second invoke directly.
 */
package it.jalbedex.app.domain.usecase.abstracts.search

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.filter.FilterProgress
import it.jalbedex.app.entity.filter.Filters
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import javax.inject.Inject

class GetAbstractsUseCase @Inject constructor(
    private val repository: AbstractSearchRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {

    suspend operator fun invoke(
        text: String = "",
        filters: Filters?,
        order: Order,
        page: Int,
        pageItemsCount: Int,
        ids: List<String> = emptyList()
    ): PagedList<Abstract> {
        // Only entries flagged active are kept; a null filters object or a null sub-list gives an
        // empty list.
        val activeTagIds = filters?.tags?.filter { it.isActive }?.map { it.id } ?: emptyList()
        val activeCategoryIds = filters?.categories?.filter { it.isActive }?.map { it.id } ?: emptyList()
        // Skill ids are parsed to Int, and an id that is not numeric becomes null instead of being
        // dropped or throwing, e.g. "7" gives 7 and "x" gives null.
        val activeSkillIds = filters?.skills?.filter { it.isActive }?.map { it.id.toIntOrNull() } ?: emptyList()
        val progress = filters?.progress?.filter { it.isActive }?.map { it.value } ?: emptyList()


        return invoke(
            text = text,
            categories = activeCategoryIds,
            tags = activeTagIds,
            progress = progress,
            order = order,
            page = page,
            pageItemsCount = pageItemsCount,
            skills = activeSkillIds,
            ids = ids
        )
    }

    /**
     * Every filter list defaults to empty; order, page and pageItemsCount have no default and must
     * be supplied.
     */
    suspend operator fun invoke(
        text: String = "",
        categories: List<String> = emptyList(),
        tags: List<String> = emptyList(),
        progress: List<FilterProgress> = emptyList(),
        order: Order,
        page: Int,
        pageItemsCount: Int,
        skills: List<Int?> = emptyList(),
        ids: List<String> = emptyList()
    ): PagedList<Abstract> {
        val token = getUserTokenUseCase.executeUnsafe()
        val contentLanguage = getContentLanguageUseCase()

        return repository.search(
            ids = ids,
            token = token,
            contentLanguage = contentLanguage,
            text = text,
            tags = tags,
            categories = categories,
            progress = progress,
            order = order,
            page = page,
            pageItemsCount = pageItemsCount,
            skills = skills
        )
    }
}
