/*
 * Holds composable lambdas that render AbstractItem with mock data and a callback that ignores
 * both its arguments. Each item lambda is wrapped in the theme, once with false and once with
 * true.
 */
package it.jalbedex.app.common.compose.abstracts

import androidx.compose.runtime.Composable

import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract

internal val abstractItemLambda1 = @Composable {
    AbstractItem(Abstract.mock(), User.mock()) { _, _ -> }
}

/**
 * Wraps abstractItemLambda1 in the theme with false.
 */
internal val abstractItemLambda2 = @Composable {
    JalbeDexTheme(false, abstractItemLambda1)
}

internal val abstractItemLambda3 = @Composable {
    AbstractItem(Abstract.mock(), User.mock()) { _, _ -> }
}

internal val abstractItemLambda4 = @Composable {
    // Same item as abstractItemLambda1; only the flag passed to JalbeDexTheme differs.
    JalbeDexTheme(true, abstractItemLambda3)
}
