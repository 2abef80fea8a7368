/*
 * Holds the full view of one podcast as an immutable value, with a companion factory for one fixed
 * instance. It adds a description and an article list to the fields it shares with Podcast: id,
 * title, image, authorImage, slug, authors, totEpisodes, isFollow and publishState. Nothing in
 * either class converts one type into the other.
 */
package it.jalbedex.app.entity.podcast

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.author.Author
import it.jalbedex.app.entity.content.EPublishState

/**
 * totEpisodes is stored on its own and is not computed from articles, so the two values can
 * differ.
 */
data class PodcastDetail(
  val id: String,
  val title: String,
  val description: String,
  val image: String,
  val authorImage: String,
  val authors: List<Author>,
  val totEpisodes: Int,
  val isFollow: Boolean,
  val articles: List<Article>,
  val publishState: EPublishState,
  val slug: String
) {

  companion object {
    /**
     * Each call builds a new instance with two authors from Author.mock and three articles from
     * Article.mock, totEpisodes set to 3, isFollow false and publishState PUBLISHED.
     */
    fun mock() = PodcastDetail(
      id = "id",
      title = "Title Title Title",
      description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus. Aliquam risus magna, blandit nec semper non, ultricies a enim. Sed nec gravida lacus. Class aptent taciti sociosqu ad litora torquent per conubia nostra, per inceptos himenaeos. Sed egestas, turpis ac suscipit egestas, lectus felis rutrum eros, at venenatis tortor metus et diam. Fusce tincidunt nisl a sem fermentum, nec molestie augue porttitor. Integer hendrerit vel urna cursus pretium. Donec sodales, lacus quis dignissim pharetra, lectus est dictum erat, quis pretium libero arcu id nisi. Suspendisse eget lorem at tortor suscipit dapibus convallis id urna.",
      image = "",
      authorImage = "",
      authors = listOf(Author.mock(), Author.mock()),
      totEpisodes = 3,
      isFollow = false,
      articles = listOf(
        Article.mock(),
        Article.mock(),
        Article.mock()
      ),
      publishState = EPublishState.PUBLISHED,
      slug = "best-boss"
    )
  }

}
