/*
 * Holds one shared composable lambda that wraps SignUpPreviewLambda, built once with tracking off
 * under key -1844444627, the same key that lambda reports when tracing.
 */
package it.jalbedex.app.signup.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
public object ComposableSingletonsSignUpNewKt {
    @JvmField
    public var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1844444627,
        tracked = false,
        block = SignUpPreviewLambda,
    ) as Function2<Composer, Int, Unit>
}
