/*
 * Immutable model of a path: its descriptive text and images, the ids of its books, publish state,
 * aggregate counts and its list of PathModule entries; companyId may be null. The counts are
 * stored fields and are not computed from bookIds or pathModule.
 */
package it.jalbedex.app.entity.path

import it.jalbedex.app.entity.content.EPublishState

data class Path(
    val id: Int,
    val companyId: Int?,
    val slug: String,
    val icon: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val benefits: String,
    val image: String,
    val bookIds: List<String>,
    val publishState: EPublishState,
    val activePathModules: Int,
    val totalBooks: Int,
    val totalEpisodes: Int,
    val pathModule: List<PathModule>
) {
    companion object {
        /**
         * Builds a sample with zero ids and counts, empty lists and strings, and placeholder
         * title, subtitle and description text, so its counts and lists agree as empty.
         */
        fun mock(): Path = Path(
            id = 0,
            companyId = 0,
            slug = "",
            icon = "",
            title = "Title Title Title",
            subtitle = "Subtitle Subtitle Subtitle",
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum.",
            benefits = "",
            image = "",
            bookIds = listOf(),
            publishState = EPublishState.PUBLISHED,
            activePathModules = 0,
            totalBooks = 0,
            totalEpisodes = 0,
            pathModule = listOf()
        )
    }
}
