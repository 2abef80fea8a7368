/*
 * Holds one module of a path: its identity, locale and content fields are fixed at construction,
 * while visibility and the books, episodes, their rank maps and the book count are mutable and
 * start as LazyData.Empty, so they can be filled in after the object is created.
 */
package it.jalbedex.app.entity.path

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData

data class PathModule(
    val moduleId: Int,
    val pathId: Int,
    val slug: String,
    val locale: String,
    val publishState: String,
    val title: String,
    val description: String,
    val rank: Int,
    var isModuleVisible: Boolean = false,
    var modulePathBooks: LazyData<List<Abstract>> = LazyData.Empty,
    var modulePathEpisodes: LazyData<List<Article>> = LazyData.Empty,
    var ranksBooks: LazyData<Map<String, Int>> = LazyData.Empty,
    var ranksEpisodes: LazyData<Map<String, Int>> = LazyData.Empty,
    var totBooks: LazyData<Int> = LazyData.Empty
) {
    companion object{
        /**
         * Builds a sample instance with blank text and zero ids; of the lazy fields, only totBooks
         * is given a value, Data(10).
         */
        fun mock() = PathModule(
            moduleId = 0,
            pathId = 0,
            slug = "",
            locale = "",
            publishState = "",
            title = "",
            description = "",
            rank = 0,
            modulePathBooks = LazyData.Empty,
            totBooks = LazyData.Data(10)
        )
    }
}
