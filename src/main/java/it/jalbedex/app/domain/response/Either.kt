package it.jalbedex.app.domain.response

sealed class Either<out L, out R> {

    /**
     * catch puts failures in Left, so Right carries the successful value.
     */
    data class Right<out R>(val b: R) : Either<Nothing, R>()

    data class Left<out L>(val a: L) : Either<L, Nothing>()

    /**
     * Returns `true` if this is a Right, `false` otherwise.
     */
    val isRight: Boolean
        get() = this is Right<R>

    /**
     * Returns `true` if this is a Left, `false` otherwise.
     */
    val isLeft: Boolean
        get() = this is Left<L>

    /**
     * Matches the given function with the output matching the value of the sub-class.
     */
    fun either(fnL: (L) -> Any, fnR: (R) -> Any): Any = when (this) {
        is Right -> fnR(b)
        is Left -> fnL(a)
    }

    /**
     * A Left passes through unchanged, and fn runs only on a Right.
     */
    fun <T> map(fn: (R) -> T): Either<L, T> = when (this) {
        is Left -> this
        is Right -> fn(this.b).right()
    }

    fun <E> mapLeft(fn: (L) -> E): Either<E, R> = when (this) {
        is Left -> fn(this.a).left()
        is Right -> this
    }

    /**
     * Invokes the given function with the value of the sub-class.
     */
    inline fun <T> fold(left: (L) -> T, right: (R) -> T): T = when (this) {
        is Left -> left(this.a)
        is Right -> right(this.b)
    }

    /**
     * This companion object provides some helpful methods to initialise an instance
     *  of its parent [Either] class.
     */
    companion object {
        /**
         * Creates a [Right] instance, with the type defining the left parameter.
         */
        fun <A> A.right() = Right(this)

        /**
         * Creates a [Left] instance, with the type defining the right parameter.
         */
        fun <E> E.left() = Left(this)

        /**
         * Every Throwable, including CancellationException, becomes a Left instead of propagating.
         */
        suspend fun <T> catch(block: suspend () -> T): Either<Throwable, T> =
            try {
                block().right()
            } catch (e: Throwable) {
                e.left()
            }
    }
}
