package it.jalbedex.app

import androidx.lifecycle.ViewModel
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractDetailPreviewUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticlesByIdsUseCase
import it.jalbedex.app.domain.usecase.podcast.GetFollowedPodcastUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.theupdate.TheUpdate
import kotlinx.coroutines.delay

class JalbeDexViewModel(
    private val getUserUseCase: GetUserUseCase,
    private val getAbstractDetailPreviewUseCase: GetAbstractDetailPreviewUseCase,
    private val getArticlesByIdsUseCase: GetArticlesByIdsUseCase,
    private val getFollowedPodcastUseCase: GetFollowedPodcastUseCase
) : ViewModel() {
    private suspend fun start() {
        // Loading stays on for at least initialDelay.
        delay(state.initialDelay)

        emit {

            copy(
                inLoading = false
            )
        }
    }

    private suspend fun closePageGamification() {
        emit {
            copy(
                pageLoaded = null,
                pageSkillTitle = "",
                pageGamLevelTitle = "",
            )
        }
    }

    private suspend fun updateVisibilityToastSkill(
        visible: Boolean,
        withDelay: Boolean
    ) {

        // With withDelay, the change waits toastDuration.
        if (withDelay) {
            delay(state.toastDuration)
        }

        emit {
            copy(
                visibilityToastSkill = visible
            )
        }
    }

    private suspend fun getUser() = getUserUseCase(
        policy = Policy.LocalFirst
    ).nullToError()


    // A null type means the item is an abstract, otherwise it is an article.
    private suspend fun showBottomSheet(
        id: String,
        type: String?
    ) {
        val abstract = if (type == null) {
            // Abstracts are read only from local data here, so an abstract not stored locally
            // yields no sheet.
            getAbstractDetailPreviewUseCase(
                abstractId = id,
                policy = Policy.LocalFirst,
                onlyLocalData = true
            )?.toAbstract()
        } else null

        val article = if (type != null) {
            getArticlesByIdsUseCase(listOf(id)).firstOrNull()
        } else null

        // Only one of abstract and article can be non-null, because both depend on whether type is
        // null.
        val itemId = abstract?.let { abstract ->
            getDownloadStatus(abstract)
            emit {
                state.copy(
                    bottomSheetAbstractVisible = abstract
                )
            }

            if (state.registerItem) {
                registerAbstractUpdate()
                emit {
                    copy(
                        registerItem = false,
                    )
                }
            }
            abstract.id

        } ?: article?.let { article ->
            getDownloadStatus(article)
            val userId: String = getUser().id.toString()
            val podcastFollowed = getFollowedPodcastUseCase(userId)
            // The article counts as followed when its podcastId matches any podcast the user
            // follows.
            val isFollow = podcastFollowed.any {
                it.id == article.podcastId
            }
            emit {
                state.copy(
                    bottomSheetArticleVisible = article,
                    bottomSheetArticleIsFollow = isFollow
                )
            }

            if (state.registerItem) {
                registerAbstractUpdate()
            }
            article.id

        } ?: ""

        // The saved flags are read from the state just emitted. An empty itemId means neither item
        // was found, so both flags become false even if an older item is still in state.
        emit {
            state.copy(
                bottomSheetAbstractVisibleSaved = itemId.isNotEmpty() && state.bottomSheetAbstractVisible?.wasSaved == true,
                bottomSheetArticleVisibleSaved = itemId.isNotEmpty() && state.bottomSheetArticleVisible?.wasSaved == true
            )
        }
    }

    private suspend fun showTheUpdateBottomSheet(theUpdate: TheUpdate) {
        emit {
            // This toggles visibility rather than setting it, so a second call with the same item
            // hides the sheet.
            copy(
                bottomSheetTheUpdateVisible = !state.bottomSheetTheUpdateVisible,
                user = getUser().toData(),
                bottomSheetTheUpdateIsInQueue = isTheUpdateInQueue(theUpdate.id),
                showBottomSheetTheUpdatePlayer = theUpdate.soundUrl != null,
                bottomSheetTheUpdate = theUpdate.toData()
            )
        }
    }
}
