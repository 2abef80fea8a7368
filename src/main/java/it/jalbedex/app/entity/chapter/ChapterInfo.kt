/*
 * Keeps a chapter's number and title without its body; unlike Chapter, it is not @Serializable.
 */
package it.jalbedex.app.entity.chapter

data class ChapterInfo(
    val number: Int,
    val title: String
) {
    companion object {
        fun mock(): ChapterInfo {
            return ChapterInfo(
                number = 1,
                title = "Title Title Title"
            )
        }
    }
}
