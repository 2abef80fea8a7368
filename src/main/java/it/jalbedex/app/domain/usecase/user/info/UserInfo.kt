/*
 * Immutable user profile; communication language and the email-marketing flag may be null, while
 * verification cannot.
 */
package it.jalbedex.app.domain.usecase.user.info

import it.jalbedex.app.domain.usecase.user.language.CommunicationLanguage

data class UserInfo(
  val firstName: String,
  val lastName: String,
  val email: String,
  val referralCode: String,
  val communicationLanguage: CommunicationLanguage?,
  val emailMarketing: Boolean?,
  val userVerified: Boolean,
)
