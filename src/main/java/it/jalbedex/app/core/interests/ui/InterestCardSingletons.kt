/*
 * Holds four composable lambdas, each rendering one InterestCard for Category.mock(), differing
 * only in the Feedback passed: lambda1 and lambda3 use Like, lambda2 and lambda4 use Dislike.
 */
package it.jalbedex.app.core.interests.ui

import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.feedback.Feedback

internal object InterestCardSingletons {
    val lambda1 = @Composable {
        InterestCard(
            categoryWithFeedback = CategoryWithFeedback(Category.mock(), Feedback.Like))
    }
    val lambda2 = @Composable {
        InterestCard(
            categoryWithFeedback = CategoryWithFeedback(Category.mock(), Feedback.Dislike))
    }
    /**
     * Draws the same card as lambda1, but is built as a separate lambda instance rather than an
     * alias.
     */
    val lambda3 = @Composable {
        InterestCard(
            categoryWithFeedback = CategoryWithFeedback(Category.mock(), Feedback.Like))
    }
    val lambda4 = @Composable {
        InterestCard(
            categoryWithFeedback = CategoryWithFeedback(Category.mock(), Feedback.Dislike))
    }
}
