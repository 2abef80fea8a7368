/*
 * Builds a copy of an ExtraState whose continueWith, suggested and lastPublished values are
 * replaced by the three LazyData lists captured at construction, exposed as a two-argument suspend
 * function. invoke calls create, which makes a fresh instance holding the incoming state, then
 * runs invokeSuspend once with a Unit result. There is no suspension point, so the copied state
 * comes back directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package it.jalbedex.app.extra.data

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class UpdateArticlesSuspendLambda(
    private val continueWith: LazyData<PagedList<Article>>,
    private val suggested: LazyData<PagedList<Article>>,
    private val lastPublished: LazyData<PagedList<Article>>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<ExtraState, Continuation<ExtraState>, Any?> {

    /**
     * Set only by create; invokeSuspend casts it back to ExtraState, so it must be filled before
     * invokeSuspend runs.
     */
    private var state: Any? = null
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Rethrows any failure carried in the resume result before the copy is built.
        result.getOrThrow()
        val safeState = state as ExtraState
        return safeState.copy(
            continueWith = continueWith,
            suggested = suggested,
            lastPublished = lastPublished
        )
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return UpdateArticlesSuspendLambda(
            continueWith, suggested, lastPublished, completion as Continuation<Any?>?
        ).also { it.state = value }
    }

    /**
     * For example, invoke(s, cont) makes an instance holding s, resumes it with Unit and returns
     * s.copy with the three captured lists.
     */
    override fun invoke(extraState: ExtraState, continuation: Continuation<ExtraState>): Any? {
        return (create(extraState, continuation) as UpdateArticlesSuspendLambda).invokeSuspend(Result.success(Unit))
    }

}
