/*
 * Declares the lookup contract that maps an email address to its EmailType.
 */
package it.jalbedex.app.domain.usecase.auth.type

import it.jalbedex.app.entity.auth.EmailType

interface EmailTypeRepository {
    suspend fun getEmailType(email: String): EmailType
}
