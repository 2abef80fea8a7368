package it.jalbedex.app.discover.data

import androidx.lifecycle.ViewModel
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.usecase.path.SearchPathsUseCase
import it.jalbedex.app.domain.usecase.podcast.SearchPodcastUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.addPage
import it.jalbedex.app.entity.path.Path
import it.jalbedex.app.entity.path.PathsOrder
import it.jalbedex.app.entity.podcast.Podcast
import it.jalbedex.app.entity.skill.SkillWithFeedback
import kotlinx.coroutines.coroutineScope

/**
 * sectionPagePathPodcastSize is the page size for both podcast and path searches.
 */
class DiscoverViewModel(
    private val searchPodcastUseCase: SearchPodcastUseCase,
    private val searchPathsUseCase: SearchPathsUseCase,
    private val sectionPagePathPodcastSize: Int
) : ViewModel() {

	/**
	 * Refreshes skills list
	 */
	private fun refreshSkills(): Action = action(
		{
			val skills = getSkills(0).toData()
			emit { it.copy(skills = skills) }
		},
		{ }
	)

	/**
	 * Update skills as followed
	 */
	suspend fun refreshSkillsFollowed(skillsWithFeedback: List<SkillWithFeedback>) {
		emit {
			it.copy(skills = it.skills.copy(isLoading = true))
		}
		// mark every given skill as followed, feedback left untouched
		val updatedSkills = skillsWithFeedback.map { skillWithFeedback ->
			skillWithFeedback.copy(
				skill = skillWithFeedback.skill.copy(isFollowed = true),
			)
		}
		// Replaces the whole skills content with the given list and clears any earlier error.
		emit {
			it.copy(skills = it.skills.copy(
				isLoading = false,
				error = null,
				currentValueContent = updatedSkills
			))
		}
	}

	/**
	 * Refreshes favourite abstracts, only when they were flagged as updated
	 */
	private fun refreshFavourites(): Action = action(
		{
			// Favourites are read again only while the shared flag is set; otherwise the state
			// keeps its current list.
			if (Abstract.updateFavouriteAbstracts) {
				emit {
					it.copy(favouriteAbstracts = Abstract.getFavouriteAbstracts())
				}
			}
		},
		{ }
	)

	/**
	 * Loads next page of skills
	 */
	private fun getSkillsNextPage(): Action = action(
		{
			val skills = getState().skills.currentOrPrevious()
			// emit loading next page
			emit {
				it.copy(
					skills = it.skills.copy(
						isLoading = true,
						error = null,
					)
				)
			}
			// Without a current or previous page there is no page number to advance from, so
			// nothing is fetched.
			if (skills == null) return@action
			val nextPage = getSkills(skills.page + 1)
			emit {
				it.copy(
					skills = it.skills.copy(
						isLoading = false,
						error = null,
						currentValueContent = nextPage,
					),
				)
			}
		},
		{ e ->
			emit {
				it.copy(skills = it.skills.copy(
					isLoading = false,
					error = e,
				))
			}
		}
	)

	/**
	 * Retrieve page of podcasts
	 */
	suspend fun getPodcasts(page: Int): PagedList<Podcast> = searchPodcastUseCase.invoke(page, sectionPagePathPodcastSize)

	/**
	 * Retrieve page of paths
	 */
	suspend fun getPaths(page: Int): Pair<PagedList<Path>, Boolean> = searchPathsUseCase.invoke(page, sectionPagePathPodcastSize, PathsOrder.Discover).let { paths ->
		if (paths.page == 0) {
			// page 0 -> force reloading
			paths to true
		} else {
			// append the new page to the paths already loaded
			getState().paths.currentOrPrevious()?.first?.let { it.addPage(paths) to false } ?: (PagedList.empty<Path>() to false)
		}
	}

	private fun refreshPaths(): Action = action(
		{
			coroutineScope {

				// Page 0 makes getPaths return the fresh list on its own, with the reload flag set
				// to true, instead of appending.
				val paths = getPaths(0).toData()

				emit { it.copy(paths = paths) }
			}
		},
		{ }
	)

	/**
	 * Loads next page of paths
	 */
	private fun getPathsNextPage(): Action = action(
		{
			val paths = getState().paths.currentOrPrevious()
			// emit loading next page
			emit {
				it.copy(paths = it.paths.copy(
					isLoading = true,
					error = null,
				))
			}
			if (paths == null) return@action
			// The next page number is one past the last loaded one, for example page 3 after page
			// 2. For pages above 0, getPaths appends the new page to the stored list and sets the
			// reload flag to false.
			val nextPage = getPaths(paths.first.page + 1)
			emit {
				it.copy(
					paths = it.paths.copy(
						isLoading = false,
						error = null,
						currentValueContent = nextPage,
					),
				)
			}
		},
		{ e ->
			emit {
				it.copy(paths = it.paths.copy(
					isLoading = false,
					error = e,
				))
			}
		}
	)
}
