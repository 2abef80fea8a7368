package it.jalbedex.app

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.google.android.play.core.ktx.requestUpdateFlow
import it.jalbedex.app.domain.ext.catchToNull
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.cms.remoteConfig.GetCmsRemoteConfigUseCase
import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUpdatesUseCase
import it.jalbedex.app.domain.usecase.offline.StopNetworkStateTrackingUseCase
import it.jalbedex.app.domain.usecase.update.GetLastUpdateRequestUseCase
import it.jalbedex.app.domain.usecase.update.SaveLastUpdateRequestUseCase
import it.jalbedex.app.domain.usecase.user.settings.app.GetAppSettingsUpdatesUseCase
import it.jalbedex.app.domain.usecase.visitor.GetVisitorUseCase
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.offline.OfflinePage
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow

class JalbeDexViewModel(
    private val stopNetworkStateTrackingUseCase: StopNetworkStateTrackingUseCase,
    private val getAppSettingsUpdatesUseCase: GetAppSettingsUpdatesUseCase,
    private val getLastUpdateRequestUseCase: GetLastUpdateRequestUseCase,
    private val saveLastUpdateRequestUseCase: SaveLastUpdateRequestUseCase,
    private val getCurrentMediaUpdatesUseCase: GetCurrentMediaUpdatesUseCase,
    private val getVisitorUseCase: GetVisitorUseCase,
    private val getCmsRemoteConfigUseCase: GetCmsRemoteConfigUseCase,
    private val navigationManager: NavigationManager,
    val appUpdateManager: AppUpdateManager,
    private val context: Context,
    private val mutableEventSharedFlow: MutableSharedFlow<UIEvent<JalbeDexEvent>>
) : ViewModel() {

    private suspend fun stopNetworkTracking() {
        stopNetworkStateTrackingUseCase()
    }

    private suspend fun getAppSettings() {
        getAppSettingsUpdatesUseCase().collect { settings ->
            emit { it.copy(appSettings = settings) }
        }
    }

    private suspend fun getVisitor() {
        getVisitorUseCase()
    }

    private fun checkUpdates() {
        viewModelScope.launchSafe {
            // -1 marks that no flexible update has been offered yet.
            val lastUpdateRequest = getLastUpdateRequestUseCase() ?: -1
            // An unknown installed version becomes Long.MAX_VALUE, so no available version can be
            // newer and no update is offered.
            val currentVersionCode = getVersionCode() ?: Long.MAX_VALUE
            val info = appUpdateManager.requestAppUpdateInfo()
            val immediateEligible = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            val availableVersionCode = info.availableVersionCode().toLong()
            // An update is considered only when the store reports one and its version code is
            // strictly above the installed one.
            if (immediateEligible && availableVersionCode > currentVersionCode) {
                val remoteConfigs = getCmsRemoteConfigUseCase.getRemoteConfig().configs
                val updateValue = remoteConfigs.firstOrNull { it.param == REMOTE_CONFIG_UPDATE_PARAM }
                val updateIdentifier = updateValue?.intValue ?: -1
                val flexibleValue =
                    remoteConfigs.firstOrNull { it.param == REMOTE_CONFIG_FLEXIBLE_PARAM }
                val flexibleIdentifier = flexibleValue?.intValue ?: Int.MAX_VALUE
                // The immediate update wins over the flexible one. A missing force param gives -1,
                // which never beats a real version code, so there is no forced update. A missing
                // flexible param gives Int.MAX_VALUE, so the flexible update is not blocked. The
                // flexible update is offered only if this version has not been offered before (-1
                // means nothing was stored). For example, with the installed version at 120, a
                // force value of 121 triggers the immediate update, and a force value of 110 falls
                // through to the flexible check.
                if (updateIdentifier > currentVersionCode && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    mutableEventSharedFlow.emit(
                        JalbeDexEvent.StartImmediateUpdate(info).toUIEvent()
                    )
                } else if (
                    (lastUpdateRequest == -1 || availableVersionCode > lastUpdateRequest) &&
                    info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) &&
                    flexibleIdentifier > currentVersionCode
                ) {
                    mutableEventSharedFlow.emit(
                        JalbeDexEvent.StartFlexibleUpdate(info).toUIEvent()
                    )
                    // Remember the offered version so the flexible update isn't proposed again
                    saveLastUpdateRequestUseCase(availableVersionCode.toInt())
                }
            }
            // This runs whether or not an update was offered and keeps collecting for as long as
            // the scope lives, mapping each install state to updateStatus.
            appUpdateManager.requestUpdateFlow()
                .collect { result ->
                    emit { it.copy(updateStatus = getUpdateStatus(result)) }
                }
        }
    }

    /**
     * A failed package lookup yields null rather than throwing.
     */
    private fun getVersionCode() =
        catchToNull {
            PackageInfoCompat.getLongVersionCode(
                context.packageManager.getPackageInfo(context.packageName, 0)
            )
        }

    private fun installUpdate() {
        appUpdateManager.completeUpdate()
    }

    private fun getUpdateStatus(updateResult: AppUpdateResult): UpdateStatus {
        return when (updateResult) {
            is AppUpdateResult.InProgress -> {
                with(updateResult.installState) {
                    if (installStatus() == InstallStatus.DOWNLOADING) {
                        val bytesDownloaded = bytesDownloaded()
                        val bytesDownloadedKb = bytesDownloaded / BYTES_KB
                        val totalBytesToDownload = totalBytesToDownload()
                        val totalBytesToDownloadKb = totalBytesToDownload / BYTES_KB
                        // Both sizes are truncated to whole kilobytes first. For example,
                        // 2,500,000 of 10,000,000 bytes gives 2500 / 10000 = 0.25. When both
                        // values are 0, the result is NaN and is reported as NotAvailable.
                        val progress = bytesDownloadedKb.toFloat() / totalBytesToDownloadKb
                        if (progress.isNaN()) {
                            UpdateStatus.NotAvailable
                        } else {
                            UpdateStatus.Downloading(progress)
                        }
                    } else {
                        UpdateStatus.NotAvailable
                    }
                }
            }
            is AppUpdateResult.Downloaded -> {
                UpdateStatus.Downloaded
            }
            else -> {
                UpdateStatus.NotAvailable
            }
        }
    }

    private suspend fun offline() {
        navigationManager.navigate(AppDirections.Offline.destination(OfflinePage.Abstracts))
    }

    private suspend fun registerCurrentMediaPlayed() {
        // The current media stays cleared for the 3000 ms delay before updates are collected.
        emit { it.copy(currentMedia = null) }
        delay(DELAY_BEFORE_INCREASING_MEDIA_COUNTER)
        getCurrentMediaUpdatesUseCase().collect { media ->
            emit { it.copy(currentMedia = media) }
        }
    }

    private suspend fun toggleToastGamification(skillWithMatch: List<Skill>) {
        emit { it.copy(skillWithMatch = skillWithMatch) }
        start()
    }

    companion object {
        private const val DELAY_BEFORE_INCREASING_MEDIA_COUNTER = 3000L
        private const val REMOTE_CONFIG_UPDATE_PARAM = "android::force_update"
        private const val REMOTE_CONFIG_FLEXIBLE_PARAM = "android::flexible_update"
        private const val BYTES_KB = 1000
    }
}
