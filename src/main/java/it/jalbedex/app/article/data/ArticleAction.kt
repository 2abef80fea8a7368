/*
 * Lists the actions the article screen can emit. Singleton objects cover events without arguments,
 * while data classes carry a nullable chapter number or a podcast id.
 */
package it.jalbedex.app.article.data

sealed class ArticleAction {
    data class Read(val chapter: Int?) : ArticleAction()
    data object Listen : ArticleAction()
    data object Download : ArticleAction()
    data object StopDownload : ArticleAction()
    data object Share : ArticleAction()
    data object Offline : ArticleAction()
    data object ToggleLibrary : ArticleAction()
    data class OpenPodcast(val podcastId: String) : ArticleAction()
    data object ScreenViewed : ArticleAction()
    data object Close : ArticleAction()
    data object GetArticle : ArticleAction()
}
