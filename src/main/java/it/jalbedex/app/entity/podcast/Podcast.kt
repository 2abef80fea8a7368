/*
 * Carries the list-level data of a podcast as an immutable value: its authors, episode count,
 * follow flag and publish state.
 */
package it.jalbedex.app.entity.podcast

import it.jalbedex.app.entity.author.Author
import it.jalbedex.app.entity.content.EPublishState

data class Podcast(
  val id: String,
  val title: String,
  val image: String,
  val authorImage: String,
  val slug: String,
  val authors: List<Author>,
  val totEpisodes: Int,
  val isFollow: Boolean,
  val publishState: EPublishState
)
