/*
 * Fetches the detail for id through the view model's use case, and nullToError turns the result
 * into a non-null TheUpdateDetail.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.entity.theupdate.TheUpdateDetail

internal class TheUpdateDetailAction(
    private val viewModel: SearchViewModel,
    val id: String
) {

    suspend operator fun invoke(): TheUpdateDetail {
        return viewModel.getTheUpdateDetailUseCase.invoke(id).nullToError()
    }

}
