/*
 * Holds an immutable snapshot: three lazily loaded slots that start as LazyData.Empty, an
 * options-menu flag with its selected media, an optional content language and the initial page.
 */
package it.jalbedex.app.offline.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.offline.OfflinePage

data class OfflineState(

    val abstracts: LazyData<List<AbstractDetail>> = LazyData.Empty,
    val user: LazyData<User> = LazyData.Empty,
    val articles: LazyData<List<ArticleDetail>> = LazyData.Empty,

    val optionMenu: Boolean = false,

    val selectedMedia: Media? = null,

    val contentLanguage: ContentLanguage? = null,

    val initialPage: OfflinePage,

    ) {

    companion object {

        /**
         * Builds a sample with two mock abstracts wrapped by toData and the Abstracts page; all
         * other fields keep their defaults.
         */
        fun mock(): OfflineState = OfflineState(
            abstracts = listOf(AbstractDetail.mock(), AbstractDetail.mock()).toData(),
            initialPage = OfflinePage.Abstracts
        )
    }

}
