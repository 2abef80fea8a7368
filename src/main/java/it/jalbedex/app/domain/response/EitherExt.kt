/*
 * Chains Either steps: a Left short-circuits, a Right feeds the function.
 */
@file:JvmName("EitherKt")

package it.jalbedex.app.domain.response

fun <L, T1, T2> Either<L, T1>.flatMap(fn: (T1) -> Either<L, T2>): Either<L, T2> = when (this) {
    is Either.Left -> this
    is Either.Right -> fn(this.b)
}
