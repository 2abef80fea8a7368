/*
 * Builds eleven composable lambda objects once, when this object is first used, and keeps them as
 * fields for the rest of the process. Each field calls composableLambdaInstance with a fixed
 * integer key, false as the tracked flag and a body singleton's INSTANCE. It then casts the result
 * to a function type whose receiver matches how the body is invoked. Each field is then always the
 * same instance.
 */
package it.jalbedex.app.article.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Each lambda wraps the body held by the matching numbered singleton class.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$ArticleKt` {

    /**
     * This field has no receiver, so it fits a slot whose content is called with only the Composer
     * and the Int. The cast's parameter types are not checked at run time, which is why
     * UNCHECKED_CAST is suppressed.
     */
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        1179542195, false, `ComposableSingletons$ArticleKt$1`.INSTANCE
    ) as (Composer, Int) -> Unit

    /**
     * AnimatedVisibilityScope is the first argument, so this field suits content inside an
     * animated visibility block. It uses singleton 4, not 2.
     */
    internal val lambda_2: (AnimatedVisibilityScope, Composer, Int) -> Unit = composableLambdaInstance(
        872263087, false, `ComposableSingletons$ArticleKt$4`.INSTANCE
    ) as (AnimatedVisibilityScope, Composer, Int) -> Unit

    /**
     * This and the next five fields take a LazyItemScope receiver, for use as lazy list item
     * content. Their singleton numbers run from 5 to 10 in field order.
     */
    internal val lambda_3: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        1681698064, false, `ComposableSingletons$ArticleKt$5`.INSTANCE
    ) as (LazyItemScope, Composer, Int) -> Unit

    internal val lambda_4: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        -145140658, false, `ComposableSingletons$ArticleKt$6`.INSTANCE
    ) as (LazyItemScope, Composer, Int) -> Unit

    internal val lambda_5: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        -1971979380, false, `ComposableSingletons$ArticleKt$7`.INSTANCE
    ) as (LazyItemScope, Composer, Int) -> Unit

    internal val lambda_6: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        -737915093, false, `ComposableSingletons$ArticleKt$8`.INSTANCE
    ) as (LazyItemScope, Composer, Int) -> Unit

    internal val lambda_7: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        496149194, false, `ComposableSingletons$ArticleKt$9`.INSTANCE
    ) as (LazyItemScope, Composer, Int) -> Unit

    internal val lambda_8: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        1730213481, false, `ComposableSingletons$ArticleKt$10`.INSTANCE
    ) as (LazyItemScope, Composer, Int) -> Unit

    /**
     * This field points to singleton 11, which is the highest, even though two more fields follow.
     */
    internal val lambda_9: (Composer, Int) -> Unit = composableLambdaInstance(
        -1246361145, false, `ComposableSingletons$ArticleKt$11`.INSTANCE
    ) as (Composer, Int) -> Unit

    /**
     * This field and the last one point back to singletons 2 and 3, so field numbers and singleton
     * numbers do not line up. Follow the INSTANCE reference, not the name, before editing a body.
     */
    internal val lambda_10: (Composer, Int) -> Unit = composableLambdaInstance(
        -1702473589, false, `ComposableSingletons$ArticleKt$2`.INSTANCE
    ) as (Composer, Int) -> Unit

    internal val lambda_11: (Composer, Int) -> Unit = composableLambdaInstance(
        2071538133, false, `ComposableSingletons$ArticleKt$3`.INSTANCE
    ) as (Composer, Int) -> Unit
}
