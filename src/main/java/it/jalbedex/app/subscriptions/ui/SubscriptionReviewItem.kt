/*
 * Holds a title and description as an immutable data class, so two items with the same text
 * compare equal. The companion's mock() builds one fixed item whose description is long.
 */
package it.jalbedex.app.subscriptions.ui

data class SubscriptionReviewItem(
  val title: String,
  val description: String
) {

  companion object {
    /**
     * Creates a new instance on each call, always with the same short title and a multi-sentence
     * description.
     */
    fun mock(): SubscriptionReviewItem =
      SubscriptionReviewItem(
        title = "Title Title Title",
        description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus."
      )
  }
}
