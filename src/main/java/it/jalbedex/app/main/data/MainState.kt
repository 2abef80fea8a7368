/*
 * Immutable snapshot of the main screen's state; every field has a default, so MainState() is a
 * valid empty start, with loaded values wrapped in LazyData starting at Empty.
 */
package it.jalbedex.app.main.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.media.Media

/**
 * Popups are held as both current and last, and the start tab defaults to Discover.
 */
data class MainState(
    val currentMedia: Media? = null,
    val user: User? = null,
    val lastPopUp: PopUp? = null,
    val currentPopUp: PopUp? = null,
    val contentLanguage: ContentLanguage? = null,
    val resume: LazyData<Unit> = LazyData.Empty,
    val startDestination: MainScreen.HomeScreen = MainScreen.HomeScreen.Discover,
    val hasOfferPlayStore: LazyData<Boolean>  = LazyData.Empty,
    val timeMissingFreemium : LazyData<Long> = LazyData.Empty,
    val quoteClosed: Boolean = false
)
