/*
 * Checks the content-side use cases over reflective fakes: the library toggle, saving reading
 * progress, loading skill levels, and downloads along with the completion event. Each test records
 * the arguments that reach a fake repository and compares them with what the use case was given,
 * and every call carries the Italian content language from the shared fakes. The download test
 * then checks that DownloadManager hands a completion event once to each named reader.
 */
package it.jalbedex.app.domain.usecase

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.library.SetAbstractLibraryUseCase
import it.jalbedex.app.domain.usecase.abstracts.progress.SetAbstractReadProgressUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCaseImpl
import it.jalbedex.app.domain.usecase.campaign.Campaign
import it.jalbedex.app.domain.usecase.campaign.CampaignGetUseCase
import it.jalbedex.app.domain.usecase.contents.current.SetCurrentMediaUseCaseImpl
import it.jalbedex.app.domain.usecase.download.DownloadAction
import it.jalbedex.app.domain.usecase.download.DownloadManager
import it.jalbedex.app.domain.usecase.download.DownloadUseCase
import it.jalbedex.app.domain.usecase.skills.GetLevelsSkillUseCase
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.skill.Level
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Library, reading progress, skill levels and downloads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentUseCasesTest {

    @Test
    fun libraryToggle_isSavedThenLoggedAsAddedOrRemoved() = runBlocking<Unit> {
        // Records the boolean passed as the fourth argument of set, which is the added/removed
        // flag.
        val saved = mutableListOf<Boolean>()
        val events = mutableListOf<AnalyticsEvent>()
        val library = SetAbstractLibraryUseCase(
            fake("set" to { saved += it[3] as Boolean }),
            italian,
            tokens,
            LogAnalyticsEventUseCaseImpl(
                fake("logEvent" to { events += it[2] as AnalyticsEvent }),
                tokens,
                CampaignGetUseCase(fake("getFacebookCampaign" to { Campaign(null, null, null, null, null) })),
                ApplicationProvider.getApplicationContext(),
            ),
        )
        // The save and the log must happen once per call and in call order, one add and then one
        // remove.
        library("id", true)
        library("id", false)

        assertEquals(listOf(true, false), saved)
        assertEquals(listOf(AnalyticsEvent.AbstractAddedToLibrary, AnalyticsEvent.AbstractRemovedFromLibrary), events)
    }

    @Test
    fun readProgress_publishesTheSavedDetailAsCurrentMedia() = runBlocking<Unit> {
        val read = AbstractDetail.mock()
        // This differs from read by readTime, so the assertion shows that the repository's
        // returned detail is published, not the input.
        val saved = read.copy(readTime = 42)
        val current = mutableListOf<Pair<Any?, Any?>>()
        // chapterId is passed by name. The current-media fake records the media and the language
        // it receives.
        SetAbstractReadProgressUseCase(
            fake("setReadProgress" to { saved }),
            tokens,
            italian,
            SetCurrentMediaUseCaseImpl(fake("set" to { current += it[0] to it[1] }), italian),
        )(read, chapterId = 2)

        // Exactly one set call is expected, carrying the saved detail and IT.
        assertEquals(listOf(Media.AbstractMedia(saved) to ContentLanguage.IT), current)
    }

    @Test
    fun skillLevels_fallBackToTheNetworkOnlyWhenNoneAreStored() = runBlocking<Unit> {
        val remote = listOf(Level(max = 10, min = 0, level = "novice"))
        // Stored levels come from prefs. The network answer is fixed, so the two sources can be
        // told apart.
        fun levels(stored: List<Level>?) = GetLevelsSkillUseCase(
            fake("getLevelSkillFromPrefs" to { stored }, "getLevelsSkill" to { remote }),
            italian,
        )
        // An empty stored list counts as none, so the network levels are returned.
        assertEquals(remote, levels(emptyList())(Policy.LocalFirst))
        // A non-empty stored list is returned as is. The doubled list cannot be mistaken for the
        // single network list.
        assertEquals(remote + remote, levels(remote + remote)(Policy.LocalFirst))
        // Null from prefs also falls back to the network.
        assertEquals(remote, levels(null)(Policy.LocalFirst))
    }

    @Test
    fun download_usesTheContentLanguage_andItsEventReachesEachScreenOnce() = runBlocking<Unit> {
        val downloads = mutableListOf<Pair<Any?, Any?>>()
        val media = Media.mock()
        // The download repository gets the media together with the content language.
        DownloadUseCase(fake("download" to { downloads += it[0] to it[1] }), italian)(media)
        assertEquals(listOf(media to ContentLanguage.IT), downloads)

        val manager = DownloadManager()
        manager.updateDownloadCompleted(DownloadAction.DownloadCompleted)
        // Each key reads the completed event once, and "library" still gets it after "offline" has
        // taken it.
        assertEquals(DownloadAction.DownloadCompleted, manager.actions.unwrapEvent("offline").first())
        assertEquals(DownloadAction.DownloadCompleted, manager.actions.unwrapEvent("library").first())
        // A second read for "offline" gets nothing within 200 ms, so withTimeoutOrNull returns
        // null.
        assertNull(withTimeoutOrNull(200) { manager.actions.unwrapEvent("offline").take(1).toList() })
    }
}
