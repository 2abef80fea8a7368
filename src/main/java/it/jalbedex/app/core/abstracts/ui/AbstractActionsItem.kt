/*
 * Builds the abstract detail screen's action row from the abstract data and screen state, passing
 * the download status and language through and forwarding all five click callbacks unchanged to
 * AbstractActions.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import it.jalbedex.app.core.abstracts.data.AbstractData
import it.jalbedex.app.core.abstracts.data.AbstractState

import kotlin.Unit

@Composable
fun LazyItemScope.AbstractActionsItem(
	abstractData: AbstractData,
	state: AbstractState,
	onShopClicked: () -> Unit,
	onLibraryClicked: () -> Unit,
	onDownloadClicked: () -> Unit,
	onDownloadStopClicked: () -> Unit,
	onDownloadCompletedClicked: () -> Unit
) {
	// Access comes from the abstract's library flag. Download is enabled when any of free,
	// is4booksPremium or isFreemium is true, so a non-free abstract for a user with only
	// isFreemium set still enables it.
	AbstractActions(
		hasCurrentUserAccess = abstractData.abstract.library,
		downloadStatus = state.downloadStatus,
		isDownloadEnabled = abstractData.abstract.free || abstractData.user.is4booksPremium || abstractData.user.isFreemium,
		onShopClicked = onShopClicked,
		onLibraryClicked = onLibraryClicked,
		onDownloadClicked = onDownloadClicked,
		onDownloadStopClicked = onDownloadStopClicked,
		onDownloadCompletedClicked = onDownloadCompletedClicked,
		language = state.language
	)
}
