/*
 * Reloads the preview for the current abstract id with a local-first policy, passing the result
 * through nullToError.
 */
package it.jalbedex.app.core.abstracts.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview

internal suspend fun AbstractViewModel.abstractPreviewFromDetail(): AbstractDetailPreview = nullToError(
    getAbstractDetailPreviewUseCase(
        bookId = getAbstractId(),
        policy = Policy.LocalFirst,
    )
)
