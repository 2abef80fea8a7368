package it.jalbedex.app.onboarding.ui.abstracts

import androidx.compose.runtime.Composable
import it.jalbedex.app.onboarding.data.AbstractItem

// Shows a mocked abstract with a no-op selection callback
internal val onBoardingAbstractLambda: @Composable () -> Unit = {
    val item = AbstractItem.mock()
    OnBoardingAbstract(item) {}
}
