/*
 * Declares a suspend contract that produces a Visitor from an Android Context.
 */
package it.jalbedex.app.domain.usecase.visitor

import android.content.Context
import it.jalbedex.app.entity.visitor.Visitor

interface VisitorRepository {
    suspend fun get(context: Context): Visitor
}
