/*
 * Renders the onboarding step for picking categories. It reports a screen view to the view model
 * once, then shows the category list inside a loading and error wrapper with retry. The loaded
 * list becomes a lazy list of rows inside the shared step layout. Clicks only go up through
 * onCategoryClicked, so the caller must pass a new list before the selection count changes.
 */
package it.jalbedex.app.onboarding.ui.category

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import it.jalbedex.app.common.compose.lazydata.LoadingError
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.onboarding.R
import it.jalbedex.app.onboarding.data.CategoryItem
import it.jalbedex.app.onboarding.data.OnBoardingAction
import it.jalbedex.app.onboarding.data.OnBoardingStep
import it.jalbedex.app.onboarding.data.OnBoardingViewModel
import it.jalbedex.app.onboarding.ui.OnBoardingStep
import kotlinx.coroutines.CoroutineScope

@Composable
fun OnBoardingCategories(
    viewModel: OnBoardingViewModel,
    categories: LazyData<List<CategoryItem>>,
    onCategoriesRetry: () -> Unit,
    onCategoryClicked: (CategoryItem) -> Unit,
    onNext: () -> Unit,
) {
    // The constant key makes the view event fire once each time this enters composition, not on
    // recomposition or when viewModel changes.
    LaunchedEffect(
        key1 = "onboarding_categories",
        block = remember<suspend CoroutineScope.() -> Unit>(viewModel) {
            {
                    viewModel.dispatch(OnBoardingAction.CategoriesScreenViewed)
            }
        }
    )

    LoadingError(
        data = categories,
        onRetryClicked = onCategoriesRetry,
    ) { categories ->

        val itemList: LazyListScope.() -> Unit =
            remember(categories, onCategoryClicked) {
                {
                    // With a null key, rows are identified by position, and the lambda is rebuilt
                    // only when the list or click handler changes.
                    items(
                        count = categories.size,
                        key = null,
                        itemContent = { index ->
                            val category = categories[index]
                            OnBoardingCategory(
                                item = category,
                                onCategoryClicked = onCategoryClicked
                            )
                        }
                    )

                }
            }

        // The count is redone on each recomposition: three selected items give 3 and enable the
        // button, while two leave it disabled.
        var selectionCount = 0
        categories.forEach { if (it.isSelected) selectionCount++ }

        // Continue is enabled once more than two categories are selected
        OnBoardingStep(
            items = itemList,
            buttonRes = R.string.ONBOARDING_categories_continue_button,
            subtitleRes = R.string.ONBOARDING_categories_subtitle,
            enabled = selectionCount > 2,
            onNext = onNext,
            onBoardingStep = OnBoardingStep.Categories
        )

    }

}
