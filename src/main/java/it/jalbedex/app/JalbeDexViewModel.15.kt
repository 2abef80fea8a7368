package it.jalbedex.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import kotlinx.coroutines.launch

/**
 * The UI sends JalbeDexAction values through dispatch. The work runs in viewModelScope, so
 * coroutines still running are cancelled when the view model is cleared.
 */
class JalbeDexViewModel(
    private val navigationManager: NavigationManager
) : ViewModel() {

    // region Dispatch
    // Routes each JalbeDexAction to the matching work in a coroutine of the view model scope.
    fun dispatch(action: JalbeDexAction) {
        // Every branch starts its own coroutine, so dispatch returns at once. Two actions
        // dispatched in a row can run at the same time and may finish in either order.
        when (action) {
            is JalbeDexAction.HandleDeepLink -> {
                viewModelScope.launchSafe {
                    handleDeepLink(deepLink = action.link.toString())
                }
            }

            is JalbeDexAction.HandleFacebookDynamicLink -> {
                viewModelScope.launchSafe {
                    handleFacebookDynamicLink(pendingDynamicLinkData = action.link)
                }
            }

            JalbeDexAction.ResumeApp -> {
                // This is the only branch that uses launch instead of launchSafe, so whatever
                // launchSafe adds around its block does not apply to resumeApp.
                viewModelScope.launch {
                    resumeApp()
                }
            }

            JalbeDexAction.StartNetworkTracking -> {
                viewModelScope.launchSafe {
                    startNetworkTracking()
                }
            }

            JalbeDexAction.StopNetworkTracking -> {
                viewModelScope.launchSafe {
                    stopNetworkTracking()
                }
            }

            JalbeDexAction.GetAppSettings -> {
                viewModelScope.launchSafe {
                    getAppSettings()
                }
            }

            JalbeDexAction.InstallUpdate -> {
                viewModelScope.launchSafe {
                    installUpdate()
                }
            }

            JalbeDexAction.Offline -> {
                viewModelScope.launchSafe {
                    offline()
                }
            }

            JalbeDexAction.GetVisitorId -> {
                viewModelScope.launchSafe {
                    getVisitor()
                }
            }

            JalbeDexAction.RegisterCurrentMediaPlayed -> {
                viewModelScope.launchSafe {
                    registerCurrentMediaPlayed()
                }
            }

            is JalbeDexAction.UpdateVisibilityToastSkill -> {
                viewModelScope.launchSafe {
                    updateVisibilityToastSkill(
                        visible = action.isVisible,
                        withDelay = action.withDelay
                    )
                }
            }

            is JalbeDexAction.ToggleToastGamification -> {
                viewModelScope.launchSafe {
                    toggleToastGamification(skillWithMatch = action.skillWithMatch)
                }
            }

            JalbeDexAction.ClosePageGamification -> {
                viewModelScope.launchSafe {
                    closePageGamification()
                }
            }

            is JalbeDexAction.ShowBottomSheet -> {
                viewModelScope.launchSafe {
                    showBottomSheet(
                        type = action.itemId,
                        item = action.id
                    )
                }
            }

            JalbeDexAction.HideBottomSheet -> {
                viewModelScope.launchSafe {
                    hideBottomSheet()
                }
            }

            JalbeDexAction.HideTheUpdateBottomSheet -> {
                viewModelScope.launchSafe {
                    hideTheUpdateBottomSheet()
                }
            }

            JalbeDexAction.HideSeriesBottomSheet -> {
                viewModelScope.launchSafe {
                    hideSeriesBottomSheet()
                }
            }

            JalbeDexAction.HidePodcastBottomSheet -> {
                viewModelScope.launchSafe {
                    hidePodcastBottomSheet()
                }
            }

            JalbeDexAction.Download -> {
                // download() is called right here, at dispatch time and outside any coroutine.
                // Only its returned value goes to launchAction, so any work download() does before
                // returning is not covered by the launch. The same holds for follow, addToLibrary
                // and the addTo...Queue calls below.
                viewModelScope.launchAction(action = download())
            }

            JalbeDexAction.RemoveFromDownload -> {
                viewModelScope.launchSafe {
                    removeFromDownload()
                }
            }

            JalbeDexAction.Share -> {
                viewModelScope.launchSafe {
                    share()
                }
            }

            is JalbeDexAction.ShareTheUpdate -> {
                viewModelScope.launchSafe {
                    shareTheUpdate(action.theUpdate)
                }
            }

            is JalbeDexAction.ShareAbstractSeriesDetail -> {
                viewModelScope.launchSafe {
                    shareAbstractSeriesDetail(action.abstractSeriesDetail)
                }
            }

            is JalbeDexAction.SharePodcast -> {
                viewModelScope.launchSafe {
                    sharePodcast()
                }
            }

            is JalbeDexAction.FollowPodcast -> {
                // follow(action.podcastId) is evaluated before launchAction starts, the same as
                // with download().
                viewModelScope.launchAction(follow(action.podcastId))
            }

            JalbeDexAction.StopDownload -> {
                viewModelScope.launchSafe {
                    stopDownload()
                }
            }

            JalbeDexAction.AddToLibrary -> {
                viewModelScope.launchAction(action = addToLibrary())
            }

            is JalbeDexAction.OpenAbstract -> {
                // hideBottomSheet returns before navigate is called, so the sheet is hidden before
                // the new screen is requested.
                viewModelScope.launchSafe {
                    hideBottomSheet()
                    navigationManager.navigate(
                        AppDirections.Abstract.destination(
                            id = action.id
                        )
                    )
                }
            }

            is JalbeDexAction.OpenArticle -> {
                viewModelScope.launchSafe {
                    hideBottomSheet()
                    navigationManager.navigate(
                        AppDirections.Article.destination(
                            id = action.id
                        )
                    )
                }
            }

            is JalbeDexAction.OpenPodcastDetail -> {
                // The inner launch is made on viewModelScope, not on this coroutine, so it is a
                // sibling. The outer coroutine ends without waiting for navigation, and a failure
                // in one does not cancel the other.
                viewModelScope.launchSafe {
                    hidePodcastBottomSheet()
                    // Navigation runs in its own coroutine once the sheet is hidden
                    viewModelScope.launchSafe {
                        navigationManager.navigate(
                            AppDirections.PodcastDetail.destination(
                                id = action.id
                            )
                        )
                    }
                }
            }

            is JalbeDexAction.OpenHorizontalList -> {
                viewModelScope.launchSafe {
                    openHorizontalList(action.horizontalList)
                }
            }

            JalbeDexAction.AddToQueue -> {
                viewModelScope.launchAction(action = addToQueue())
            }

            is JalbeDexAction.ShowTheUpdateBottomSheet -> {
                viewModelScope.launchSafe {
                    showTheUpdateBottomSheet(action.theUpdate)
                }
            }

            JalbeDexAction.AddTheUpdateToQueue -> {
                viewModelScope.launchAction(action = addTheUpdateToQueue())
            }

            JalbeDexAction.AddAbstractSeriesDetailToQueue -> {
                viewModelScope.launchAction(action = addAbstractSeriesDetailToQueue())
            }

            JalbeDexAction.AddPodcastToQueue -> {
                viewModelScope.launchAction(action = addPodcastToQueue())
            }

            is JalbeDexAction.ShowPodcastBottomSheet -> {
                viewModelScope.launchSafe {
                    showPodcastBottomSheet(action.podcastDetail)
                }
            }

            JalbeDexAction.OpenSubscription -> {
                viewModelScope.launchSafe {
                    // At most one sheet is hidden, checked in this order: podcast, general, the
                    // update, series. If two are visible, only the first match is closed.
                    // getState() is read again for each test. openSubscription runs after the hide
                    // call returns, or directly when no sheet is visible.
                    if (getState().bottomSheetPodcastVisible) {
                        hidePodcastBottomSheet()
                    } else if (getState().bottomSheetVisible) {
                        hideBottomSheet()
                    } else if (getState().bottomSheetTheUpdateVisible) {
                        hideTheUpdateBottomSheet()
                    } else if (getState().bottomSheetAbstractSeriesDetailVisible) {
                        hideSeriesBottomSheet()
                    }
                    openSubscription()
                }
            }

            is JalbeDexAction.ShowSeriesBottomSheet -> {
                viewModelScope.launchSafe {
                    showSeriesBottomSheet(action.abstractSeriesDetail)
                }
            }
        }
    }
    // endregion
}
