package it.jalbedex.app.entity.auth

/**
 * Informazioni relative a tipologia di account in base alla common ending
 * @param [type] tipologia di account
 * @param [firstName] nome rilevato in base al vecchio account
 * @param [lastName] cognome rilevato in base al vecchio account
 * */
data class EmailType(
    val type: EmailAccountType,
    val firstName: String?,
    val lastName: String?,
)
