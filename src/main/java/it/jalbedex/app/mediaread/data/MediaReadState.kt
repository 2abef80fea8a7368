/*
 * Holds the whole state of a media reading screen as one immutable value: only the media argument
 * must be given, every other field has a default, and values that load later start as
 * LazyData.Empty.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.common.base.JalbeDexPagerState
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.Match
import it.jalbedex.app.entity.skill.Skill

/**
 * As a data class it is changed through copy, which keeps every field not named, and two states
 * with equal fields compare equal. fontRange defaults to the closed range 7f..27f, both ends
 * included, and pageToUpdate stays null until a caller sets it.
 */
data class MediaReadState(
    val mediaArg: MediaArg,
    val data: LazyData<MediaReadData> = LazyData.Empty,
    val pagerState: JalbeDexPagerState = JalbeDexPagerState(),
    val pageScrolled: Boolean = false,
    val readSettingsPanel: Boolean = false,
    val contentsPanel: Boolean = false,
    val notePanel: Boolean = false,
    val noteSave: LazyData<Unit> = LazyData.Empty,
    val fontRange: ClosedFloatingPointRange<Float> = 7f..27f,
    val sourceUrl: String? = null,
    val fullScreen: Boolean = false,
    val showStickyBottom: Boolean = false,
    val showFeedbackScreen: Boolean = false,
    val toastVisible: Boolean = true,
    val firstCompleted: Boolean = false,
    val matchList: LazyData<List<Match>> = LazyData.Empty,
    val levelsSkill: LazyData<List<Level>> = LazyData.Empty,
    val showPageGamification: Boolean = false,
    val skillWithMatch: LazyData<List<Skill>> = LazyData.Empty,
    val skills: LazyData<List<Skill>> = LazyData.Empty,
    val xpXBook: LazyData<Int> = LazyData.Empty,
    val lastCurrent: LazyData<Media> = LazyData.Empty,
    val initialDelay: Long = 1000,
    val toastDuration: Long = 5000,
    val started: Boolean = false,
    val pageToUpdate: Int? = null
)
