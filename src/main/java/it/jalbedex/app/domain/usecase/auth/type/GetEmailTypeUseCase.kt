/*
 * Callable wrapper that passes each email unchanged to the injected EmailTypeRepository and
 * returns the EmailType it gives back.
 */
package it.jalbedex.app.domain.usecase.auth.type

import it.jalbedex.app.entity.auth.EmailType

import javax.inject.Inject

class GetEmailTypeUseCase @Inject constructor(
    private val repository: EmailTypeRepository
) {
    suspend operator fun invoke(email: String): EmailType = repository.getEmailType(email)
}
