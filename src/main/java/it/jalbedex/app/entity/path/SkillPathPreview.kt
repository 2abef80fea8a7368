/*
 * Holds the summary fields of a skill path as an immutable value, with a companion factory that
 * builds one fixed instance. As a data class it gets value equality and copy over all nine fields,
 * so two previews are equal only when every field matches, including the bookIds list and
 * publishState.
 */
package it.jalbedex.app.entity.path

import it.jalbedex.app.entity.content.EPublishState

/**
 * bookIds keeps book identifiers as strings while id is an Int, and nothing in this class links
 * the two or checks that the listed books exist.
 */
data class SkillPathPreview(
  val id: Int,
  val slug: String,
  val title: String,
  val subtitle: String,
  val description: String,
  val benefits: String,
  val image: String,
  val bookIds: List<String>,
  val publishState: EPublishState
) {
  companion object {
    /**
     * Returns a new instance on each call with id 1, empty benefits, image and bookIds, and
     * publishState PUBLISHED.
     */
    fun mock() = SkillPathPreview(
      id = 1,
      slug = "slug",
      title = "Title Title Title",
      subtitle = "Subtitle Subtitle Subtitle",
      description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus. Aliquam risus magna, blandit nec semper non, ultricies a enim. Sed nec gravida lacus. Class aptent taciti sociosqu ad litora torquent per conubia nostra, per inceptos himenaeos. Sed egestas, turpis ac suscipit egestas, lectus felis rutrum eros, at venenatis tortor metus et diam. Fusce tincidunt nisl a sem fermentum, nec molestie augue porttitor. Integer hendrerit vel urna cursus pretium. Donec sodales, lacus quis dignissim pharetra, lectus est dictum erat, quis pretium libero arcu id nisi. Suspendisse eget lorem at tortor suscipit dapibus convallis id urna.",
      benefits = "",
      image = "",
      bookIds = listOf(),
      publishState = EPublishState.PUBLISHED
    )
  }
}
