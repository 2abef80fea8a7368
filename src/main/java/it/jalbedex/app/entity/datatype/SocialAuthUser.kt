package it.jalbedex.app.entity.datatype

/**
 * The user that a social sign-in (Google, Facebook) signed in to Firebase.
 */
data class SocialAuthUser(
    val uid: String,
    val email: String?,
)
