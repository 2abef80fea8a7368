package it.jalbedex.app.discover.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.common.extension.isTerminated
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import kotlinx.coroutines.Job

/**
 * Only the sections load is tracked here; every other action launches a new coroutine on each
 * dispatch, so repeated actions can run at the same time.
 */
class DiscoverViewModel : ViewModel() {

  /**
   * Job of the last sections load, kept so that repeated GetSections requests can reuse it instead
   * of starting a parallel load.
   */
  private var sectionsJob: Job? = null

  // Routes each DiscoverAction to its handler.
  fun dispatch(
    action: DiscoverAction
  ) {
    when (action) {
      DiscoverAction.GetSections -> {
        // A new load starts only when isTerminated reports the previous job as finished; otherwise
        // the running job is kept unchanged.
        sectionsJob = if (sectionsJob.isTerminated()) {
          // getDiscoverSections() is evaluated only on this branch, so no new action is built
          // while a load is still running.
          viewModelScope.launchAction(getDiscoverSections())
        } else {
          sectionsJob
        }
      }

      DiscoverAction.RefreshContinueWith -> {
        viewModelScope.launchAction(refreshContinueWith())
      }

      DiscoverAction.RefreshSkills -> {
        viewModelScope.launchAction(refreshSkills())
      }

      DiscoverAction.RefreshFavourites -> {
        viewModelScope.launchAction(refreshFavourites())
      }

      is DiscoverAction.SetScrollPosition -> {
        viewModelScope.launchSafe {
          setSectionScrollPosition(action.horizontalList, action.index)
        }
      }

      is DiscoverAction.RetryNextPage -> {
        viewModelScope.launchSafe {
          getNextPage(action.horizontalList)
        }
      }

      DiscoverAction.ScreenViewed -> {
        viewModelScope.launchSafe {
          logScreenViewed()
        }
      }

      DiscoverAction.Profile -> {
        viewModelScope.launchSafe {
          profile()
        }
      }

      DiscoverAction.Search -> {
        viewModelScope.launchSafe {
          search()
        }
      }

      is DiscoverAction.Skill -> {
        viewModelScope.launchSafe {
          skill(action.id)
        }
      }

      is DiscoverAction.Path -> {
        viewModelScope.launchSafe {
          path(action.id)
        }
      }

      DiscoverAction.Subscriptions -> {
        viewModelScope.launchSafe {
          subscriptions()
        }
      }

      is DiscoverAction.GetBitmap -> {
        viewModelScope.launchSafe {
          getBitmap(action.bitmap)
        }
      }

      is DiscoverAction.ShareQuoteNative -> {
        viewModelScope.launchSafe {
          shareQuote(action.uri)
        }
      }

      DiscoverAction.RemoveFeedBack -> {
        viewModelScope.launchAction(removeFeedback())
      }

      DiscoverAction.RemoveSnackBar -> {
        viewModelScope.launchSafe {
          removeSnackBar()
        }
      }

      DiscoverAction.SetFeedback -> {
        viewModelScope.launchAction(setQuoteFeedback())
      }

      is DiscoverAction.OpenPodcast -> {
        viewModelScope.launchSafe {
          podcast(action.id)
        }
      }

      is DiscoverAction.OpenEditInterest ->
        viewModelScope.launchSafe {
          openEditInterest(action.typeListSave)
        }

      DiscoverAction.RefreshUser -> {
        viewModelScope.launchSafe {
          refreshUser()
        }
      }

      is DiscoverAction.OpenShort -> {
        viewModelScope.launchSafe {
          openShort(action.id, action.numConcept)
        }
      }

      DiscoverAction.RefreshShorts -> {
        viewModelScope.launchAction(refreshShorts())
      }

      is DiscoverAction.OpenUpdateDetail ->
        viewModelScope.launchAction(openUpdate(action.update))
    }
  }
}
