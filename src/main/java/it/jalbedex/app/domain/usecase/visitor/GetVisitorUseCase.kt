/*
 * Hands the repository the application context and returns the visitor it gives, unchanged.
 */
package it.jalbedex.app.domain.usecase.visitor

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.entity.visitor.Visitor
import javax.inject.Inject

class GetVisitorUseCase @Inject constructor(
    private val repository: VisitorRepository,
    @ApplicationContext private val context: Context,
) {
    suspend operator fun invoke(): Visitor = repository.get(context)
}
