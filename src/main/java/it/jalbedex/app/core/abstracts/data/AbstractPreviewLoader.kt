/*
 * Loads the preview of the view model's abstract, trying local data first, and returns it as a
 * non-null value.
 */
package it.jalbedex.app.core.abstracts.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview

internal class AbstractPreviewLoader(
    private val viewModel: AbstractViewModel
) {
    suspend operator fun invoke(): AbstractDetailPreview {
        // The synchronized flag is passed as true, and nullToError turns the use case's nullable
        // result into the non-null return type.
        return viewModel.getAbstractDetailPreviewUseCase(
            id = viewModel.abstractId,
            policy = Policy.LocalFirst,
            synchronized = true
        ).nullToError()
    }
}
